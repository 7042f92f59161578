/*
 * Cuts a media file name out of a URL: it takes the part after the last "/" and trims anything
 * after the first known file extension.
 */
package com.daltaria.repostgram;

import java.util.regex.Pattern;

class MediaUtils {
    private static final String[] VIDEO_FORMATS = new String[]{".mp4", ".mp3", ".mov", ".avi", ".flv"};
    private static final String[] IMAGE_FORMATS = new String[]{".jpg", ".png", ".jpeg", ".pdf", ".gif"};


    static String getVideoName(String url) {
        String[] urlParts = url.split("/");
        String mediaName = urlParts[urlParts.length - 1];

        for (String format : VIDEO_FORMATS) {
            if (mediaName.contains(format)) {
                return mediaName.split(Pattern.quote(format))[0] + format;
            }
        }

        return mediaName;
    }

    /**
     * Works like getVideoName but with the image extension list. For "p/q.jpg?x" it returns
     * "q.jpg".
     */
    static String getImageName(String url) {
        String[] urlParts = url.split("/");
        String mediaName = urlParts[urlParts.length - 1];

        for (String format : IMAGE_FORMATS) {
            if (mediaName.contains(format)) {
                return mediaName.split(Pattern.quote(format))[0] + format;
            }
        }
        return mediaName;
    }
}
