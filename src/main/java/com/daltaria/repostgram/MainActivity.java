/*
 * Runs the main screen. A post link reaches the input field from a share intent, the clipboard or
 * typing, and Preview fetches the post through NetworkUtils, then opens ActivityPreview with the
 * result as a parcelled InstaObjectData. On failure, a dialog is chosen from the returned data and
 * may lead to LoginActivity, whose success reruns the preview. The input's tag, isSharedIntent and
 * linkRequestStatus coordinate these paths. A looping background video plays only when ads are
 * disabled, and logout clears the WebView cookies and the stored USERNAME.
 */
package com.daltaria.repostgram;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.elvaren.reposta.R;

import java.io.File;

import Dialogs.BaseActivity;

public class MainActivity extends BaseActivity {
    private static String LOG_TAG = "EXAMPLE";
    private EditText edtLink;
    private View clearTextView;
    /**
     * Status values stored in linkRequestStatus. 0 means no request has been made for the text
     * currently in the field.
     */
    int REQUEST_INPROGRESS = 1, REQUEST_ERROR = 2, REQUEST_SUCCESS = 3;
    /**
     * Reset to 0 by the clear button and by user edits. requestDataDetail sets it to in-progress,
     * then success or error.
     */
    private int linkRequestStatus;
    /**
     * The elapsedRealtime value, in milliseconds, of the last Preview click that got past the
     * empty-text check.
     */
    private long lastPreviewClick;
    private ProgressDialog mProgressDialog;
    private Dialog repostErrorDialog;
    public VideoView videplayer;
    private TextView tvLogout;
    private LinearLayout layoutCopied;

    private boolean adLoaded = false;
    private AdLoader adLoader;

    /**
     * True when the activity was opened by a plain-text share. It keeps onWindowFocusChanged from
     * overwriting the shared link with clipboard text.
     */
    private boolean isSharedIntent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        layoutCopied = findViewById(R.id.layout_error);
        tvLogout = findViewById(R.id.logout_textview);
        videplayer = findViewById(R.id.videoplayer);

        // The background video runs only when enableAds returns false. Otherwise the player is
        // hidden.
        if(!SharePreferenceUtils.enableAds(this)){
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videplayer);
            // Builds an android.resource URI that points at the raw videobg resource in this
            // package.
            Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/"
                    + R.raw.videobg);
            videplayer.setVideoURI(videoUri);
            videplayer.requestFocus();
            videplayer.start();
            videplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Looping is set once the player is prepared, so the clip restarts on its own.
                    mediaPlayer.setLooping(true);
                }
            });
        }else{
            videplayer.setVisibility(View.GONE);
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // The logout label is shown only while a USERNAME preference exists. onResume repeats this
        // check, so a change to the stored name made while away shows up on return.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("USERNAME", null) == null) {
            if (tvLogout.getVisibility() == View.VISIBLE) {
                tvLogout.setVisibility(View.INVISIBLE);
            }
        } else {

            if (tvLogout.getVisibility() == View.INVISIBLE) {
                tvLogout.setVisibility(View.VISIBLE);
            }
            tvLogout.setText("Logged in as: " + PreferenceManager.getDefaultSharedPreferences(this).getString("USERNAME", null));
        }

        // Input text watcher.
        edtLink = findViewById(R.id.edt_link);

        clearTextView = findViewById(R.id.clear_text);
        // Clicks on clear text field is clear all text there.
        clearTextView.setOnClickListener(v -> {
            edtLink.setText("");
            linkRequestStatus = 0;
        });

        // Input text from clipboard or user input.
        edtLink.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                clearTextView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // A null tag means the user made the edit, so the request status is reset. setText
                // puts a tag on the field around its own change, so text set by the program keeps
                // the current status.
                if (edtLink.getTag() == null) {
                    linkRequestStatus = 0;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        View preview = findViewById(R.id.preview);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores clicks that come within 1000 ms of the last accepted one. For example,
                // after a click at 5000 ms, a click at 5600 ms is dropped and one at 6100 ms goes
                // through. The timestamp is stored only after the empty-text check, so clicks on
                // an empty field do not restart the window.
                if (SystemClock.elapsedRealtime() - lastPreviewClick < 1000) {
                    return;
                }

                if (TextUtils.isEmpty(edtLink.getText().toString())) {
                    return;
                }
                // Empties the app's Pictures folder before each new fetch.
                deletePreviousPosts();

                lastPreviewClick = SystemClock.elapsedRealtime();
                if (!NetworkUtils.isConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();

                } else {
                    // The dialog is created before the request starts, so both callbacks can
                    // dismiss it when hasProgress is true.
                    mProgressDialog = ProgressDialog.show(MainActivity.this, "", "Loading...");
                    requestDataDetail(true);
                }
            }
        });

        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                startActivity(intent);
            }
        });

        onSharedIntent();

    }

    private void deletePreviousPosts() {
        // Deletes each entry directly inside the app's external Pictures directory. File.delete
        // does not remove a subdirectory that still has files in it.
        File folder = new File(String.valueOf(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder, children[i]).delete();
            }
        }
    }

    /**
     * Accepts only a plain-text ACTION_SEND. Setting isSharedIntent stops onWindowFocusChanged from
     * replacing the shared link with the clipboard text.
     */
    private void onSharedIntent() {
        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
            isSharedIntent = true;
            String linkToReposter = intent.getStringExtra(Intent.EXTRA_TEXT);
            setText(linkToReposter);
        }
    }

    /**
     * Opens the store page for the given package through the market scheme. If no app handles that
     * URI, it falls back to the web store URL.
     */
    public void promo_action(View view) {
        final String appPackageName = "com.elvaren.storydownloader";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    private void loadNativeAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    public void showLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == 1) {
            if (resultCode == RESULT_OK) {
                // After a successful login, this replays the Preview click, so the debounce, the
                // empty check, the folder cleanup and the request all run again.
                findViewById(R.id.preview).performClick();
            }
        }

    }

    /**
     * hasProgress controls both opening the preview and dismissing the progress dialog. With
     * false, a response only updates linkRequestStatus.
     */
    private void requestDataDetail(final boolean hasProgress) {
        linkRequestStatus = REQUEST_INPROGRESS;

        NetworkUtils.request(getApplicationContext(), edtLink.getText().toString(), new IOnInstaResponse() {
            @Override
            public void onResponse(InstaObjectData instaObjectData) {
                Log.e("Test", "Response " + instaObjectData.getCustomerName() + " profile: " + instaObjectData.getCustomerProfileImageUrl() + " " + instaObjectData.getCustomerProfileImageUrl());

                if (hasProgress) {
                    Intent intent = new Intent(MainActivity.this, ActivityPreview.class);
                    // This works as an Intent extra because InstaObjectData is Parcelable.
                    intent.putExtra("content", instaObjectData);
                    mProgressDialog.dismiss();

                    startActivity(intent);
                }

                linkRequestStatus = REQUEST_SUCCESS;
            }

            @Override
            public void onError(InstaObjectData instaObjectData) {
                linkRequestStatus = REQUEST_ERROR;
                if (hasProgress) {
                    mProgressDialog.dismiss();
                }

                // The error is split into three cases. No data gives a generic link error. Data
                // with is_logged false offers a login. Data with is_logged true means the user is
                // logged in but cannot see a private account.
                if(instaObjectData == null ){
                    showAlertDialog("Error getting data. Please check your link.");
                }else if(!instaObjectData.isIs_logged()){
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Private Account");
                    alert.setMessage("The account you are reposting/downloading from seems to be private (To be sure, you can check it yourself by pasting the link in your web browser).\n" +
                            "Would you like to Login and try?");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            showLoginPage();
                        }
                    });
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Cancel does not end the flow. It opens a second explanation that
                            // offers the login again.
                            explainThatInstagramRequiresThemToLogin();
                        }
                    });

                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }else {

                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Private Account");
                    alert.setMessage("This post belongs to a private account whom you are not following.");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Both buttons close the dialog. Only "Yes" goes on to LoginActivity with request code 1.
     */
    private void explainThatInstagramRequiresThemToLogin(){
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
        alert.setTitle("Important Information");
        alert.setMessage("Now Instagram requires users to login in order to access posts even when they belong to a public account so from time to time it asks users to login and there is no App which can bypass this.\n" +
                "So please login. It's completely safe as you will be redirected to Instagram's official login page. But if you are still not convinced then I suggest you to make a secondary Instagram account and login via it here.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showLoginPage();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void showAlertDialog(final String message) {
        // Shows at most one error dialog at a time. A second error while one is showing is
        // dropped.
        if (repostErrorDialog != null && repostErrorDialog.isShowing()) {
            return;
        }

        repostErrorDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();

        // Skips showing the dialog when the activity is already finishing, for example when the
        // callback arrives after the user has left.
        if (!isFinishing()) {
            repostErrorDialog.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, including a return from another app, so the field follows the
        // clipboard unless the activity was opened by a share.
        if (hasFocus && !isSharedIntent) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null) {
                if (clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                    // coerceToText also turns non-text clips, such as URIs or intents, into text.
                    CharSequence pasteText = clipboard.getPrimaryClip().getItemAt(0).coerceToText(getApplicationContext());
                    String pasteString = pasteText == null ? null : pasteText.toString();

                    if (!TextUtils.isEmpty(pasteString)) {
                        setText(pasteString);
                        // Puts the cursor at the end of the pasted text.
                        edtLink.setSelection(pasteString.length());
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the background video after a pause. The player is never null here, even when it
        // is hidden.
        if(this.videplayer != null){
            videplayer.start();
        }



        if (PreferenceManager.getDefaultSharedPreferences(this).getString("USERNAME", null) == null) {
            if (tvLogout.getVisibility() == View.VISIBLE) {
                tvLogout.setVisibility(View.INVISIBLE);
            }
        } else {

            if (tvLogout.getVisibility() == View.INVISIBLE) {
                tvLogout.setVisibility(View.VISIBLE);
            }
            tvLogout.setText("Logged in as: " + PreferenceManager.getDefaultSharedPreferences(this).getString("USERNAME", null));
        }

    }

    private void logout() {

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
        alert.setTitle("Log Out");
        alert.setMessage("Would you like to Log out?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Clearing the cookies also sets USERNAME to null, so onResume keeps the label
                // hidden afterwards.
                clearCookies(MainActivity.this);
                if (tvLogout.getVisibility() == View.VISIBLE) {
                    tvLogout.setVisibility(View.INVISIBLE);
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * On API 22 and above, removeAllCookies and flush clear the WebView cookies and write the
     * change to storage. Older versions do the same through CookieSyncManager. USERNAME is then
     * set to null so the logout label is hidden.
     */
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("USERNAME", null).apply();
    }



    private void setText(String s) {
        // Changes the field only when the text differs. Otherwise each focus gain with the same
        // clipboard would replay the banner.
        if (!edtLink.getText().toString().equals(s)) {
            // The tag marks the change as programmatic for the text watcher
            edtLink.setTag("program_set_text");
            edtLink.setText(s);
            edtLink.setTag(null);

            if(!TextUtils.isEmpty(s)) {
                // The "link copied" banner appears only for text that starts with the Instagram
                // web address.
                if(s.startsWith("https://www.instagram.com")) {
                    showAnimationLinkCopied();
                }
            }
        }
    }

    /**
     * Expands the banner to the margin_top_logo height over 300 ms, then collapses it 2000 ms
     * later through a Handler on the main thread.
     */
    private void showAnimationLinkCopied() {
        int bannerHeight = getResources().getDimensionPixelOffset(R.dimen.margin_top_logo);
        AnimationUtils.expand(layoutCopied, 300, bannerHeight);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAnimationCopied();
            }
        }, 2000);
    }

    private void hideAnimationCopied() {
        // Collapses only a visible banner, starting from its current height.
        if(layoutCopied.getVisibility() == View.VISIBLE) {
            AnimationUtils.collapse(layoutCopied, 300, layoutCopied.getHeight());
        }
    }

}
