/*
 * Wraps one untyped value together with an integer tag, so that a single class can act as many
 * different listeners, callbacks and helpers. Each constructor stores the value and its tag. Each
 * interface method then casts the value to the type it needs. Because of this, the caller must
 * only call methods that fit the value it supplied, or the cast throws ClassCastException. The tag
 * chooses a branch only in get, onFailed, onSuccess, toString and the one-int constructor. The
 * companion object keeps one shared instance, built with tag 0.
 */
package app.adapter.holder

import analytics.EventLogger

import android.Manifest
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import callback.ResultCallback
import app.callback2.BundleListener

import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.Gson
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.libs.androidnetworking.error.ANError
import com.permissionx.guolindev.request.PermissionBuilder
import com.elvaren.reposta.R
import com.elvaren.reposta.activities.SplashScreen
import com.elvaren.reposta.oldcode.models.adminpanel.AppSettings
import com.elvaren.reposta.oldcode.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7
import com.elvaren.reposta.onboarding.OnboardingActivity
import com.elvaren.reposta.utils.AdConfig
import com.elvaren.reposta.utils.ToastHelper
import com.elvaren.reposta.webservices.api.RetrofitApiInterface

import content.ContextHelper
import core.AnimationCallback
import core.ContentInfoWrapper
import crash.ReportController
import di.Checks
import di.ControllerTask
import di.InstanceHolder
import listener.ResponseListener
import pager.PageChangeListener
import permission.SpecialPermissions
import provider.ValueProvider
import recycler.BoundsCallback
import recycler.DefaultAnimator
import recycler.ItemBounds
import recycler.ItemLayoutParams
import recycler.ItemViewHolder
import recycler.LayoutManagerBase
import sheet.EdgeCallback
import sheet.SheetDialog
import stream.ByteSink
import viewcompat.InsetsListener
import viewcompat.ViewCommand
import viewcompat.WindowInsetsHolder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

import kotlinx.coroutines.CancellableContinuation

import org.bouncycastle.util.Encodable
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Most methods do not look at type and simply cast value. The only runtime guard is that cast, so
 * a holder built for one role fails fast when it is used for another.
 */
class TaggedHolder : AnimationCallback, BoundsCallback, ContentInfoWrapper, ResponseListener, InsetsListener,
    ObjectConstructor<Any?>, PageChangeListener, BundleListener, SuccessContinuation<Any?, Void?>,
    ResultCallback, ValueProvider, ByteSink, ViewCommand, Callback<Any?>, MediaViewListener {

    /**
     * Selects the container that the one-int constructor creates. It also selects branches in get
     * (11), onFailed and onSuccess (24), and toString (12).
     */
    @JvmField
    val type: Int

    /**
     * Holds every method's working object, and nothing resets it after construction. Because it is
     * a public JvmField var, callers of the (type, flag) constructor can assign it after building
     * the holder.
     */
    @JvmField
    var value: Any? = null

    /**
     * The flag is not read, and value stays null until something assigns it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Creates a fresh container from the tag. For example, 1 gives a HashSet, 10 a LinkedHashMap
     * (which putAll expects), 13 a HashMap and 18 a ByteArrayOutputStream (which the write methods
     * expect). Any other tag, including 0 from newInstance, falls to the else branch.
     */
    constructor(type: Int) {
        this.type = type
        this.value = when (type) {
            1 -> HashSet<Any?>()
            10 -> LinkedHashMap<Any?, Any?>()
            13 -> HashMap<Any?, Any?>()
            18 -> ByteArrayOutputStream()
            else -> SaveListener()
        }
    }

    /**
     * Detects restored app data through a marker file in the no-backup directory, which Android
     * leaves out of backups. If the marker is missing and has just been created, but the
     * preferences already hold entries, those entries must have come from a restore, so they are
     * wiped. Later runs find the marker and skip the whole check.
     */
    constructor(context: Context) {
        this.type = 20
        val sharedPreferences =
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        this.value = sharedPreferences
        val noBackupFilesDir = ContextHelper.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // Reads the preference map under the holder's own lock, so the check is not
                    // interleaved with the clear below.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // Uses commit rather than apply, so the clear is written to disk
                            // before the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Failing to create the marker is only logged, and the preferences
                // are left as they are.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(info: ContentInfo) {
        this.type = 12
        this.value = info
    }

    /**
     * Wraps the array without copying it and sets a big-endian byte order, which getShortAt relies
     * on. The limit must not exceed bytes.size; otherwise Buffer.limit throws
     * IllegalArgumentException. Because the limit is set from position 0, remaining() equals
     * length afterwards.
     */
    constructor(bytes: ByteArray, length: Int) {
        this.type = 15
        this.value = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Uses a null check both before and inside the class lock, so only the first caller pays
         * for synchronization. Concurrent first callers still end up sharing one TaggedHolder(0).
         */
        @JvmStatic
        fun newInstance(): TaggedHolder {
            if (instance == null) {
                synchronized(TaggedHolder::class.java) {
                    if (instance == null) {
                        instance = TaggedHolder(0)
                    }
                }
            }
            return instance!!
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * With tag 11 the value itself is the result. Any other tag treats value as an InstanceHolder
     * and passes its instance through Checks.checkProvided before returning it.
     */
    override fun get(): Any? {
        when (type) {
            11 -> {
                return value
            }
            else -> {
                val provided = (value as InstanceHolder).instance
                Checks.checkProvided(provided)
                return provided
            }
        }
    }

    /**
     * Forwards only video completion to the YhZ field of the wrapped ad, and does nothing when
     * that field is null. All other media events below are accepted and ignored.
     */
    override fun onComplete(mediaView: MediaView) {
        val callback = (value as FacebookRtbNativeAd).YhZ
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    override fun onVolumeChange(mediaView: MediaView, volume: Float) {
    }

    /**
     * Resumes the suspended coroutine stored in value with the outcome of the call. A 2xx response
     * with a body resumes with that body. A 2xx response without one, for example 204 No Content,
     * resumes with KotlinNullPointerException that names the interface method, read from the
     * request's Invocation tag. Any non-2xx response resumes with HttpException.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val isSuccessful = response.isSuccessful
        val continuation = value as CancellableContinuation<Any?>
        if (isSuccessful) {
            val body = response.body()
            if (body == null) {
                val request = call.request()
                val invocation = Invocation::class.java.cast(request.tags[Invocation::class.java])!!
                continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from "
                        + RetrofitApiInterface::class.java.name + "." + invocation.method().name
                        + " was null but response body type was declared as non-null")))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    /**
     * Transport or conversion failures resume the same continuation with the thrown error, so the
     * suspended caller sees it as an exception.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val exception = Result.failure<Any?>(t)
        val continuation = value as CancellableContinuation<Any?>
        continuation.resumeWith(exception)
    }

    /**
     * Tag 24 treats value as the Instagram screen and loads a fixed page into its WebView. Every
     * other tag treats value as the TikTok screen and loads its own fixed page.
     */
    override fun onFailed() {
        when(type) {
            24 -> (((value as InstagramDownloadCloudBypassWebview_method_0).binding.webView) as WebView).loadUrl("https://snapsave.app")
            else -> (((value as TikTokDownloadCloudBypassWebview_method_7).binding.webView) as WebView).loadUrl("http://downloader.example/")
        }
    }

    /**
     * Runs as a Task continuation once app settings arrive. With null settings it only logs a
     * warning and completes, without sending cached reports. Otherwise it logs app exception
     * events, sends the stored reports on the controller's worker executor and then marks unsent
     * reports as handled. Both paths return an already-completed Task.
     */
    override fun then(appSettingsResult: Any?): Task<Void?> {
        return if (appSettingsResult == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null as Throwable?)
            Tasks.forResult(null as Void?)
        } else {
            val task = value as ControllerTask
            ReportController.logAppExceptionEvents(task.controller as ReportController)
            val controller = task.controller as ReportController
            controller.reportingCoordinator.sendReports(null, controller.worker.executor)
            controller.unsentReportsHandled.trySetResult(null)
            Tasks.forResult(null as Void?)
        }
    }

    /**
     * Forwards every bundle as an event with origin "clx" and name "_ae".
     */
    override fun onBundle(params: Bundle?) {
        (value as EventLogger).logEvent("clx", "_ae", params)
    }

    /**
     * Handles the admin panel API reply. When "status" is true, the raw JSON is saved to the
     * shared preferences file, read back and parsed with Gson into AppSettings. Ad IDs are then
     * copied into AdConfig and the social media list is rebuilt. When status is false, nothing
     * changes. A null response, a missing "status" key, failed parsing or empty lists all throw,
     * and the catch falls back to SplashScreen.getExistingAdminPanelData.
     */
    override fun onResponse(response: JSONObject?) {
        val context = value as Context
        try {
            println("Apidata datais  " + response!!.toString())
            val jsonObject = JSONObject(response.toString())
            val success = jsonObject.getBoolean("status")
            if (success) {
                val preferences = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                preferences.edit()
                val editor = preferences.edit()
                editor.putString("adminpanelapidata", response.toString())
                editor.apply()
                val storedPreferences = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                storedPreferences.edit()
                var appSettings: AppSettings? = null
                try {
                    // If parsing fails, appSettings stays null, and the !! below throws into the outer
                    // catch, which falls back to the stored admin panel data.
                    appSettings = Gson()
                        .fromJson(storedPreferences.getString("adminpanelapidata", "oopsDintWork"),
                            AppSettings::class.java)
                } catch (e: Exception) {
                }
                // admob
                if (appSettings!!.adIds != null) {
                    // Only the first ad ID entry is used. An empty list throws
                    // IndexOutOfBoundsException, which leads to the fallback.
                    val adIds = appSettings.adIds[0]
                    AdConfig.bannerStatus = adIds.bannerIDStatus
                    AdConfig.interstitialStatus = adIds.intIDStatus
                    adIds.rewardVideoIDStatus
                    AdConfig.nativeAdStatus = adIds.nativeAdIDStatus
                    adIds.intClicks
                    AdConfig.nativeAdId = adIds.nativeAdID
                    adIds.rewardVideoID
                    adIds.rewardVideoID
                    AdConfig.interstitialId = adIds.intID
                    AdConfig.bannerId = adIds.bannerID
                    context.resources.getString(R.string.AdmobAppId)
                    appSettings.settings[0].newUi
                }
                // social medai
                if (appSettings.socialMedias != null) {
                    // Reuses the existing list by clearing it, so any code still holding that
                    // reference sees the new contents. A new list is created only on the first
                    // run.
                    if ((ToastHelper.socialMedias != null)) {
                        ToastHelper.socialMedias!!.clear()
                    } else {
                        ToastHelper.socialMedias = ArrayList()
                    }
                    // Keeps only entries whose status is 1 and stores their sources lowercased in
                    // the default locale. For example, source "Instagram" with status 1 is stored
                    // as "instagram", while status 0 is skipped.
                    for (media in appSettings.socialMedias) {
                        if (media.status == 1) {
                            ToastHelper.socialMedias!!.add(media.source.lowercase(Locale.getDefault()))
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            println("Apidata error " + e.message)
            SplashScreen.getExistingAdminPanelData(context)
        }
    }

    /**
     * A network error leads to the same fallback to stored admin panel data as a parse failure
     * does.
     */
    override fun onError(anError: ANError?) {
        anError!!.printStackTrace()
        println("Apidata error " + anError.message)
        val context = value as Context
        SplashScreen.getExistingAdminPanelData(context)
    }

    // Animates a disappearing holder: moves it when its position changed, otherwise queues its removal.
    fun animateMove(holder: ItemViewHolder, preInfo: ItemBounds, postInfo: ItemBounds?) {
        val recyclerView = value as RecyclerView
        // Pulls the holder out of the scrap list and registers it as an animating view, so it
        // stays attached while it animates away.
        recyclerView.mRecycler.unscrapView(holder)
        recyclerView.addAnimatingView(holder)
        // Blocks recycling while the animation runs.
        holder.setIsRecyclable(false)
        val moveAnimator = (recyclerView.mItemAnimator as DefaultAnimator)
        val fromX = preInfo.left
        val fromY = preInfo.top
        val view = holder.itemView
        // Without post-layout bounds, the view's current position is the target. For example,
        // preInfo (0,100) with view.top 40 becomes a move from y 100 to 40.
        val toX = if (postInfo == null) view.left else postInfo.left
        val toY = if (postInfo == null) view.top else postInfo.top
        val moved: Boolean
        // A removed holder, or one whose position has not changed, is queued as a pending removal
        // instead of being moved. That branch always reports work.
        if (!holder.isRemoved && (fromX != toX || fromY != toY)) {
            // Lays the view out at its final position before the move is requested.
            view.layout(toX,
                toY,
                view.width + toX,
                view.height + toY)
            moved = moveAnimator.animateMove(holder, fromX, fromY, toX, toY)
        } else {
            moveAnimator.resetAnimation(holder)
            moveAnimator.pendingRemovals.add(holder)
            moved = true
        }
        if (moved) {
            // Schedules the animation pass only when the animator reported that it has something
            // to run.
            recyclerView.postAnimationRunner()
        }
    }

    /**
     * Rebuilds the edge-to-edge callback each time the insets change. The old callback is removed
     * first and the new one is added only if it is absent, so the behavior never holds a stale or
     * duplicate callback. The insets are returned unchanged, so other listeners still receive
     * them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val dialog = value as SheetDialog
        val oldCallback = dialog.edgeToEdgeCallback
        if (oldCallback != null) {
            dialog.behavior.callbacks.remove(oldCallback)
        }
        dialog.edgeToEdgeCallback = EdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback.setWindow(dialog.window)
        val behavior = dialog.behavior
        val paddingAndMarginDrawerListener = dialog.edgeToEdgeCallback
        val callbacks = behavior.callbacks
        if (!callbacks.contains(paddingAndMarginDrawerListener)) {
            callbacks.add(paddingAndMarginDrawerListener)
        }
        return insets
    }

    // Animates an appearing holder: moves it when its position changed, otherwise fades it in.
    fun animateChange(holder: ItemViewHolder, preInfo: ItemBounds?, postInfo: ItemBounds) {
        val mAdapter = value as RecyclerView
        holder.setIsRecyclable(false)
        val mMovingItems = (mAdapter.mItemAnimator as DefaultAnimator)
        val diff: Boolean
        // A move is animated only when earlier bounds exist and differ. For example, (0,0) to
        // (0,50) moves, while a null preInfo or equal bounds fades the item in from alpha 0
        // through the pending additions.
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            diff = mMovingItems.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            mMovingItems.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            mMovingItems.pendingAdditions.add(holder)
            diff = true
        }
        if (diff)
            mAdapter.postAnimationRunner()
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    override fun onSuccess(result: String?) {
        when(type) {
            24 -> (((value as InstagramDownloadCloudBypassWebview_method_0).binding.webView) as WebView).loadUrl(result)
            else -> (((value as TikTokDownloadCloudBypassWebview_method_7).binding.webView) as WebView).loadUrl(result)
        }
    }

    /**
     * Sorts the requested permissions into special and normal sets. LinkedHashSet keeps the
     * request order and drops duplicates.
     */
    fun createPermissionRequest(vararg permissions: String): PermissionBuilder {
        val permList = permissions.toList()
        val specialList = LinkedHashSet<String>() // special permissions
        val deniedList = LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        val mActivity = value as OnboardingActivity
        val targetSdkVersion = mActivity.applicationInfo.targetSdkVersion
        for (permission in permList) {
            if (SpecialPermissions.all.contains(permission)) {
                specialList.add(permission)
            } else {
                deniedList.add(permission)
            }
        }
        if (specialList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Because && binds tighter than ||, this is true on API 29 for any target, and on API
            // 30 only when the target SDK is below 30. In those cases background location is
            // requested as a normal permission.
            val below30 = sdkInt == Build.VERSION_CODES.Q || sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R
            if (below30) {
                specialList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                deniedList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        if (specialList.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            // On API 33 and later, with a target of 33 or later, notifications become an ordinary
            // runtime permission and move to the normal set.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                specialList.remove(Manifest.permission.POST_NOTIFICATIONS)
                deniedList.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        return PermissionBuilder().apply {
            // Starts the builder with fresh empty sets and Ahx set to -1 before it receives the
            // activity and the two computed sets.
            Ahx = -1
            YhXde = LinkedHashSet<String>()
            YJN = LinkedHashSet<String>()
            YJMde = LinkedHashSet<String>()
            YJKfr = LinkedHashSet<String>()
            LinkedHashSet<String>()
            EJFgt = LinkedHashSet<String>()
            coJ_2 = LinkedHashSet<String>()
            activity = mActivity
            normalPermissions = deniedList
            specialPermissions = specialList
        }
    }

    /**
     * Copies entries into the LinkedHashMap held in value, accepting only the listed types. Nulls
     * are stored as they are. Primitive arrays are boxed, so IntArray [1,2] is stored as
     * Array<Int> [1,2]. Any other type, such as Short or a List, throws IllegalArgumentException,
     * and entries copied before it stay in the map.
     */
    fun putAll(values: HashMap<String, Any?>) {
        for ((key, item) in values) {
            val map = value as LinkedHashMap<String, Any?>
            var converted = item
            if (item != null) {
                val valueType = item::class
                converted = when (valueType) {
                    Boolean::class, Byte::class, Int::class, Long::class, Float::class, Double::class,
                    String::class, Array<Boolean>::class, Array<Byte>::class, Array<Int>::class,
                    Array<Long>::class, Array<Float>::class, Array<Double>::class, Array<String>::class -> item
                    BooleanArray::class -> (item as BooleanArray).toTypedArray()
                    ByteArray::class -> (item as ByteArray).toTypedArray()
                    IntArray::class -> (item as IntArray).toTypedArray()
                    LongArray::class -> (item as LongArray).toTypedArray()
                    FloatArray::class -> (item as FloatArray).toTypedArray()
                    DoubleArray::class -> (item as DoubleArray).toTypedArray()
                    else -> throw IllegalArgumentException("Key $key has invalid type $valueType")
                }
            }
            map.put(key, converted)
        }
    }

    /**
     * Only tag 12 prints the wrapped ContentInfo. Other tags use the default object string.
     */
    override fun toString(): String {
        return when (type) {
            12 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Subtracts the item decoration's top inset and the top margin. For example, top 100, inset 8
     * and margin 4 give 88.
     */
    override fun getDecoratedTopWithMargins(child: View): Int {
        val layoutParams = child.layoutParams as ItemLayoutParams
        return child.top - (child.layoutParams as ItemLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    /**
     * Adds the item decoration's bottom inset and the bottom margin. For example, bottom 200,
     * inset 8 and margin 4 give 212.
     */
    override fun getDecoratedBottomWithMargins(child: View): Int {
        val layoutParams = child.layoutParams as ItemLayoutParams
        return child.bottom + (child.layoutParams as ItemLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    /**
     * Rethrows any stream failure as an unchecked RuntimeException. A null array fails inside
     * write and is wrapped in the same way.
     */
    fun writeBytes(input: ByteArray?) {
        try {
            (value as ByteArrayOutputStream).write(input);
        } catch (e: Exception) {
            throw RuntimeException(e.message, e);
        }
    }

    /**
     * Pushes the view a full width off screen and hides it when the behavior allows dismissal.
     * Direction 0 under RTL, or direction 1 under LTR, shifts it left. For example, width 300,
     * direction 0 and LTR shift it right by 300.
     */
    override fun onSwipeDismiss(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.swipeDirection
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun getClipData(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * Returns the layout height minus the bottom padding, the lowest coordinate children may
     * reach. For example, 800 − 16 = 784.
     */
    override fun getRemainingSpace(): Int {
        return (value as LayoutManagerBase).layoutHeight - (value as LayoutManagerBase).paddingBottom
    }

    override fun getChildAt(position: Int): View? {
        return (value as LayoutManagerBase).getChildAt(position)
    }

    /**
     * Uses the top padding as the starting edge, which pairs with the bottom bound above.
     */
    override fun getParentStart(): Int {
        return (value as LayoutManagerBase).paddingTop
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Appends the object's encoded bytes. Encoding failures are rethrown as RuntimeException, as
     * in writeBytes.
     */
    fun writeEncodable(encodable: Encodable) {
        try {
            (value as ByteArrayOutputStream).write(encodable.encoded)
        } catch (e: java.lang.Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Writes the int big-endian, most significant byte first. ByteArrayOutputStream.write keeps
     * only the low 8 bits of each shift, so 0x01020304 becomes 01 02 03 04.
     */
    fun writeInt(input: Int) {
        (value as ByteArrayOutputStream).write(input ushr 24)
        (value as ByteArrayOutputStream).write(input ushr 16)
        (value as ByteArrayOutputStream).write(input ushr 8)
        (value as ByteArrayOutputStream).write(input)
    }

    /**
     * Allocates the class held in value without running any constructor. Fields keep JVM defaults,
     * and initializers are skipped.
     */
    override fun construct(): Any? {
        val type = value as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of " + type + ". "
                + "Registering an InstanceCreator or a TypeAdapter for "
                + "this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    /**
     * Reads a big-endian short at an absolute index within the limit and does not move the
     * position. For example, with limit 6, index 4 reads bytes 4 and 5, while index 5 returns -1
     * because fewer than two bytes remain.
     */
    fun getShortAt(index: Int): Short {
        if ((value as ByteBuffer).remaining() - index >= 2) {
            return (value as ByteBuffer).getShort(index)
        }
        return -1
    }
}
