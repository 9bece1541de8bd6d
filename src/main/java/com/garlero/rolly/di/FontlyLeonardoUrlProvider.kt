/*
 * Supplies a fixed backend base URL, ending in a slash, for the Leonardo client, as one app-wide
 * instance.
 */
package com.garlero.rolly.di

import com.garlero.leonardo.di.LeonardoUrlProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FontlyLeonardoUrlProvider @Inject constructor() : LeonardoUrlProvider {
    override val leonardoUrl: String
        get() = "https://backend.example/leonardo/"
}
