package analytics;

/**
 * Records influence-open, opened and received events with two string arguments.
 */
public interface AnalyticsTracker {
    void trackInfluenceOpenEvent();

    void trackOpenedEvent(String str, String str2);

    void trackReceivedEvent(String str, String str2);
}
