/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it lets the app run and loads no ad (every load fails with a no-fill error). */
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The state of every adapter once the SDK has started, by adapter name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
