/*
 * Common base for the app's screens: initActivity keeps the window's screen on, setupToolbar makes
 * a Toolbar the action bar and sends its navigation button to onToolbarNavigate, and dialogs are
 * shown through the support fragment manager.
 */
package Dialogs;

import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * The base of the app's screens (also read as app.core.BaseActivity and ActivityBase).
 */
public class BaseActivity extends AppCompatActivity {

    /** Common window setup: the screen stays on while a screen loads or downloads. */
    public void initActivity() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Makes the toolbar the action bar; its navigation button goes to {@link #onToolbarNavigate()}. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // The listener ignores the returned boolean, so a subclass that overrides
        // onToolbarNavigate decides on its own whether the screen closes.
        toolbar.setNavigationOnClickListener(v -> onToolbarNavigate());
    }

    /** The toolbar's navigation button; returns true once handled. By default it closes the screen. */
    public boolean onToolbarNavigate() {
        finish();
        return true;
    }

    /** The fragment manager that the screen's dialogs are shown with. */
    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }
}
