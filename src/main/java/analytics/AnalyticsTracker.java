/*
 * Declares callbacks for reporting notification opens, receipts and influence-driven opens.
 */
package analytics;

public interface AnalyticsTracker {
    void trackInfluenceOpenEvent();

    void trackOpenedEvent(String notificationId, String campaign);

    void trackReceivedEvent(String notificationId, String campaign);
}
