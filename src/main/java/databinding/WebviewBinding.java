/*
 * Inflates the web download screen's layout and looks up its toolbar, back arrow, WebView and
 * progress bar once, so screens use these fields instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.elvaren.reposta.R;

/** The views of layout/webview (the web download screens): the page under a toolbar with a back arrow and a load bar. */
public final class WebviewBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final ImageView ivBack;
    public final WebView webView;
    public final ProgressBar progressBar;

    private WebviewBinding(RelativeLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.webView = root.findViewById(R.id.webView);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    public static WebviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root gets its layout params from the screen it is set
        // on; the cast fails if the layout's root is not a RelativeLayout.
        return new WebviewBinding((RelativeLayout) inflater.inflate(R.layout.webview, null, false));
    }
}
