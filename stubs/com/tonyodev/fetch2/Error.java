/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: why a download failed. */
package com.tonyodev.fetch2;

/**
 * Fetch2's Error has many more values, each with an int code.
 */
public enum Error {
    /** The server answered with a status other than 2xx. */
    REQUEST_NOT_SUCCESSFUL,
    /** The request's file could not be created. */
    FILE_NOT_CREATED,
    /** The connection or the file broke off. */
    UNKNOWN
}
