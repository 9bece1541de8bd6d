package com.garlero.stableai.network

/**
 * Retrofit client of the Stability service. The repository receives it but generates through the
 * bound ImageGenerator, so no endpoint is declared.
 */
interface SDApi
