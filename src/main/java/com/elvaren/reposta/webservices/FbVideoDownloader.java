/*
 * Holds a video URL and a method number, and DownloadVideo starts one of three background tasks
 * chosen by that number. The caller's Context is kept in a static field, so each new instance
 * replaces it for every caller of getContext.
 */
package com.elvaren.reposta.webservices;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class FbVideoDownloader {

    public static String downlink;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    String matag;
    private final String VideoURL;
    private String VideoTitle;
    int selectedMethod;


    public FbVideoDownloader(Context callerContext, String videoURL,int method) {
        context = callerContext;
        VideoURL = videoURL;
        selectedMethod=method;

    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the index of occurrence n+1 of substr, counting n from zero, or -1 if there are
     * fewer. Trace for "a.b.c", ".", n=1: the first search finds 1, n drops to 0, and the loop
     * searches again from 2, finding 3, which is returned.
     */
    private static int ordinalIndexOf(String str, String substr, int n) {
        int pos = -1;
        do {
            pos = str.indexOf(substr, pos + 1);
        } while (n-- > 0 && pos != -1);
        return pos;
    }


    private static void downloadVideoLambda() {
        throw new NullPointerException();
    }


    public void DownloadVideo() {
        try {
            // downlink is static, so the latest call overwrites it for every instance. Method
            // numbers other than 1, 2 or 3 start no task.
            downlink = VideoURL;
            switch (selectedMethod){
                case 1:
                    new VideoDownloadTask().execute();
                    break;

                    case 2:
                    new VideoDownloadTask(this).execute();

                    break;
                    case 3:
                        new LinkTask(1).execute();
                    break;
            }
        } catch (Exception e) {
            throw new NullPointerException();
        }
    }

    public String getVideoId(String link)
    {
        return link;
    }
}
