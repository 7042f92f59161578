/*
 * Handles a long press on a gallery row by opening a choice dialog whose items depend on whether
 * the row was a video when this listener was created. Videos offer watch, delete and share, and
 * images offer view, delete and share. VideoOptionsListener or ImageOptionsListener receives the
 * same options array and resolves the chosen position.
 */
package app.gallery;

import android.content.Context;
import android.view.View;

import com.elvaren.reposta.R;

import java.io.File;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final ImageFileAdapter owner;
    public final File file;
    public final int index;
    /** The type of this row, which the adapter has just set when the row is bound. */
    public final boolean isVideo;

    public MediaLongClickListener(ImageFileAdapter owner, File file, int index) {
        this.owner = owner;
        this.file = file;
        this.index = index;
        // The value is copied once here, so a later change to owner.isVideo does not alter the
        // dialog this listener builds.
        this.isVideo = owner.isVideo;
    }

    @Override public boolean onLongClick(View v) {
        if (isVideo) {
            Context activity = owner.activity;
            String[] options = {activity.getString(R.string.watch_arr), activity.getString(R.string.del_arr), activity.getString(R.string.share_arr)};

            Dialogs.DialogBuilder builder = new Dialogs.DialogBuilder(owner.activity);
            builder.setTitle(R.string.choose);

            Dialogs.DialogParams params = (Dialogs.DialogParams) builder.params;
            params.items = options;

            // The item order fixes the positions the listener sees: 0 watch, 1 delete, 2 share.
            // Unlike the image path, this listener also gets the File.
            params.itemClickListener = new VideoOptionsListener(owner, options, file, index);
            builder.show();
        } else {
            // The image menu uses the same three-slot layout, with view in slot 0, and its
            // listener gets only the row index.
            String[] options = { owner.activity.getString(R.string.viewimage), owner.activity.getString(R.string.del_arr),  owner.activity.getString(R.string.share_arr)};

            // build the dialog

            Dialogs.DialogBuilder builder = new Dialogs.DialogBuilder(owner.activity);
            builder.setTitle(R.string.choose);
            ImageOptionsListener buttonListenerImage = new ImageOptionsListener(owner, options, index);

            Dialogs.DialogParams params = (Dialogs.DialogParams) builder.params;
            params.items = options;
            params.itemClickListener = buttonListenerImage;

            builder.show();

        }
        // The long click is consumed, so lifting the finger does not also run the row's click.
        return true;
    }
}
