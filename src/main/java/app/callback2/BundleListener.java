/*
 * Callback that receives one Bundle per call; the implementation decides what to read from it.
 */
package app.callback2;

import android.os.Bundle;

public interface BundleListener {
    void onBundle(Bundle bundle);
}
