/*
 * Declares an interface with no members.
 */
package com.garlero.apphudbuy.oneproduct

interface OneProductBuyNowDataProvider
