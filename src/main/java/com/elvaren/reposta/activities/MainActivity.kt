/*
 * Turns a shared or typed Instagram post link into a list of media items and opens
 * RepostaPreviewActivity with them, and also runs the home screen's menu, exit dialog and rating
 * prompt. Links enter through handleSharedIntent or processInstagramUrl, which check the host,
 * normalise the path to /p/<shortcode>/ and start a fetch thread.
 * downloadInstagramImageOrVideodataUnirest_M2 parses the embed page into sliderItems, caption,
 * username and userImage. The logged-in route in loadInstagramInWebView sends a cookie-based JSON
 * request, and RetryClickListener receives the reply. onCreate must run first, because it creates
 * progressDialog and binds webView for the fetch methods.
 */
package com.elvaren.reposta.activities

import Dialogs.BaseActivity
import netcallbacks.RetryClickListener
import app.callbacks.InstagramFetchThread

import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import okhttp3.Request
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.android.gms.ads.MobileAds
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.GsonBuilder
import com.elvaren.reposta.R
import com.elvaren.reposta.models.storymodels.ModelInstagramResponse
import com.elvaren.reposta.utils.PrefsHelper
import com.elvaren.reposta.utils.ToastHelper
import com.elvaren.reposta.webservices.api.RetrofitClient

import app.callbacks.AdsInitListener
import app.callbacks.CheckedChangeForwarder
import app.callbacks.DialogDismissListener
import app.callbacks.ExitAppClickListener
import callbacks.HtmlOutInterface
import app.callbacks.LanguageSelectListener
import app.callbacks.LoginWebViewClient
import app.callbacks.MainActivityTask
import app.callbacks.MainMenuClickListener
import app.callbacks.PlatformHelpers
import app.callbacks.PleaseWaitTask
import app.callbacks.RateOrLoginDialogListener
import app.callbacks.RatingDialogClickListener

import media.MediaItem

import okhttp3.CookieJar
import okhttp3.OkHttpClient

import apprating.RatingDialogFragment
import apprating.RatingDialogOptions
import apprating.RatingPreferences

import okhttp3.logging.HttpLoggingInterceptor

import kotlin.jvm.internal.Ref

import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {
    /**
     * Created in onCreate. processInstagramUrl shows it and dismisses it on a bad URL, so calling
     * that method before onCreate throws on this lateinit.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Read from PrefsHelper's map in onCreate and again on each processInstagramUrl, so a login
     * stored after start-up is picked up on the next link. It chooses between the anonymous
     * WebView route and the cookie-based request in loadInstagramInWebView, and it lets long
     * shortcodes through.
     */
    private var isInstaLogin = false
    private lateinit var preferences: SharedPreferences
    /**
     * Scratch slots for the media URL being added. The parser resets each one to an empty string
     * right after copying it into a MediaItem.
     */
    var videoUrl: String? = null
    var currentImageUrl: String? = null
    /**
     * Filled by downloadInstagramImageOrVideodataUnirest_M2 and handed to the preview screen.
     * processInstagramUrl replaces it with an empty list before each fetch, so items from an
     * earlier link never carry over. A parse that runs before that first assignment throws on this
     * lateinit.
     */
    lateinit var sliderItems: ArrayList<MediaItem>
    var webView: WebView? = null
    /**
     * Set by extractCaptionAndOwner. The preview starts only when username and userImage are both
     * non-empty.
     */
    var username: String = ""
    var caption: String = ""
    var userImage: String = ""
    /**
     * Matched in onRequestPermissionsResult, which ignores any result that comes back with another
     * code.
     */
    private val PERMISSION_REQUEST_CODE = 1001
    var showAds: Int? = 0

    companion object {
        /**
         * Shared integer passed as the mode argument to several listeners and tasks, and used as
         * the default for the showads preference.
         */
        const val DEFAULT_FLAG = 0
        private const val KEY_SHOW_ADS = "showads"
    }


    fun processInstagramUrl(url: String) {

        Log.e("myhdasbdhf urlis  ", url)

        if (url == "" && ToastHelper.isInvalid(url)) {
            ToastHelper.showToast(this,resources?.getString(R.string.enter_valid) )
            return
        }


                Log.d("mylogissssss", "The interstitial wasn't loaded yet.")
                if (url.contains("instagram.com")) {
                    progressDialog.show()


                    // Loads the stored session only when the helper's map is still empty, then
                    // reads the login flag. A missing IsInstaLogin key compares as not equal and
                    // gives false. A null map leaves the previous value in place.
                    val prefsHelper = PrefsHelper(this, 0)
                    if (prefsHelper.getMap() == null) {
                        prefsHelper.load()
                    }

                    val session = prefsHelper.getMap()
                    if (session != null) {
                        isInstaLogin = session["IsInstaLogin"].equals("true", ignoreCase = false)
                    }


                    val parsedUri: URI
                    val uri: URI
                    var urlWithoutQuery = ""

                    // URI throws on malformed input such as embedded spaces, and the catch turns
                    // that into the invalid-URL toast. Passing null as the query to the
                    // five-argument constructor drops everything after ?, while scheme, authority,
                    // path and fragment are kept.
                    try {
                        parsedUri = URI(url)
                        // Rebuild the URL without its query part
                        uri = URI(parsedUri.scheme, parsedUri.authority, parsedUri.path, null, parsedUri.fragment)
                        urlWithoutQuery = uri.toString()
                    } catch (e: Exception) {
                        progressDialog.dismiss()
                        ToastHelper.showToast(this, getString(R.string.invalid_url))
                        return
                    }
                    if (!isInstagramHost(parsedUri)) {
                        progressDialog.dismiss()
                        ToastHelper.showToast(this, getString(R.string.invalid_url))
                        return
                    }
                    System.err.println("workkkkkkkkk 1122112 $url")
                    System.err.println("workkkkkkkkk 1122112 $urlWithoutQuery")


                    // Rewriting /reel/ and /tv/ to /p/ puts every supported link in one
                    // /p/<shortcode>/ form, which both the index-4 shortcode read and the fetch
                    // rely on.
                    if (urlWithoutQuery.contains("/reel/")) {
                        urlWithoutQuery = urlWithoutQuery.replace("/reel/", "/p/")
                    }
                    if (urlWithoutQuery.contains("/tv/")) {
                        urlWithoutQuery = urlWithoutQuery.replace("/tv/", "/p/")
                    }
                    // Both request forms append to this value: the ?__a=1&__d=dis query below and
                    // the embed/captioned/ suffix in downloadInstagramImageOrVideodataUnirest_M2.
                    // The trailing slash keeps the shortcode and the suffix apart.
                    if (!urlWithoutQuery.endsWith("/")) {
                        urlWithoutQuery += "/"
                    }

                    val finalapiurl = "$urlWithoutQuery?__a=1&__d=dis"
                    System.err.println("workkkkkkkkk 87878788 $finalapiurl")
                    try {
                        val shortcode = finalapiurl.split("/")[4]
                        if (shortcode.length > 15) {
                            if (!isInstaLogin) {
                                runOnUiThread(MainActivityTask(this, 2))
                                return
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    System.err.println("workkkkkkkkk 777777 $finalapiurl")
                    System.err.println("workkkkkkkkk 88888 $urlWithoutQuery")
                    // Reset before the fetch so the parser appends to a fresh list.
                    sliderItems = ArrayList()
                    val random = Random()


                    // The draw has no numbered branch, so every value falls to else. The fetch
                    // thread always gets the cleaned URL, not the ?__a=1 form.
                    when (random.nextInt(5)) {
                        else -> {
                            downloadInstagramImageOrVideodataUnirest(urlWithoutQuery)
                        }
                    }


                } else {
                    ToastHelper.showToast(this, "Add a valid instagram link")
                }

        }

    private fun isInstagramHost(uri: URI): Boolean {
        val host = uri.host?.lowercase() ?: return false
        return host == "instagram.com" || host.endsWith(".instagram.com")
    }

    /**
     * Copies the first caption edge's text and the owner's name and picture URL into the activity
     * fields. An empty or null edge list leaves caption empty. Any exception, such as a null
     * owner, clears all three fields, and that later keeps the preview from starting.
     */
    fun extractCaptionAndOwner(modelInstagramResponse: ModelInstagramResponse) {
        try {
            caption = ""
            if (modelInstagramResponse.modelGraphshortcode.shortcode_media.edge_media_to_caption?.edges?.isNotEmpty() == true) {

                caption = "" +
                        modelInstagramResponse.modelGraphshortcode.shortcode_media
                            .edge_media_to_caption
                            .edges[0].node.text
            }

            username = modelInstagramResponse.modelGraphshortcode.shortcode_media
                .owner
                .username
            userImage = modelInstagramResponse.modelGraphshortcode.shortcode_media
                .owner.profile_pic_url
        } catch (e: Exception) {
            caption = ""
            username = ""
            userImage = ""
        }
    }


    /**
     * Sends the ?__a=1 JSON request through the Retrofit client, with the given cookie header and
     * a user agent from ToastHelper. RetryClickListener, built with this activity and the URL,
     * handles the reply. Every branch of the random draw builds the same call, so the draw does
     * not change the request. Null or empty cookies are sent as an empty string.
     */
    fun fetchInstagramData(url: String, cookies: String?) {
        val random = Random()


        when (random.nextInt(2)) {
            0 ->{
                val cookie = if(TextUtils.isEmpty(cookies))"" else cookies
                val retrofitApiInterface = RetrofitClient.getClient()
                val call =
                    retrofitApiInterface.getInstagramData(url, cookie, ToastHelper.getRandomUserAgent(),"IG_APP_ID_PLACEHOLDER")
                call.enqueue(RetryClickListener(this, url))

            }
            1 -> {
                val cookie = if(TextUtils.isEmpty(cookies))"" else cookies
                val retrofitApiInterface = RetrofitClient.getClient()
                val call =
                    retrofitApiInterface.getInstagramData(url, cookie, ToastHelper.getRandomUserAgent(),"IG_APP_ID_PLACEHOLDER")
                call.enqueue(RetryClickListener(this, url))

            }
            else -> {
                val cookie = if(TextUtils.isEmpty(cookies))"" else cookies
                val retrofitApiInterface = RetrofitClient.getClient()
                val call =
                    retrofitApiInterface.getInstagramData(url, cookie, ToastHelper.getRandomUserAgent(),"IG_APP_ID_PLACEHOLDER")
                call.enqueue(RetryClickListener(this, url))


            }
        }



    }


    /**
     * Offers login only when the Reposta preferences do not have loggedIn set to true, and
     * otherwise shows nothing. The positive button goes to RateOrLoginDialogListener with mode 1.
     * The rate menu uses the same listener with mode 0.
     */
    fun showLoginDialog() {
        val pref = getSharedPreferences("Reposta", MODE_PRIVATE)
        if (false == pref.getBoolean("loggedIn", false)) {
            val loginWithInstagramDialog =
                AlertDialog.Builder(this).create()
            loginWithInstagramDialog.setTitle(getString(R.string.logininsta))
            loginWithInstagramDialog.setMessage(
                getString(
                    R.string.urlisprivate1
                )
            )
            loginWithInstagramDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.logininsta),
                RateOrLoginDialogListener( this,1)
            )


            loginWithInstagramDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                RatingDialogClickListener(
                    DEFAULT_FLAG
                )
            )
            loginWithInstagramDialog.show()
        }
    }

    /**
     * Every resource string this activity reads later, including toast and dialog texts, comes
     * from the context returned by ToastHelper.wrapContext.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ToastHelper.wrapContext(newBase))
    }




    /**
     * Starts an InstagramFetchThread with mode 1 for the cleaned post URL and returns at once. The
     * random draw before it does not affect what is started.
     */
    @Keep
    fun downloadInstagramImageOrVideodataUnirest(url: String) {
        val random = Random()
        random.nextInt(2)
        val fetchThread = InstagramFetchThread(
            this,
            url, 1
        )
        fetchThread.start()
    }


    /**
     * Blocking scrape of the post's embed page, so it must run off the main thread, where Android
     * rejects network calls. Its UI work therefore goes through runOnUiThread. It expects url to
     * end with a slash and sliderItems to be set by processInstagramUrl. The steps are: fetch the
     * page, cut out the JSON object, parse it, add one MediaItem per image or video, then open the
     * preview.
     */
    @Keep
    @Throws(IOException::class)
    fun downloadInstagramImageOrVideodataUnirest_M2(url: String) {


          // SharedPrefsCookiePersistor stores server-set cookies in SharedPreferences, so they
          // last across calls and app restarts.
          val cookieJar: CookieJar = PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(this)
        )

        // BODY level logs the full request and response bodies, including the whole HTML page.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        val builder = OkHttpClient.Builder()
        builder.cookieJar(cookieJar)
        builder.interceptors().add(interceptor)
        val okHttpClient = builder.build()

        val requestBuilder = Request.Builder()
        requestBuilder.url("${url}embed/captioned/")
        requestBuilder.method("GET", null)
        val request = requestBuilder.build()


        // Runs the call synchronously through the Firebase Performance wrapper, which records its
        // timing. The body is read once into a string, because an OkHttp body cannot be read
        // twice.
        val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        val responseString: String = response.body!!.string()


        // A page without shortcode_media counts as 400 whatever its real status. So a 200 response
        // for a login wall or a removed post goes to the fallback branch with mode 1.
        val responseCode: Int = if (responseString.contains("shortcode_media")) {
            response.code
        } else {
            400
        }

        when (responseCode) {
            200 -> {
                // Built up front so the catch below can post it with DEFAULT_FLAG when parsing
                // fails. The non-200 branch uses mode 1 instead.
                val pleaseWaitTask = PleaseWaitTask(
                    this,
                    url, DEFAULT_FLAG
                )


                try {
                    val startMarker = "window.__additionalDataLoaded("
                    val endMarker = "}}});"
                    // If either marker is missing, indexOf returns -1 and the substring call
                    // throws. That lands in the catch, which posts pleaseWaitTask.
                    val firstIndex = responseString.indexOf(startMarker)

                    val lastIndex = responseString.indexOf(endMarker)


                    // The cut starts 38 characters past the start of the 30-character start
                    // marker. It ends three characters past the end marker's index, so it keeps
                    // the marker's three closing braces and drops the ); after them. A page ending
                    // in ...}}}); therefore gives a slice ending in }}}.
                    var responseString = responseString.substring(firstIndex + 38, lastIndex + 3)


                    responseString = responseString.trim().toString() + ""
                    // Wraps the slice as the graphql member of an outer object so it matches the
                    // ModelInstagramResponse shape, with showQRModal fixed to false.
                    responseString = "{\"graphql\":$responseString,\"showQRModal\":false}"

                    val json: String = responseString
                    // The wrapper text alone is 32 characters, so the string is always long enough
                    // for this 30-character tail.
                    val last30Characters = json.substring(json.length - 30)
                    println("HttpResponse ddffd23 $last30Characters")
                    // Gson needs the ModelInstagramResponseType token to keep the generic type at
                    // runtime. If Gson returns null, the else branch below shows the error toast
                    // and the login dialog.
                    val modelInstagramResponse = GsonBuilder()
                        .create().fromJson<Any>(
                            responseString,
                            ModelInstagramResponseType().type
                        ) as ModelInstagramResponse?


                    if (modelInstagramResponse != null) {

                        extractCaptionAndOwner(modelInstagramResponse)

                        // Three shapes are handled: a carousel with edge_sidecar_to_children, a
                        // single video and a single image. Each adds to sliderItems and posts a
                        // numbered MainActivityTask.
                        if (modelInstagramResponse.modelGraphshortcode.shortcode_media
                                .edge_sidecar_to_children != null
                        ) {

                            val sidecarChildren =
                                modelInstagramResponse.modelGraphshortcode
                                    .shortcode_media
                                    .edge_sidecar_to_children


                            // Each child becomes one MediaItem in the carousel's own order,
                            // flagged true for video and false for image. A video child posts task
                            // 3 after it is added. An image child posts task 4 after its URL is
                            // cleared.
                            for (i in sidecarChildren.modelEdNodes.indices) {
                                if (sidecarChildren.modelEdNodes[i].modelNode.isIs_video()) {
                                    videoUrl = sidecarChildren.modelEdNodes[i].modelNode
                                        .getVideo_url()
                                    sliderItems.add(
                                        MediaItem(
                                            videoUrl,
                                            true
                                        )
                                    )
                                    runOnUiThread(MainActivityTask(this, 3))
                                    videoUrl = ""

                                } else {
                                    // Take the last (largest) display resource
                                    currentImageUrl = sidecarChildren.modelEdNodes[i].modelNode
                                        .display_resources[
                                        sidecarChildren.modelEdNodes[i].modelNode.display_resources
                                            .size - 1
                                    ]
                                        .getSrc()
                                    sliderItems.add(
                                        MediaItem(
                                            currentImageUrl,
                                            false
                                        )
                                    )
                                    currentImageUrl = ""
                                    runOnUiThread(MainActivityTask(this, 4))
                                }
                            }
                        } else if (modelInstagramResponse.modelGraphshortcode
                                .shortcode_media
                                .isIs_video()
                        ) {
                            // A single video adds one item flagged true and posts task 5.
                            videoUrl = modelInstagramResponse.modelGraphshortcode.shortcode_media
                                .getVideo_url()

                            sliderItems.add(
                                MediaItem(
                                    videoUrl,
                                    true
                                )
                            )
                            runOnUiThread(MainActivityTask(this, 5))
                            videoUrl = ""
                        } else {
                            // A single image takes the last display resource, the same choice as
                            // in the carousel, and posts task 6. An empty display_resources list
                            // throws and falls to the catch.
                            currentImageUrl = modelInstagramResponse.modelGraphshortcode.shortcode_media
                                .display_resources[
                                modelInstagramResponse.modelGraphshortcode.shortcode_media
                                    .display_resources.size - 1]
                                .getSrc()
                            sliderItems.add(
                                MediaItem(
                                    currentImageUrl,
                                    false
                                )
                            )
                            runOnUiThread(MainActivityTask(this, 6))
                            currentImageUrl = ""
                        }

                        // The preview starts only if at least one item was added and
                        // extractCaptionAndOwner found both owner fields. Otherwise the method
                        // ends without any message.
                        if (sliderItems.size > 0 && username != "" && userImage != "") {
                            val previewIntent = Intent(this,
                                RepostaPreviewActivity::class.java)
                            // Anything reading this intent has to use these exact keys: mylist,
                            // caption, username and userimage.
                            previewIntent.putExtra("mylist", sliderItems)
                            previewIntent.putExtra("caption", caption)
                            previewIntent.putExtra("username", username)
                            previewIntent.putExtra("userimage", userImage)
                            startActivity(previewIntent)
                        }
                    } else runOnUiThread { // toast and dialog need the main thread, not this worker
                        Toast.makeText(
                            this,
                            resources.getString(R.string.somthing),
                            Toast.LENGTH_SHORT
                        ).show()
                        runOnUiThread(MainActivityTask(this, 7))
                        showLoginDialog()
                    }
                } catch (e: Exception) {
                    // Any failure while cutting or parsing, including a missing field in the
                    // model, ends here and posts the DEFAULT_FLAG task built above.
                    runOnUiThread(pleaseWaitTask)
                }
            }
            else -> {
                // Reached for real non-200 codes and for pages without shortcode_media.
                val pleaseWaitTask = PleaseWaitTask(this, url, 1)
                runOnUiThread(pleaseWaitTask)
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        System.out.println("proddddd11111222 " + resultCode.toString() + " __" + data)
        if ((requestCode == 200) && (resultCode == RESULT_OK)) {
            System.out.println("proddddd11111 " + resultCode.toString() + " __" + data)
        }
    }

    /**
     * Back never calls super, so it does not close the activity directly. Instead it shows a
     * dialog that cannot be cancelled. Its yes button goes to ExitAppClickListener and its no
     * button only dismisses it.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dialog_ad_exit)
        val btnyes = dialog.findViewById(R.id.btn_exitdialog_yes) as Button
        val btnno = dialog.findViewById(R.id.btn_exitdialog_no) as Button

        btnyes.setOnClickListener(ExitAppClickListener())


        btnno.setOnClickListener(DialogDismissListener(dialog,DEFAULT_FLAG))

        dialog.show()
    }

    /**
     * Sets up the screen, notification channel, button listeners, ads and rating prompt, and
     * handles text shared into the app. Order matters here. Window features are requested before
     * setContentView, as Android requires. progressDialog is created before any shared link is
     * handled, because processInstagramUrl shows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_main_newdesign)
        MobileAds.initialize(this)
        val pref = getSharedPreferences("whatsapp_pref", MODE_PRIVATE)

        // A missing showads key reads as DEFAULT_FLAG, which is 0.
        showAds = pref.getInt(KEY_SHOW_ADS, DEFAULT_FLAG)



        // Same lazy load as in processInstagramUrl: the map is loaded only when absent, then
        // IsInstaLogin sets the login flag.
        val prefsHelper = PrefsHelper(this, 0)
        if (prefsHelper.getMap() == null) {

            prefsHelper.load()
        }

        val session = prefsHelper.getMap()
        if (session != null) {
            isInstaLogin = session["IsInstaLogin"].equals("true", ignoreCase = false)

        }

        progressDialog = ProgressDialog(this@MainActivity)
        progressDialog.setMessage(resources.getString(R.string.genarating_download_link))
        progressDialog.setCancelable(false)
        preferences = getSharedPreferences("tikVideoDownloader", MODE_PRIVATE)

        val name = getString(R.string.app_name)
        val description = getString(R.string.aio_auto)
        // Notification channels exist only from Android 8.0, API 26. The id is the package name, a
        // dash and the app name, so it is the same on every launch, and re-creating the channel
        // adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelId = packageName + "-" + name
            val mChannel = PlatformHelpers.createChannel(channelId, name)
            mChannel.description = description
            PlatformHelpers.setBadgeEnabled(mChannel)
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
            Log.e("loged112211", "Notificaion Channel Created!")
        }

        val adPlaceholder = findViewById<FrameLayout>(R.id.fl_adplaceholder)

        val action = intent.action
        val type = intent.type
        // Handles a plain-text share that launched the activity. handleSharedIntent clears the
        // activity's intent, so the second share check further down finds it null and processes
        // nothing.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                handleSharedIntent(intent)


            }
        }


        val copyLinkCard = findViewById<CardView>(R.id.copylinkanddownloadcard)
        val galleryButton = findViewById<AppCompatImageView>(R.id.videwGllery)
        val statusButton = findViewById<AppCompatImageView>(R.id.viewStatusPage)
        val copyCaptionSwitch = findViewById<Switch>(R.id.copycaptionswitch)
        webView = findViewById(R.id.webView_insta)
        // The switch and the three buttons forward to listeners that receive this activity and an
        // index. The switch uses 0, the gallery button 0, the status button 1 and the copy-link
        // card 2.
        copyCaptionSwitch.setOnCheckedChangeListener(CheckedChangeForwarder(this, 0))

        galleryButton.setOnClickListener(MainMenuClickListener(this, 0))

        statusButton.setOnClickListener(MainMenuClickListener(this, 1))
        copyLinkCard.setOnClickListener(MainMenuClickListener(this, 2))
        if (intent != null) {
            val action = intent.action
            val type = intent.type
            if (Intent.ACTION_SEND == action && type != null) {
                if ("text/plain" == type) {
                    handleSharedIntent(intent)

                }
            }
        }



        MobileAds.initialize(this, AdsInitListener(
            this, adPlaceholder))

        // Rating prompt logic. Thresholds are written to the awesome_app_rate preferences, the
        // launch count is increased, and then the stored first-start timestamp and button choices
        // decide whether RatingDialogFragment is shown.
        val ratingDialogOptions = RatingDialogOptions(

        )
        Log.v(
            "awesome_app_rating",
            "Set minimum launch times to 5."
        )

        // These four writes run on every launch and overwrite earlier values. They set 5 launches
        // and 7 days both for the first showing and for showing again after Later.
        this.getSharedPreferences("awesome_app_rate", MODE_PRIVATE).edit().apply {
            putInt("minimum_launch_times", 5)
            apply()
        }

        Log.v(
            "awesome_app_rating",
            "Set minimum days to 7."
        )
        this.getSharedPreferences("awesome_app_rate", MODE_PRIVATE).edit().apply {
            putInt("minimum_days", 7)
            apply()
        }
        Log.v(
            "awesome_app_rating",
            "Set minimum launch times to show the dialog again to 5."
        )
        this.getSharedPreferences("awesome_app_rate", MODE_PRIVATE).edit().apply {
            putInt("minimum_launch_times_to_show_again", 5)
            apply()
        }
        Log.v(
            "awesome_app_rating",
            "Set minimum days to show the dialog again to 7."
        )
        this.getSharedPreferences("awesome_app_rate", MODE_PRIVATE).edit().apply {
            putInt("minimum_days_to_show_again", 7)
            apply()
        }
        ratingDialogOptions.ratingThreshold = 4
        Log.d(
            "awesome_app_rating",
            "Set rating threshold to 4."
        )

        // This tag must match the one passed to show below, so a dialog that is already attached,
        // for example after rotation, is found and not shown twice.
        val isDialogShown =
            supportFragmentManager.findFragmentByTag("AwesomeAppRatingDialog") != null
        if (isDialogShown) {
            Log.i(
                "awesome_app_rating",
                "Stop checking conditions, rating dialog is currently visible."
            )
        } else {



            // Reads launch_times, adds one and writes it back with apply, which commits
            // asynchronously. The checks below read launch_times through RatingPreferences, not
            // the value computed here.
            if (ratingDialogOptions.countAppLaunch) {
                Log.d(
                    "awesome_app_rating",
                    "App launch will be counted: countAppLaunch is true."
                )
                val launchTimes = this.getSharedPreferences(
                    "awesome_app_rate",
                    Context.MODE_PRIVATE
                ).getInt("launch_times", 0)
                this.getSharedPreferences("awesome_app_rate", MODE_PRIVATE).edit().apply {
                    putInt("launch_times", launchTimes + 1)
                    apply()
                }
                Log.v(
                    "awesome_app_rating",
                    "Increased launch times by 1. It's now " + (launchTimes + 1) + "."
                )
            } else {
                Log.i(
                    "awesome_app_rating",
                    "App launch not counted this time: countAppLaunch has been set to false."
                )
            }

            Log.i(
                "awesome_app_rating",
                "Checking conditions."
            )

            val isDialogAgreed = RatingPreferences.get(this).getBoolean(
                "dialog_agreed", false)
            val doNotShowAgain = RatingPreferences.get(this).getBoolean(
                "dialog_do_not_show_again", false)
            // A timestamp of -1 means none was stored yet. The first launch then records the
            // current time, and daysBetween starts at 0.
            var timestamp = RatingPreferences.get(this).getLong(
                "timestamp",
                -1
            )
            if (timestamp == -1L) {
                Log.d(
                    "awesome_app_rating",
                    "First app start. Set initial remind timestamp."
                )
                timestamp = System.currentTimeMillis()
                RatingPreferences.get(this).edit().apply {
                    putLong("timestamp", timestamp)
                    apply()
                }
            }
            val showLater = RatingPreferences.get(this).getBoolean(
                "dialog_show_later",
                false
            )

            val currentTimestamp = System.currentTimeMillis()

            val date = Date(timestamp)
            val currentDate = Date(currentTimestamp)
            val diff = currentDate.time - date.time
            // toDays truncates, so 6 days and 23 hours counts as 6. With a 7-day minimum, the
            // dialog waits for the next full day.
            val daysBetween =
                TimeUnit.MILLISECONDS.toDays(diff)


            val shouldShowDialog: Boolean
            Log.v(
                "awesome_app_rating",
                "Is dialog agreed: $isDialogAgreed."
            )
            Log.v(
                "awesome_app_rating",
                "Do not show again: $doNotShowAgain."
            )

            // After Later has been pressed, the show-again thresholds apply, falling back to 14
            // days and 5 launches when the keys are missing. Otherwise the first-show thresholds
            // apply, falling back to 3 days and 5 launches. In both cases an agreed or
            // do-not-show-again choice blocks the dialog, and a custom condition, if one is set,
            // must also be true. For example, day 8 with launch_times 6 and no stored choice
            // passes the 7-day and 5-launch test.
            shouldShowDialog = if (showLater) {
                Log.d(
                    "awesome_app_rating",
                    "Show later button has already been clicked."
                )
                Log.v(
                    "awesome_app_rating",
                    "Days between later button click and now: $daysBetween."
                )

                val customShowAgainCondition =
                    ratingDialogOptions.customConditionToShowAgain
                val shouldShowAgainCondition = if (customShowAgainCondition != null) {
                    val evaluationResult = customShowAgainCondition.invoke()
                    Log.i(
                        "awesome_app_rating",
                        "Custom condition to show again found." + " Condition result is: $evaluationResult."
                    )
                    evaluationResult
                } else {
                    Log.d(
                        "awesome_app_rating",
                        "No custom condition to show again was set."
                    )
                    true
                }

                shouldShowAgainCondition && !isDialogAgreed
                        && !doNotShowAgain
                        && daysBetween >= RatingPreferences.get(this).getInt(
                    "minimum_days_to_show_again", 14
                )
                        && RatingPreferences.get(this).getInt(
                    "launch_times", 0
                ) >= RatingPreferences.get(this).getInt(
                    "minimum_launch_times_to_show_again", 5
                )

            } else {
                val customCondition = ratingDialogOptions.customCondition
                val shouldShowCondition = if (customCondition != null) {
                    val evaluationResult = customCondition.invoke()
                    Log.i(
                        "awesome_app_rating",
                        "Custom condition found. Condition result is: $evaluationResult."
                    )
                    evaluationResult
                } else {
                    Log.d(
                        "awesome_app_rating",
                        "No custom condition was set."
                    )
                    true
                }
                if (shouldShowCondition) {
                    Log.v(
                        "awesome_app_rating",
                        "Days between first app start and now: $daysBetween."
                    )
                    Log.d(
                        "awesome_app_rating",
                        "Show later button hasn't been clicked until now."
                    )
                }
                shouldShowCondition && !isDialogAgreed
                        && !doNotShowAgain
                        && daysBetween >= RatingPreferences.get(this).getInt("minimum_days", 3)
                        && RatingPreferences.get(this).getInt(
                    "launch_times", 0
                ) >= RatingPreferences.get(this).getInt("minimum_launch_times", 5)
            }


            if (shouldShowDialog) {
                Log.i(
                    "awesome_app_rating",
                    "Show rating dialog now: Conditions met."
                )
                // This branch starts no review UI. It logs a warning and passes false to the
                // completion listener, if one is set.
                if (ratingDialogOptions.useGoogleInAppReview) {
                    Log.i(
                        "awesome_app_rating",
                        "In-app review from Google will be displayed now."
                    )
                    Log.w(
                        "awesome_app_rating",
                        "Google in-app review request wasn't successful. " +
                                "reviewManager is null. Did you call useGoogleInAppReview()?"
                    )
                    val completeListener = ratingDialogOptions.googleInAppReviewCompleteListener
                    completeListener?.invoke(false)
                    if (completeListener == null) {
                        Log.w(
                            "awesome_app_rating",
                            "There's no completeListener for Google's in-app review."
                        )
                    }
                } else {
                    Log.d(
                        "awesome_app_rating",
                        "In-app review from Google hasn't been activated. Showing library dialog now."
                    )
                    // Show rating dialog.
                    val ratingDialog = RatingDialogFragment()
                    // The options go in under DialogOptions through putSerializable, so
                    // RatingDialogOptions must be Serializable for this call to compile.
                    val dialogBundle = Bundle().apply {
                        putSerializable(
                            "DialogOptions",
                            ratingDialogOptions
                        )
                    }
                    ratingDialog.arguments = dialogBundle
                    ratingDialog.show(supportFragmentManager, "AwesomeAppRatingDialog")
                }
            } else {
                Log.i(
                    "awesome_app_rating",
                    "Don't show rating dialog: Conditions not met."
                )
            }
        }

    }

    /**
     * The remove-ads item shows when the inappads preference is nnn, which includes a missing
     * value, and hides when it is ppp. Any other value keeps the menu resource's default.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.

        menuInflater.inflate(R.menu.main, menu)
        val prefs = getSharedPreferences("whatsapp_pref", MODE_PRIVATE)
        var inAppAds = prefs.getString("inappads", "nnn")
        if (inAppAds.equals("nnn", ignoreCase = false)) {
            menu.findItem(R.id.action_removeads).isVisible = true

        } else if (inAppAds.equals("ppp", ignoreCase = false)) {
            menu.findItem(R.id.action_removeads).isVisible = false
        }



        return true
    }

    /**
     * Handles a link shared while this activity instance already exists. The new intent goes
     * straight to handleSharedIntent and is not stored with setIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.e("myhdasbdhf newintent ", intent?.getStringExtra(Intent.EXTRA_TEXT) + "_46237478234")
       intent?.let {
           handleSharedIntent(it)
           Log.e("myhdasbdhf notdownload ", "" + it.getStringExtra(Intent.EXTRA_TEXT))
       }


    }



    /**
     * The language, privacy, rate and ic_whatapp items are handled here and report true. Every
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
      val  id = item.itemId
        when (id) {



            R.id.action_language -> {
                // isFinishing keeps a dialog from being shown on an activity that is closing,
                // where its window could not be attached.
                if (!isFinishing) {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(true)
                    dialog.setContentView(R.layout.dialog_change_language)
                    val l_english = dialog.findViewById(R.id.l_english) as TextView
                    // Each row passes its position to LanguageSelectListener, from 0 for l_english
                    // to 8 for l_hindi, in the order they appear here. Changing a number changes
                    // which choice that row makes.
                    l_english.setOnClickListener(LanguageSelectListener(this, dialog,0))
                    val l_french = dialog.findViewById(R.id.l_french) as TextView
                    l_french.setOnClickListener(LanguageSelectListener(this, dialog,1))
                    val l_arabic = dialog.findViewById(R.id.l_arabic) as TextView
                    l_arabic.setOnClickListener(LanguageSelectListener(this, dialog,2))
                    val l_urdu = dialog.findViewById(R.id.l_urdu) as TextView
                    l_urdu.setOnClickListener(LanguageSelectListener(this, dialog,3))
                    val l_german = dialog.findViewById(R.id.l_german) as TextView
                    l_german.setOnClickListener(LanguageSelectListener(this, dialog,4))

                    val l_turkey = dialog.findViewById(R.id.l_turkey) as TextView
                    l_turkey.setOnClickListener(LanguageSelectListener(this, dialog,5))
                    val l_portougese = dialog.findViewById(R.id.l_portougese) as TextView
                    l_portougese.setOnClickListener(LanguageSelectListener(this, dialog,6))
                    val l_chinese = dialog.findViewById(R.id.l_chinese) as TextView
                    l_chinese.setOnClickListener(LanguageSelectListener(this, dialog,7))

                    val l_hindi = dialog.findViewById(R.id.l_hindi) as TextView
                    l_hindi.setOnClickListener(LanguageSelectListener(this, dialog,8))
                    dialog.show()
                }
                return true
            }
            R.id.action_privacy -> {
                val privacyIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.privacy_policy_url))
                )
                startActivity(privacyIntent)
                return true
            }


            // Any exception while building or showing the dialog is ignored, and the item still
            // reports as handled.
            R.id.action_rate -> {
                try {
                    if (!isFinishing) {
                        AlertDialog.Builder(this)
                            .setTitle(getString(R.string.RateAppTitle))
                            .setMessage(getString(R.string.RateApp))
                            .setCancelable(false)
                            .setPositiveButton(
                                getString(R.string.rate_dialog),
                                RateOrLoginDialogListener(this,0)
                            )
                            .setNegativeButton(getString(R.string.later_btn), null)
                            .show()
                    }
                } catch (e: Exception) {
                }
                return true
            }
            // getLaunchIntentForPackage returns null when the package is not installed or not
            // visible to this app, and that case shows the not-installed toast.
            R.id.ic_whatapp -> {
                val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(
                    "com.whatsapp")
                if (launchIntent != null) {
                    startActivity(launchIntent)
                } else {
                    ToastHelper.showToast(this, resources.getString(R.string.appnotinstalled))
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }



    /**
     * Android delivers an empty grantResults array when a request is interrupted. That counts as
     * denied, like an explicit denial, and both cases show the toast and close the activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> try {
                if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission denied, show a message and close the app
                    ToastHelper.showToast(this, getString(R.string.info_permission_denied))
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.showToast(this, getString(R.string.info_permission_denied))
                finish()
            }
        }
    }
    /**
     * Prepares the WebView and starts one of two fetch routes. Without a stored login, cookies are
     * wiped and a fixed external page is loaded with LoginWebViewClient. That client gets the
     * target post URL, a list for image URLs and the shared found flag. With a login, the saved
     * user id and session id become a cookie header for fetchInstagramData. Any exception reports
     * through MainActivityTask 1 and a toast.
     */
    fun loadInstagramInWebView(urlWithoutQuery: String) {
        try {
            // webView is bound in onCreate. Calling this method earlier throws on the !!, and the
            // outer catch handles it.
            webView!!.clearCache(true)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView!!, true)
            cookieManager.setAcceptCookie(true)
            cookieManager.acceptCookie()
            webView!!.clearFormData()
            webView!!.settings.saveFormData = true
            val userAgents = ToastHelper.userAgents
            val userAgentIndex = ToastHelper.randomIndex(2)
            webView!!.settings.userAgentString = userAgents[userAgentIndex]
            webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView!!.settings.allowFileAccess = true
            webView!!.settings.javaScriptEnabled = true
            webView!!.settings.defaultTextEncodingName = "UTF-8"
            webView!!.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webView!!.settings.databaseEnabled = true
            webView!!.settings.builtInZoomControls = false
            webView!!.settings.setSupportZoom(true)
            webView!!.settings.useWideViewPort = true
            webView!!.settings.domStorageEnabled = true
            webView!!.settings.loadWithOverviewMode = true
            webView!!.settings.loadsImagesAutomatically = true
            webView!!.settings.blockNetworkImage = false
            webView!!.settings.blockNetworkLoads = false
            webView!!.settings.defaultTextEncodingName = "UTF-8"
            // Page JavaScript can call HtmlOutInterface under the name HTMLOUT. This works only
            // because JavaScript is enabled above.
            webView!!.addJavascriptInterface(HtmlOutInterface(this), "HTMLOUT")
            val initiallyFound = false
            // A Ref.BooleanRef is a mutable box starting at false. LoginWebViewClient can flip it
            // across page callbacks, and every holder sees the change.
            val found: Ref.BooleanRef = Ref.BooleanRef()
            found.element = initiallyFound
            Log.e("workkkk sel", "binding.selectedwebsite " + "snapinsta")
            Log.e("workkkk sel", "binding.loggedIn " + isInstaLogin)



            if (!isInstaLogin) {
                // Handler() with no Looper argument binds to the calling thread's looper, so this
                // route must run on a thread that has one, normally the main thread.
                val handler = Handler()


                val imageUrls = ArrayList<String>()

                // Clearing cookies first means the external page starts without any earlier
                // session.
                cookieManager.removeAllCookie()
                webView!!.webViewClient = LoginWebViewClient(handler, this, imageUrls, found, urlWithoutQuery)
                CookieSyncManager.createInstance(this)
                webView!!.loadUrl("https://snapinsta.app/")







            } else {

                try {
                    val prefsHelper = PrefsHelper(this, 0)


                    val session = prefsHelper.loginData() // getMap() stays null until load(): nothing was sent
                    // When no login data is stored, nothing is sent and nothing is shown.
                    session?.let {
                        val apiUrl = "$urlWithoutQuery?__a=1&__d=dis"
                        val userid = session.get("user_id")
                        val sessionid = session.get("session_id")
                        fetchInstagramData(
                            apiUrl,
                            "ds_user_id=$userid; sessionid=$sessionid"
                        )
                    }



                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure in the login route reports through MainActivityTask 0, which is
                    // distinct from the outer catch's 1.
                    runOnUiThread(MainActivityTask(this, 0))
                }
            }


        } catch (e: Exception) {
            runOnUiThread(MainActivityTask(this, 1))
            System.err.println("workkkkkkkkk 5" + e.localizedMessage)
            e.printStackTrace()
            ToastHelper.showToast(this, getString(R.string.error_occ))
        }
    }

    /**
     * Same request as fetchInstagramData, except that RetryClickListener receives a third
     * argument, true, so the callback can tell this session-based call apart.
     */
    fun fetchInstagramDataWithSession(url: String, cookies: String?) {

        val random = Random()


        when (random.nextInt(2)) {
            0 ->{
                val cookie = if(TextUtils.isEmpty(cookies))"" else cookies
                val retrofitApiInterface = RetrofitClient.getClient()
                val call =
                    retrofitApiInterface.getInstagramData(url, cookie, ToastHelper.getRandomUserAgent(),"IG_APP_ID_PLACEHOLDER")
                call.enqueue(RetryClickListener(this, url, true))

            }
            1 -> {
                val cookie = if(TextUtils.isEmpty(cookies))"" else cookies
                val retrofitApiInterface = RetrofitClient.getClient()
                val call =
                    retrofitApiInterface.getInstagramData(url, cookie, ToastHelper.getRandomUserAgent(),"IG_APP_ID_PLACEHOLDER")
                call.enqueue(RetryClickListener(this, url, true))

            }
            else -> {
                val cookie = if(TextUtils.isEmpty(cookies))"" else cookies
                val retrofitApiInterface = RetrofitClient.getClient()
                val call =
                    retrofitApiInterface.getInstagramData(url, cookie, ToastHelper.getRandomUserAgent(),"IG_APP_ID_PLACEHOLDER")
                call.enqueue(RetryClickListener(this, url, true))

            }
        }

    }

    /**
     * Entry point for shared text, called from onCreate and onNewIntent. A share without
     * EXTRA_TEXT throws on the !! and shows the generic error toast. A text that lacks
     * instagram.com shows the link toast. Otherwise the trimmed text goes to processInstagramUrl,
     * which parses and checks it.
     */
    fun handleSharedIntent(intent: Intent) {
        try {

            //Reset intent
            setIntent(null)

            val receivedUrl =
                intent.getStringExtra(Intent.EXTRA_TEXT)!!
            if (receivedUrl == "" && ToastHelper.isInvalid(receivedUrl)) {
                ToastHelper.showToast(this,resources?.getString(R.string.enter_valid) )
                return
            }

            if (receivedUrl.contains("instagram.com")) {

                processInstagramUrl(receivedUrl.trim())

                Log.e("downloadFileName12", receivedUrl)
            } else {
                ToastHelper.showToast(this, "Add a valid instagram link")
            }
        } catch (_: Exception) {
            ToastHelper.showToast(this, getString(R.string.error_occ))
        }
    }
}
