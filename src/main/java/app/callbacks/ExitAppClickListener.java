/*
 * Ends the whole process with exit status zero on any click.
 */
package app.callbacks;

import android.view.View;

public final class ExitAppClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        System.exit(0);
    }
}
