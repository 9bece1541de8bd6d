// Stand-in for Apphud's service and the Play store, which can't be reached here (no key, no
// network, no store). It serves the paywalls and products of StandInPaywalls.kt as the SDK's own
// ApphudPaywall/ApphudProduct objects through the listener. It never grants access: the SDK is
// not started, so it reports no premium and fails every purchase and restore.
package com.apphud.sdk.standin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.standInProductDetails
import com.apphud.sdk.ApphudError
import com.apphud.sdk.ApphudListener
import com.apphud.sdk.ApphudPurchaseResult
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import java.util.UUID
import org.json.JSONObject

object ApphudServiceStandIn {

    private const val BILLING_UNAVAILABLE = 3

    fun paywalls(): List<ApphudPaywall> {
        val root = JSONObject(STAND_IN_PAYWALLS)
        val products = root.getJSONObject("products")
        val list = root.getJSONArray("paywalls")
        return (0 until list.length()).map { i ->
            val pw = list.getJSONObject(i)
            val id = pw.getString("identifier")
            val ids = pw.getJSONArray("products")
            val apphudProducts = (0 until ids.length()).map { k ->
                val productId = ids.getString(k)
                val details = products.getJSONObject(productId)
                ApphudProduct(
                    "$id-$productId", productId, details.optString("name"), "play_store",
                    details.optJSONArray("subscriptionOfferDetails")?.optJSONObject(0)?.optString("basePlanId"),
                    standInProductDetails(details.toString()), null, id, null, id,
                )
            }
            val json = pw.optJSONObject("json")?.let { j -> j.keys().asSequence().associateWith { j.get(it) } }
            ApphudPaywall(id, pw.getString("name"), id, i == 0, json, apphudProducts, null, null, null, null, null)
        }
    }

    /** A user id of this install, as the service would hand out (kept across starts). */
    fun userId(context: Context): String {
        val prefs = context.getSharedPreferences("apphud_stand_in", Context.MODE_PRIVATE)
        return prefs.getString("user_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("user_id", it).apply()
        }
    }

    /** The store answers unpaid: every purchase fails, as when the store can't be reached. */
    fun purchase(product: ApphudProduct, onResult: (ApphudPurchaseResult) -> Unit) {
        val error = ApphudError("Store unavailable: ${product.productId} was not bought", null, BILLING_UNAVAILABLE)
        Handler(Looper.getMainLooper()).post { onResult(ApphudPurchaseResult(null, null, null, error)) }
    }

    /** Nothing was ever bought, so nothing is restored. */
    fun restorePurchases(callback: (List<ApphudSubscription>?, List<ApphudNonRenewingPurchase>?, ApphudError?) -> Unit) {
        callback(null, null, ApphudError("Store unavailable", null, BILLING_UNAVAILABLE))
    }

    /** Delivers the paywalls to the listener on the main thread, as the SDK does once loaded. */
    fun start(context: Context, listener: ApphudListener) {
        val paywalls = paywalls()
        Handler(Looper.getMainLooper()).post { listener.paywallsDidFullyLoad(paywalls) }
    }
}
