/* Stand-in for firebase-messaging's RemoteMessage, which no registry here serves: a message read from the
   delivered Intent's extras ("from", and "gcm.notification.title" / "gcm.notification.body" for the
   notification part, which is absent when neither is there). Only the members the app calls. */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TITLE = "gcm.notification.title";
    public static final String EXTRA_BODY = "gcm.notification.body";

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data != null ? data : new Bundle();
    }

    public String getFrom() {
        return data.getString(EXTRA_FROM);
    }

    public Notification getNotification() {
        if (!data.containsKey(EXTRA_TITLE) && !data.containsKey(EXTRA_BODY)) {
            return null;
        }
        return new Notification(data.getString(EXTRA_TITLE), data.getString(EXTRA_BODY));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
