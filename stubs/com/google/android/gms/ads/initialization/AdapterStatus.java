/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it lets the app run and loads no ad (every load fails with a no-fill error). */
package com.google.android.gms.ads.initialization;

/** The start-up state of one mediation adapter. */
public interface AdapterStatus {
    /**
     * Unlike the SDK's AdapterStatus, this one has no getInitializationState.
     */
    String getDescription();

    int getLatency();
}
