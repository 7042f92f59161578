/*
 * Full-screen image viewer: it inflates its layout and binds the image view, then has Glide load
 * the path or link from the myimgfile extra as a bitmap off the main thread, handing the result to
 * ImageLoadListener.
 */
package com.elvaren.reposta.activities;

import android.os.Bundle;
import android.widget.ImageView;
import app.callbacks.ImageLoadListener;
import com.bumptech.glide.Glide;
import com.elvaren.reposta.R;
import Dialogs.BaseActivity;

/** Shows one image, the file or link of the extra myimgfile, over the whole screen. */
public class FullImageActivity extends BaseActivity {
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // Must come after setContentView, because findViewById only finds views of the inflated
        // layout.
        binding = new Binding(this);
        // The listener hands the bitmap to the UI thread, which puts it in fullImage.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("myimgfile"))
                .listener(new ImageLoadListener(this)).submit();
    }

    /** The views of activity_full_image. */
    public static final class Binding {
        public final ImageView fullImage;

        Binding(FullImageActivity activity) {
            fullImage = activity.findViewById(R.id.fullImage);
        }
    }
}
