/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it lets the app run and loads no ad (every load fails with a no-fill error). */
package com.google.android.gms.ads;

/** An error of an ad request: a code, a message and the domain it comes from. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ", " + domain + ")";
    }
}
