/*
 * An empty view model with an injectable constructor and no state.
 */
package com.garlero.imagecrop.nav

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CropImgVM @Inject constructor() : ViewModel()
