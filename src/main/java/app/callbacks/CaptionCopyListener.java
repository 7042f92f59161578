/*
 * When the toggle is switched on, copies the preview activity's caption, with a repost credit
 * naming the user appended, to the system clipboard and shows a toast. Both values come from the
 * activity's launching intent.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.RepostaPreviewActivity;

public final class CaptionCopyListener implements CompoundButton.OnCheckedChangeListener {
    public final RepostaPreviewActivity activity;

    public CaptionCopyListener(RepostaPreviewActivity repostaPreviewActivity) {
        this.activity = repostaPreviewActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking does nothing, so each switch to on copies again.
        if (isChecked) {
            String caption = this.activity.getIntent().getStringExtra("caption");
            String username = this.activity.getIntent().getStringExtra("username");
            // A missing caption skips everything, including the toast. A missing username still
            // goes through and Java concatenation writes it as "null".
            if (caption != null) {
                try {
                    // For caption "Hi" and username "x" the copied text is "Hi\nReposted from @x".
                    caption = caption + "\nReposted from @" + username;
                    try {
                        // Clipboard failures are swallowed here, so the success toast below still
                        // appears even if nothing was copied.
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                        ClipData clip = ClipData.newPlainText(activity.getResources().getString(R.string.copy_done), caption);
                        clipboardManager.setPrimaryClip(clip);
                    } catch (Exception unused) {
                    }
                    Toast.makeText(this.activity, "Caption copied to Clipboard", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Only failures outside the inner try, such as the concatenation or the toast
                    // itself, reach this error toast.
                    Toast.makeText(this.activity, "Error: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
