/*
 * Holds a notification title and body as two public, mutable strings.
 */
package com.daltaria.repostgram;

public class NotiEvent {
    public String title;
    public String body;

    public NotiEvent(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
