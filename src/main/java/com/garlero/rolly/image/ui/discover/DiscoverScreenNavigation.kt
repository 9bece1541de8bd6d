/*
 * Declares the constant route name "discover" for navigation.
 */
package com.garlero.rolly.image.ui.discover

const val discoverNavigationRoute = "discover"
