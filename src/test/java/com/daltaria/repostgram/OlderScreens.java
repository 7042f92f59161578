/*
 * Test helpers that start InstagramStandIn from the packaged post folders, find a post's files,
 * run the main looper until a condition holds, and drive MainActivity from a typed link to the
 * preview intent it starts. Results from background work reach the tests only through the main
 * looper, so every wait goes through waitFor.
 */
package com.daltaria.repostgram;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.elvaren.reposta.R;
import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.InstagramStandIn;

/** What the tests of the older screens share: the Instagram stand-in, waiting, and the app's own way to the preview. */
final class OlderScreens {
    private OlderScreens() {}

    static InstagramStandIn startInstagram() throws Exception {
        return InstagramStandIn.start(new File(OlderScreens.class.getResource("/standin/posts").toURI())).useAsProxy();
    }

    static File post(String shortcode, String file) throws Exception {
        // A missing resource makes getResource return null, so this throws before any file is
        // read.
        return new File(OlderScreens.class.getResource("/standin/posts/" + shortcode + "/" + file).toURI());
    }

    /** Runs the main looper until the condition holds (background tasks post their results there), at most 15 s. */
    static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
        // 300 rounds of 50 ms make the 15 s limit; idling first runs anything already posted.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // A supplier may return a Boolean or an object: null and FALSE mean "not yet", and
            // anything else is returned, as nextStarted does with the intent.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // activity started.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the main screen, types the post link and taps Preview. */
    static ActivityController<MainActivity> previewFromMain(String shortcode) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        ((EditText) main.findViewById(R.id.edt_link)).setText("http://www.instagram.com/p/" + shortcode + "/");
        // Preview ignores taps within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.preview).performClick();
        return controller;
    }

    /** The intent the main screen starts for the post: the preview with its "content". */
    static Intent previewIntent(String shortcode) throws InterruptedException {
        previewFromMain(shortcode);
        return nextStarted();
    }
}
