/*
 * Callback that receives a Bundle together with a String key, passed to it as a pair.
 */
package app.callback2;

import android.os.Bundle;

public interface BundleWithKeyListener {
    void onBundleWithKey(Bundle bundle, String key);
}
