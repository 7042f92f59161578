/*
 * Callback pair through which a download reports either the saved file or a failure.
 */
package com.daltaria.repostgram;

import java.io.File;

/**
 * The answer of NetworkUtils.download/downloadShare for one file, called on the main thread.
 */
public interface IOnDownloadListener {
    void onSuccess(File file);

    void onError();
}
