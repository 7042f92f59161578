/*
 * Opens the three media viewers from intents carrying a local file or a URL, and checks what each
 * shows. Tests run under Robolectric's native graphics, so bitmaps really decode and screenshots
 * hold real pixels. image() makes solid-colour PNGs in a per-test TemporaryFolder. Screens.capture
 * returns the screen as a bitmap and also writes it into Screens.outDir. waitFor is static and
 * package-visible so RepostaPreviewActivityTest can reuse it.
 */
package com.elvaren.reposta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import com.elvaren.reposta.Screens;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaViewersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fullImageShowsTheFileOfItsIntent() throws Exception {
        File png = image("red.png", Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
                .putExtra("myimgfile", png.getAbsolutePath());
        try (ActivityController<FullImageActivity> c = Robolectric.buildActivity(FullImageActivity.class, intent).setup()) {
            FullImageActivity activity = c.get();
            // The capture waits until the image view has a drawable, so it does not read the
            // screen before the image is set.
            waitFor(() -> activity.binding.fullImage.getDrawable() != null);
            Bitmap screen = Screens.capture(activity, new File(Screens.outDir(), "FullImageActivity.png"));
            // With a 60 by 60 pure red file, the centre pixel is Color.RED only if the image
            // covers the middle of the view.
            assertEquals(Color.RED, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
        }
    }

    @Test
    public void videoPlayerPlaysTheFileOfItsIntentWhenPlayIsPressed() throws Exception {
        File video = tmp.newFile("clip.mp4");
        // Only the eight bytes of an MP4 header box, enough for a file with an .mp4 name. The test
        // checks the path and the player state, not playback.
        java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videourl", video.getAbsolutePath());
        try (ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup()) {
            VideoPlayActivity activity = c.get();
            ShadowVideoView video0 = shadowOf(activity.binding.videoView);
            assertEquals(video.getAbsolutePath(), video0.getVideoPath());
            assertEquals(View.VISIBLE, activity.binding.playButton.getVisibility());
            activity.binding.playButton.performClick();
            assertEquals(View.GONE, activity.binding.playButton.getVisibility());
            // ShadowVideoView reports START once start() has been called, without decoding
            // anything.
            assertEquals(ShadowVideoView.START, video0.getCurrentVideoState());
            Screens.capture(activity, new File(Screens.outDir(), "VideoPlayActivity.png"));
        }
    }

    @Test
    public void pipButtonAsksForPictureInPicture() {
        // A URL is enough here because the video is never played.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videourl", "http://cdn.example/v.mp4");
        try (ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup()) {
            VideoPlayActivity activity = c.get();
            activity.binding.pipButton.performClick();
            assertNotNull(activity.pipParamsBuilder);
            // Under Robolectric, the activity reports picture-in-picture mode once it has been
            // requested.
            assertTrue(activity.isInPictureInPictureMode());
        }
    }

    @Test
    public void pagerShowsTheChosenImageAndStopsAtTheEnds() throws Exception {
        ArrayList<File> files = new ArrayList<>();
        files.add(image("a.png", Color.RED));
        files.add(image("b.png", Color.GREEN));
        files.add(image("c.png", Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewArrayActivity.class)
                .putExtra("imagesList", files).putExtra("pos", 1);
        try (ActivityController<FullViewArrayActivity> c = Robolectric.buildActivity(FullViewArrayActivity.class, intent).setup()) {
            FullViewArrayActivity activity = c.get();
            assertEquals(1, activity.binding.viewPager.getCurrentItem());
            Bitmap[] screen = new Bitmap[1];
            // The capture is retaken each round because the page's image arrives later. The loop
            // ends once the centre pixel is green, the colour of the chosen file.
            waitFor(() -> {
                try {
                    screen[0] = Screens.capture(activity, new File(Screens.outDir(), "FullViewArrayActivity.png"));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                return screen[0].getPixel(screen[0].getWidth() / 2, screen[0].getHeight() / 2) == Color.GREEN;
            });

            // Two presses from position 1 reach 0 and stay there, so previous stops at the first
            // item instead of wrapping.
            activity.binding.previousButton.performClick();
            activity.binding.previousButton.performClick();
            assertEquals(0, activity.binding.viewPager.getCurrentItem());
            assertEquals(0, activity.currentPosition);
            // Four presses from 0 would pass the last index by two. Ending on 2 shows that next
            // stops at the end and that currentPosition follows the pager.
            for (int i = 0; i < 4; i++) {
                activity.binding.nextButton.performClick();
            }
            assertEquals(2, activity.binding.viewPager.getCurrentItem());
            assertEquals(2, activity.currentPosition);
        }
    }

    private File image(String name, int colour) throws IOException {
        // A solid colour makes any one pixel tell which file is on screen. The quality value of
        // 100 does not matter, since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = tmp.newFile(name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (Glide decodes on its own threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds. Each round idles the looper so posted
        // callbacks run before the condition is checked again.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle, so work posted in the round that met the condition has run. The assertion
        // then reports a timeout if the condition never held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
