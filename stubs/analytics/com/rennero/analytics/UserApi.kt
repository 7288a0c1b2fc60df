// Stand-in for the outside analytics SDK, which can't be had here: it logs the start event and
// sends nothing anywhere.
package com.rennero.analytics

import android.content.Context
import android.util.Log

object UserApi {

    fun logUserAnalytics(appId: String, customerId: String, context: Context, baseUrl: String) {
        Log.d("UserApi", "Start of ${context.packageName} for app $appId, customer '$customerId' ($baseUrl)")
    }
}
