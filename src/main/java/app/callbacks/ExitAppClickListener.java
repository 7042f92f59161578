package app.callbacks;

import android.view.View;

import com.elvaren.reposta.activities.MainActivity;

public final class ExitAppClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Reads a static field so the activity class is initialized.
        int i = MainActivity.classInitMarker;
        // Ends the whole process, not just this activity.
        System.exit(0);
    }
}
