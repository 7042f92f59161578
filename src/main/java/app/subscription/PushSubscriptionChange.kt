/*
 * Turns a before-and-after pair of subscription states into one JSON object, nesting each state's
 * own toJSONObject output under "previous" and "current".
 */
package app.subscription

import org.json.JSONException
import org.json.JSONObject

class PushSubscriptionChange(val previous: PushSubscriptionState, val current: PushSubscriptionState) {
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("previous", this.previous.toJSONObject())
            .put("current", this.current.toJSONObject())
    }
}
