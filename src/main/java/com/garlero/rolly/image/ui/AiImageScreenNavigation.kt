package com.garlero.rolly.image.ui

import androidx.navigation.NavHostController

object AiImageScreenNavigation {

    fun navigateToGeneration(navController: NavHostController) {
        // Throws if no nav graph destination is registered as image_generation.
        navController.navigate("image_generation")
    }
}
