/*
 * Holds a private base URL constant for the REST API.
 */
package com.garlero.leonardo.di

private const val API_URL = "https://cloud.leonardo.ai/"
