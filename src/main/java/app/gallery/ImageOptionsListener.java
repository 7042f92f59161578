/*
 * Acts on the option picked in an image row's dialog by matching its label against localized
 * strings. View opens the image full screen, delete asks for confirmation, and any other label
 * shares the file. The file is looked up in the adapter's list at the stored position when the
 * option is picked, so that position must still be valid then.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.FullImageActivity;
import com.elvaren.reposta.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;

public final class ImageOptionsListener implements DialogInterface.OnClickListener {
    public final ImageFileAdapter adapter;
    public final String[] options;
    public final int position;

    public ImageOptionsListener(ImageFileAdapter adapter, String[] options, int position) {
        this.adapter = adapter;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageFileAdapter adapter = this.adapter;
        String selectedOption = options[which];
        FragmentActivity activity = adapter.activity;
        ArrayList files = adapter.files;
        int pos = this.position;

        // Labels are matched with contains and view is tested first, so a label holding both the
        // view and the delete text opens the image.
        if (selectedOption.contains(activity.getString(R.string.viewimage))) {
            try {
                Intent intent = new Intent(activity, FullImageActivity.class);
                intent.putExtra("myimgfile", ((File) files.get(pos)).getAbsolutePath());
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastHelper.showToast(activity, activity.getResources().getString(R.string.somth_video_wrong));
                Log.e("Errorisnewis", e.getMessage());
            }
        } else if (options[which].contains(activity.getString(R.string.del_arr))) {
            // A non-cancelable confirmation whose positive button runs DeleteFileListener in mode
            // 0 on this position. The negative button has no listener.
            Dialogs.DialogBuilder builder = new Dialogs.DialogBuilder(activity);
            String title = activity.getString(R.string.del_arr);
            Dialogs.DialogParams params = (Dialogs.DialogParams) builder.params;
            params.title = title;
            params.message = activity.getResources().getString(R.string.delete_confirm_image);
            params.cancelable = false;
            String positiveText = activity.getString(R.string.del_arr);
            DeleteFileListener deleteListener = new DeleteFileListener(adapter, pos, 0);
            params.positiveText = positiveText;
            params.positiveListener = deleteListener;
            params.negativeText = activity.getString(R.string.cancel_option);
            params.negativeListener = null;
            builder.show();
        } else {
            // Any label that matches neither string lands here, not only a share label.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            File selectedFile = new File(((File) files.get(pos)).getAbsolutePath());
            // If the file is missing, the share step does nothing and shows no message.
            if (selectedFile.exists()) {
                try {
                    shareIntent.setType("image/*");
                    // The authority must match a FileProvider that the app declares, and the file
                    // must lie under that provider's configured paths. The receiving app needs the
                    // read grant on the next line to open the content URI.
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, "com.elvaren.reposta.provider", selectedFile));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.SharingimageSubject));
                    shareIntent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.SharingimageBody));
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.SharingimageTitle)));
                } catch (ActivityNotFoundException e2) {
                    ToastHelper.showToast(activity, activity.getResources().getString(R.string.went_shARRE));
                }
            }
        }
    }
}
