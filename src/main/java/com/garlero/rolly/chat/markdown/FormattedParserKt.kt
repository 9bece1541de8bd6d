/*
 * Defines the requestType key and the three values that FormattedParser decodes as WineModel.
 */
@file:JvmName("FormattedParserKt")

package com.garlero.rolly.chat.markdown

const val REQUEST_TYPE_KEY = "requestType"

const val WINE_REQUEST_TYPE = "wine"

const val WHISKEY_REQUEST_TYPE = "drink"
const val WHISKEY_REQUEST_TYPE_OLD = "whiskey"
