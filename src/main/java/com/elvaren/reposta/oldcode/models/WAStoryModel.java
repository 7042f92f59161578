/*
 * Immutable wrapper around one status file that gives its name and, from its extension, whether it
 * is a video.
 */
package com.elvaren.reposta.oldcode.models;

import java.io.File;

/** One WhatsApp status file found in the statuses folder. */
public final class WAStoryModel {
    private final File file;

    public WAStoryModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return file.getName();
    }

    /** Statuses are photos (.jpg) or videos (.mp4). */
    public boolean isVideo() {
        // Case-insensitive, so .MP4 also counts; every other extension counts as a photo.
        return file.getName().toLowerCase().endsWith(".mp4");
    }
}
