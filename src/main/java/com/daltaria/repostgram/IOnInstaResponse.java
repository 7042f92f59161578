/*
 * Callback pair for a post request: onResponse gets the parsed post, and onError gets a null or
 * partly filled result.
 */
package com.daltaria.repostgram;

/**
 * The answer of NetworkUtils.request, called on the main thread. onError gets null when the page
 * could not be read at all, or the partly filled object (is_logged set) when parsing failed.
 */
public interface IOnInstaResponse {
    void onResponse(InstaObjectData instaObjectData);

    void onError(InstaObjectData instaObjectData);
}
