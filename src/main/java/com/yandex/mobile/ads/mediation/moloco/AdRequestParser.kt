/*
 * Reads the Moloco app key, placement ID and bid token from the host's string extras; separate
 * app_key and placement_id entries come first, and composite_id is read only when either is
 * missing or blank.
 */
package com.yandex.mobile.ads.mediation.moloco

import org.json.JSONObject

internal class AdRequestParser(
    val defaults: Map<String, Any?>,
    val params: Map<String, String>,
) {
    constructor(params: Map<String, String>) : this(emptyMap(), params)

    fun getAdUnitParams(): AdUnitParams? {
        var appKey: String? = params["app_key"]
        var placementId: String? = params["placement_id"]

        // Fall back to "appKey/placementId" when the separate values are missing.
        if (appKey.isNullOrBlank() || placementId.isNullOrBlank()) {
            val parts = params["composite_id"]?.split("/")
            // Both values are taken from the composite: "k/p/x" gives k and p, while "k/" leaves
            // placement null, so the method returns null.
            if (parts != null && parts.size >= 2) {
                appKey = parts[0].takeIf { value -> value.isNotBlank() }
                placementId = parts[1].takeIf { value -> value.isNotBlank() }
            }
        }

        if (appKey.isNullOrBlank() || placementId.isNullOrBlank()) {
            return null
        }
        return AdUnitParams(appKey, placementId)
    }

    fun getBidToken(): String? {
        return try {
            // bidding_data is in params
            val rawJson = params["bidding_data"] ?: return null
            // A missing bid_id or a literal "null" string gives null.
            JSONObject(rawJson).optString("bid_id", "").takeIf {
                it.isNotEmpty() && "null" != it
            }
        } catch (e: Exception) {
            null
        }
    }
}
