/* Stand-in for material-intro-screen (agency.tango.android), which no registry here serves: a paged walkthrough of slides, each with a message button; only the members the app calls. */
package agency.tango.materialintroscreen;

import android.view.View;

/** What a slide's message button says and does. */
public class MessageButtonBehaviour {
    final View.OnClickListener clickListener;
    final String messageButtonText;

    public MessageButtonBehaviour(View.OnClickListener clickListener, String messageButtonText) {
        this.clickListener = clickListener;
        this.messageButtonText = messageButtonText;
    }
}
