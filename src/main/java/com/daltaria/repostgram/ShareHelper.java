/*
 * Builds chooser intents that pass files to other apps as FileProvider URIs with the authority
 * packageName + ".provider". One method shares a single file with a given MIME type, the other
 * shares several files of any type.
 */
package com.daltaria.repostgram;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.elvaren.reposta.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    public static final String TYPE_IMAGE = "image/*";
    public static final String TYPE_VIDEO = "video/*";

    public static void shareMedia(AppCompatActivity context, String title, File file, String type) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // setFlags replaces any earlier flags, leaving read permission as the only flag granted to
        // the receiving app.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.setType(type);
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        // The grant goes to this app's own package; the chooser's target gets access through the
        // intent flag.
        context.grantUriPermission(context.getApplicationContext().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing from " + context.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(sendIntent, title));
    }

    public static void shareMultipleMedia(AppCompatActivity context, List<File> fileList) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("*/*");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<Uri> uriList = new ArrayList<>();
        for (File file : fileList) {
            uriList.add(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file));
        }
        // The cast works only because uriList is created as an ArrayList just above.
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) uriList);
        context.startActivity(Intent.createChooser(sendIntent, "Share to"));
    }

}
