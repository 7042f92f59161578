/*
 * A callback pair: one method takes a JSON response, the other an ANError.
 */
package listener;

import com.libs.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface ResponseListener {

    public void onResponse(JSONObject response);

    public void onError(ANError error);

}
