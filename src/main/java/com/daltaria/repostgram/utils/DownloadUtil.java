/*
 * Starts one RxDownloader download per media item, saving each under the Reposta folder. Each file
 * name joins the username, the current time and the item's position. Two toasts announce the item
 * count and the save location before any download is started. A failed download shows its own
 * error toast, and a successful one shows nothing.
 */
package com.daltaria.repostgram.utils;

import android.content.Context;
import android.widget.Toast;

import com.daltaria.repostgram.data.MediaContent;
import com.esafirm.rxdownloader.RxDownloader;

import java.util.List;

import rx.Observer;

public class DownloadUtil {

    public static final String FOLDER_NAME = "Reposta";


    public static void download(final Context context, List<MediaContent> list, String username) {
        // An empty list still shows "Downloading 0 items", and the loop then starts nothing.
        String message = "Downloading " + list.size() + " items ...";
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        String location = "Saved to: Storage/Download/Reposta folder.";
        Toast.makeText(context, location, Toast.LENGTH_LONG).show();

        int index = 0;
        for (MediaContent item : list) {
            String filename, type;
            // Counting starts at 1, so the third item of user "abc" at time T becomes
            // "Reposta/abc_T_3.jpg". The index keeps names distinct when the millisecond value
            // repeats within the loop.
            index++;
            // A URL containing ".mp4" anywhere, even in its query, is saved as video. Every other
            // URL is saved as a JPEG image.
            if (item.getUrl().contains(".mp4")) {
                filename = FOLDER_NAME + "/" + username + "_" + System.currentTimeMillis() + "_" + index + ".mp4";
                type = "video/*";
            } else {
                filename = FOLDER_NAME + "/" + username + "_" + System.currentTimeMillis() + "_" + index + ".jpg";
                type = "image/*";
            }

            RxDownloader.getInstance(context)
                    .download(item.getUrl(), filename, type)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            String message = "Something went wrong...";
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String downloadedFilePath) {
                        }
                    });
        }

    }
}
