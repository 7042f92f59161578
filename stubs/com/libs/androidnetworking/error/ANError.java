/* Stand-in for Fast Android Networking's ANError (relocated here as com.libs.androidnetworking), which no
   registry here serves: the error a network request reports to its listener. */
package com.libs.androidnetworking.error;

/**
 * Carries only a message, unlike the library's ANError with its error code, body and detail.
 */
public class ANError extends Exception {
    public ANError() {
        super();
    }

    public ANError(String message) {
        super(message);
    }
}
