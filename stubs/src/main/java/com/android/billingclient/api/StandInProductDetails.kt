// Stand-in helper for the Play store: the store can't be reached here, so product details are
// built from the JSON the store would send (ProductDetails' own parsing constructor).
package com.android.billingclient.api

fun standInProductDetails(json: String): ProductDetails = ProductDetails(json)
