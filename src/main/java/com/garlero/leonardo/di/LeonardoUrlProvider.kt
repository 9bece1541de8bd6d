/*
 * Supplies the base URL that ApiModule hands to Retrofit, which requires the URL to end in a
 * slash.
 */
package com.garlero.leonardo.di

interface LeonardoUrlProvider {
    val leonardoUrl: String
}
