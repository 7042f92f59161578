/*
 * Holds only the MainActivity reference given at construction and declares no methods a page
 * script could call.
 */
package callbacks;

import com.elvaren.reposta.activities.MainActivity;

/**
 * The object MainActivity's WebView exposes to page scripts as "HTMLOUT". The app's scripts hand their
 * results back through evaluateJavascript, so no page calls a method of it.
 */
public class HtmlOutInterface {
    public final MainActivity activity;

    public HtmlOutInterface(MainActivity activity) {
        this.activity = activity;
    }
}
