package listener;

import com.libs.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Callback pair for a network request: parsed JSON on success, ANError on failure.
 */
public interface ResponseListener {

    public void onSuccess2(JSONObject jmessage);

    public void onError(ANError error);

}
