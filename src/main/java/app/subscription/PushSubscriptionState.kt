/*
 * Holds one push subscription's id, token and opt-in flag, and writes them to a JSONObject under
 * "id", "token" and "optedIn".
 */
package app.subscription

import org.json.JSONException
import org.json.JSONObject

class PushSubscriptionState(val id: String, val token: String, val optedIn: Boolean) {
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("id", this.id)
            .put("token", this.token)
            .put("optedIn", this.optedIn)
    }
}
