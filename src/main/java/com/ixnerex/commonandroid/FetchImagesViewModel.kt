package com.ixnerex.commonandroid

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Bound in the app's view-model map; no screen of this app asks for it, so it has no members of
 * its own.
 */
@HiltViewModel
class FetchImagesViewModel @Inject constructor(app: Application) : AndroidViewModel(app)
