/*
 * Test helpers that record what an activity shows. capture draws the window's decor view into a
 * PNG, and dump walks the same view tree depth-first to build one text line per view. outDir names
 * the folder that both outputs are written to.
 */
package com.elvaren.reposta;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Screenshot + text dump of what an activity shows (needs @GraphicsMode(NATIVE) for real pixels). */
public final class Screens {
    private Screens() {
    }

    public static File outDir() {
        // The screens.outDir property overrides a default path that is relative to the working
        // directory; mkdirs leaves an existing folder as it is.
        File dir = new File(System.getProperty("screens.outDir", "target/screens"));
        dir.mkdirs();
        return dir;
    }

    /** Draws the activity's decor view into a bitmap and writes it as PNG. */
    public static Bitmap capture(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the size valid for a view that has not been laid out, since
        // createBitmap rejects a zero width or height; such a view yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Bitmap.compress failed for " + png);
            }
        }
        return bitmap;
    }

    /** One line per view: indentation, class, id name, bounds on screen, text; hidden ones marked, not opened. */
    public static String dump(Activity activity) {
        return dump(activity.getWindow().getDecorView());
    }

    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id without a resource entry, such as one generated at run time, throws here
                // and is written in hex instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        // Example line: two spaces of indent per level, then TextView #title [0,63 320x40] "Hi".
        sb.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            // A hidden view ends its line with its state, and the early return leaves its children
            // out of the dump.
            sb.append(v.getVisibility() == View.GONE ? " (gone)\n" : " (invisible)\n");
            return;
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
