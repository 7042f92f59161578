/*
 * Bundles many small deferred jobs into one Runnable. Each instance holds a target object and an
 * integer kind, both fixed at construction, and run() switches on kind to cast the target and
 * perform the matching action. The actions include loading emoji font metadata, updating lifecycle
 * and input-field state, saving a string queue to shared preferences, writing a key snapshot and
 * driving a download priority queue. The longer actions sit in private helpers that read the same
 * target field. Kinds 0 through 28 have their own branches, and any other kind treats the target
 * as a TimedSemaphore and ends its period.
 */
package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import callbacks.Callback
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.elvaren.reposta.R
import com.elvaren.reposta.activities.SubscriptionActivity
import com.elvaren.reposta.oldcode.snapchatstorysaver.SnapChatBulkStoryDownloader
import com.elvaren.reposta.utils.ToastHelper
import com.elvaren.reposta.webservices.DownloadVideosMain
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.exception.FetchException
import compat.ContextCompat
import downloader.PriorityQueueProcessor
import emoji.FontMetadataLoader
import executors.SerialExecutor
import files.FileMappings
import inputfield.DropdownIconDelegate
import inputfield.ToggleIconDelegate
import java.io.ByteArrayInputStream
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import jobs.JobRunnable
import keys.KeysMap
import keys.KeysWriter
import kotlinx.coroutines.COM3_2
import listener.DownloadListener
import metadata.KeysPersister
import options.NetworkType
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.concurrent.TimedSemaphore
import pending.PendingTask
import receiver.ReceiveTask
import sheet.StateSettler
import stories.StoryCallback
import storage.DownloadStore
import storage.SharedPreferencesQueue
import streams.StreamTasks
import support.IntentRequest
import support.MetadataRepo
import tasks.TaskRunnable
import typeface.TypefaceFactory
import urls.UrlUtils
import util.Utils
import work.TaskScheduler

/**
 * Every job shares this one Runnable type, and the pair (kind, target) cannot change after
 * construction.
 */
class DispatchRunnable: Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 28 are matched explicitly, and every other value
     * falls through to the semaphore branch.
     */
    @JvmField
    val kind: Int
    /**
     * The object each branch casts and acts on. It may be null, but only kind 8 accepts null,
     * through its safe call; every other branch fails its cast on a null target.
     */
    @JvmField
    val target: Any?

    // 13
    constructor(target: Callback?) { kind = 13; this.target = target as kotlin.jvm.internal.CoYr4? }
    // any kind
    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }
    // 27
    constructor(target: ReceiveTask?, acceptIncoming: Int, acceptingBluetoothAddress: String?) {
        // Kind 27 makes run() shut down this task's channel.
        kind = 27; this.target = target
    }

    /**
     * Runs on whatever thread executes this Runnable, and each branch takes its own locks where it
     * touches shared state.
     */
    override fun run() {
        when (kind) {
            0 -> StreamTasks.process((target as ByteArrayInputStream))
            1 -> (target as DeferredTask).perform()
            2 -> {
                val loader = target as FontMetadataLoader
                // Returns early when no callback is registered. The check is made under the
                // loader's lock, so it sees a consistent value even if another thread clears the
                // callback.
                synchronized(loader.lock) { if (loader.callback == null) return }
                try {
                    val fontInfo = loader.fetchFonts()
                    val result = fontInfo.resultCode
                    if (result == 2) {
                        synchronized(loader.lock) { }
                    }
                    // A non-zero result code becomes an exception, so the catch below reports it
                    // through onFailed like any other failure.
                    if (result != 0) {
                        throw java.lang.RuntimeException("fetchFonts result is not OK. ($result)")
                    }
                    val cfg: MetadataRepo
                    try {
                        // The trace sections are nested: the outer one covers building the
                        // typeface and mapping the file, and the inner one covers parsing the
                        // metadata. Each finally ends the section its own try began, so begin and
                        // end calls stay balanced even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = TypefaceFactory.impl.createFromFontInfo(
                            loader.context, arrayOf(fontInfo), 0
                        )
                        val emojis: MappedByteBuffer? = FileMappings.mapFile(
                            loader.context,
                            fontInfo.uri
                        )
                        // The repository needs both the typeface and the mapped font file, so if
                        // either is missing the load is reported as a failure.
                        if (emojis == null || typeface == null) {
                            throw java.lang.RuntimeException("Unable to open file.")
                        }

                        cfg = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, Utils.readMetadata(emojis))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock, so one cleared during loading
                    // receives nothing. cleanUp runs after the result is delivered, on both the
                    // success and the failure path.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(cfg)
                    }
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(t)
                    }
                    loader.cleanUp()
                }
            }
            3 -> processPriorityQueue()
            4 -> (target as androidx.activity.cOPde_2).invalidateOptionsMenu()
            5 -> {
                val target = (target as androidx.activity.CoYr4)
                // The stored runnable runs at most once, because the field is cleared afterwards
                // and a later dispatch finds null.
                target.CoB?.run()
                target.CoB = null
            }
            6 -> androidx.activity.COR_2.Ahx((target as androidx.activity.COR_2))
            // If CoB is zero, cOC is set and ON_PAUSE is sent. ON_STOP follows only when coVde is
            // zero and cOC is set, either in this run or an earlier one, and COX is then set.
            7 -> {
                val activityLifecycleCallbacksDispatcher = target as androidx.lifecycle.Com5w2_2
                val counter = activityLifecycleCallbacksDispatcher.CoB
                val lifecycle = activityLifecycleCallbacksDispatcher.nJF
                if (counter == 0) {
                    activityLifecycleCallbacksDispatcher.cOC = true
                    lifecycle.YhXde(androidx.lifecycle.COR_2.ON_PAUSE)
                }
                if (activityLifecycleCallbacksDispatcher.coVde == 0 && activityLifecycleCallbacksDispatcher.cOC) {
                    lifecycle.YhXde(androidx.lifecycle.COR_2.ON_STOP)
                    activityLifecycleCallbacksDispatcher.COX = true
                }
            }
            8 -> (target as COM3_2?)?.ahx(null)
            9 -> {
                val view: View = target as View
                val imm = ContextCompat.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )
                // SHOW_IMPLICIT asks for the keyboard without forcing it. Because of the !!, a
                // missing InputMethodManager throws here.
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            10 -> (target as com.google.android.material.timepicker.YJN_2).cOPde()
            11 -> com.onesignal.core.internal.application.impl.aux_2.Ahx(target as com.onesignal.common.threading.Ahx_2)
            12 -> com.onesignal.core.internal.purchases.impl.YhZ_2.aux(target as com.onesignal.core.internal.purchases.impl.YhZ_2)
            13 -> ((target as kotlin.jvm.internal.CoYr4) as Callback).invoke()
            14 -> DownloadVideosMain.start(target as String)
            15 -> {
                val activity = target as SubscriptionActivity
                ToastHelper.showMessage(activity, activity.resources.getString(R.string.cancekdbilling))
            }
            16 -> (target as Callback).invoke()
            17 -> {
                val scheduler = target as TaskScheduler
                // Wraps the scheduler in a kind-13 job and hands that job to the scheduler's own
                // executor.
                val job = JobRunnable(scheduler, 13)
                (scheduler.executor as SerialExecutor).submit(job)
            }
            18 -> persistQueue()
            19 -> {
                val request = (target as IntentRequest)
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // Logs the timeout and then completes the waiting task with null. trySetResult
                // does nothing if the task has already completed, so a late timeout cannot collide
                // with a normal finish.
                request.taskSource.trySetResult(null)
            }
            20 -> flushSnapshot()
            21 -> {
                val settler = target as StateSettler
                // isPosted is cleared first, so a new settle can be posted while this one runs.
                settler.isPosted = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val state = behavior.EJFgt
                // If EJFgt says settling continues, settleTo is called again with the same target.
                // Otherwise, when YJKfr is 2, the target state is applied directly.
                if (state != null && state.continueSettling()) {
                    settler.settleTo(settler.targetState)
                } else if (behavior.YJKfr == 2) {
                    behavior.NJJhy(settler.targetState)
                }
            }
            22 -> PendingTask.execute(target as PendingTask)
            23 -> {
                val callback = (target as StoryCallback)
                ToastHelper.showToast((callback.activity as SnapChatBulkStoryDownloader), "Profile Has No Public Data Found, Try Another Profile")
            }
            24 -> {
                val delegate = target as ToggleIconDelegate
                delegate.setIconChecked(true)
            }
            25 -> {
                val delegate = (target as DropdownIconDelegate)
                // Syncs both the icon's checked state and the cached popupShowing flag with
                // whether the popup is actually open when this runs.
                val popupShowing = delegate.autoCompleteView.isPopupShowing

                delegate.setIconChecked(popupShowing)
                delegate.popupShowing = popupShowing
            }
            26 -> (target as TextInputLayout).COX.requestLayout()
            27 -> {
                val receiveTask = target as ReceiveTask
                try {
                    // A failure to shut down the channel is only printed, so the runnable still
                    // returns normally.
                    receiveTask.channel.shutdown()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            28 -> {
                // Functions.run rethrows a checked exception from the runnable as an unchecked
                // one, so run() can call it without declaring any exceptions.
                Functions.run((target as Functions.FailableRunnable<Throwable>))
            }
            else -> (target as TimedSemaphore).endOfPeriod()
        }
    }

    /**
     * Writes the whole queue as one string under queueName. Iterating while holding the deque's
     * lock keeps other threads that lock it from changing it mid-write. Example: items a and b
     * with the separator ',' are stored as "a,b,", and an empty queue is stored as an empty
     * string.
     */
    private fun persistQueue() {
        val queue = target as SharedPreferencesQueue
        synchronized(queue.items as ArrayDeque<*>) {
            val editor = (queue.preferences as SharedPreferences).edit()
            val queueName = queue.queueName as String
            // Every item is followed by the separator, the last one included.
            val builder = StringBuilder()
            for (item in queue.items as ArrayDeque<String>) {
                builder.append(item)
                builder.append(queue.itemSeparator as String)
            }
            // commit() writes synchronously, so this call blocks until the value is stored.
            editor.putString(queueName, builder.toString()).commit()
        }
    }

    /**
     * Clears cOC, then copies the key map under the observer's lock, but only when CoB is marked.
     * The write happens after the lock is released, so slow storage does not block other threads
     * that lock the observer. An unmarked reference skips the write entirely.
     */
    private fun flushSnapshot() {
        val observer = target as androidx.room.coVde_2
        (observer.cOC as AtomicReference<Any?>).set(null)
        var newVersions: Map<String, String>? = null
        synchronized(observer) {
            if ((observer.CoB as AtomicMarkableReference<Any?>).isMarked) {
                val keysMap = ((observer.CoB as AtomicMarkableReference<Any?>).reference as KeysMap)
                synchronized(keysMap) {
                    // The copy is taken under the map's own lock and wrapped as unmodifiable, so
                    // later changes to the live map do not alter what is written.
                    newVersions = Collections.unmodifiableMap(HashMap(keysMap.entries))
                }
                val markable = observer.CoB as AtomicMarkableReference<Any?>
                // Only the mark is cleared, and the map reference stays the same.
                markable.set(markable.reference as KeysMap, false)
            }
        }
        // Writes the snapshot using the persister's identifier and the observer's coVde value.
        newVersions?.let { versions ->
            val persister = observer.COX as KeysPersister
            (persister.writer as KeysWriter).writeKeys(persister.identifier as String, versions, observer.coVde)
        }
    }

    /**
     * Runs one pass of the priority loop. When the processor is active and the manager can accept
     * work, it reads pending downloads in priority order and tries each in turn. The pass stops
     * when the manager is full, the processor stops, the list ends, or a remote download finds no
     * network. If no item was eligible to start, the backoff grows. Whenever the processor is
     * still active at the end, the next pass is scheduled.
     */
    private fun processPriorityQueue() {
        val processor = target as PriorityQueueProcessor
        if (processor.isActive()) {
            if (processor.downloadManager.canAcceptDownload() && processor.isActive()) {
                val downloads: List<Download> = synchronized(processor.lock) {
                    try {
                        (processor.downloadProvider.downloadStore as DownloadStore).getPendingDownloads(processor.prioritySort)
                    } catch (e: java.lang.Exception) {
                        // A store failure is treated as an empty list, which leads to backoff
                        // instead of an exception.
                        emptyList()
                    }
                }
                // With no pending downloads or no network, the pass is idle and goes straight to
                // the backoff step.
                val idle = downloads.isEmpty() || !Utils.isNetworkAvailable(
                    processor.networkInfoProvider.context
                )
                // Stays set unless at least one download could be started.
                var backoff = true
                if (!idle) {
                    // page walks the list from 0 up to index, and the loop exits once it has
                    // handled the last item.
                    val index = downloads.lastIndex
                    var page = 0

                    while (processor.downloadManager.canAcceptDownload() && processor.isActive()) {
                        val downloadInfo = downloads[page] as DownloadInfo
                        val isLocal = UrlUtils.isLocalUrl(
                            downloadInfo.nJY()
                        )
                        // A non-local item that finds no network ends the whole pass, so any local
                        // items after it are not reached.
                        if (!isLocal && !Utils.isNetworkAvailable(
                                processor.networkInfoProvider.context
                            )) {
                            break
                        }
                        if (!processor.isActive()) {
                            break
                        }
                        // Any global network type other than GLOBAL_OFF overrides each download's
                        // own setting, and a download that itself says GLOBAL_OFF is treated as
                        // ALL. Example: a global GLOBAL_OFF with a download set to WIFI_ONLY gives
                        // WIFI_ONLY, while a global UNMETERED gives UNMETERED whatever the
                        // download says.
                        val downloadNetworkType = if (processor.globalNetworkType != NetworkType.GLOBAL_OFF) {
                            processor.globalNetworkType
                        } else {
                            if (downloadInfo.COX() == NetworkType.GLOBAL_OFF) {
                                NetworkType.ALL
                            } else {
                                downloadInfo.COX()
                            }
                        }
                        val context = processor.networkInfoProvider.context
                        // WIFI_ONLY needs a connected active Wi-Fi network, UNMETERED needs an
                        // unmetered active network, and ALL needs any available network. Every
                        // other type, or an unmet condition, gives false.
                        val networkAllowed = when {
                            downloadNetworkType == NetworkType.WIFI_ONLY && run {
                                val activeNetworkInfo: NetworkInfo? =
                                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                        .activeNetworkInfo
                                activeNetworkInfo != null && activeNetworkInfo.isConnected
                                        && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                            } -> true
                            downloadNetworkType == NetworkType.UNMETERED
                                    && !(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                .isActiveNetworkMetered -> true
                            else -> downloadNetworkType == NetworkType.ALL && Utils.isNetworkAvailable(context)
                        }
                        // A local download whose network rule is not met is reported as waiting,
                        // yet it still goes on to the start step below.
                        if (!networkAllowed) {
                            (processor.coordinator.mainListener as DownloadListener).onWaitingForNetwork(downloadInfo)
                        }
                        if (isLocal || networkAllowed) {
                            val manager = processor.downloadManager
                            val downloadId = downloadInfo.coVde()
                            // A closed manager counts as not tracked. An id already in the
                            // registry is skipped, so the same download is not started twice.
                            val isTracked = synchronized(manager.lock) {
                                if (!manager.isClosed) {
                                    val registry = manager.downloadRegistry
                                    synchronized(registry.lock) {
                                        (registry.entries as LinkedHashMap<Int, Any?>).containsKey(downloadId)
                                    }
                                } else {
                                    false
                                }
                            }
                            if (!isTracked && processor.isActive()) {
                                val downloadManager = processor.downloadManager
                                synchronized(downloadManager.lock) {
                                    if (downloadManager.isClosed) {
                                        // This FetchException is not caught here, so it leaves
                                        // run() and ends the pass before scheduleNext is reached.
                                        throw FetchException("DownloadManager is already shutdown.", 0)
                                    }
                                    if (downloadManager.runningDownloads.containsKey(downloadInfo.coVde())) {
                                        downloadManager.logger.log(
                                            "DownloadManager already running download $downloadInfo"
                                        )
                                    } else if (downloadManager.activeCount >= downloadManager.concurrentLimit) {
                                        downloadManager.logger.log(
                                            "DownloadManager cannot init download " + downloadInfo
                                                    + " because the download queue is full"
                                        )
                                    } else {
                                        // The active count, the running map and the registry are
                                        // all updated inside the manager's lock before the task is
                                        // handed off, so a concurrent pass sees the slot as taken.
                                        downloadManager.activeCount++
                                        downloadManager.runningDownloads.put(downloadInfo.coVde(), null)
                                        val registry = downloadManager.downloadRegistry
                                        val id = downloadInfo.coVde()
                                        synchronized(registry.lock) {
                                            (registry.entries as LinkedHashMap<Int, Any?>).put(id, null)
                                        }
                                        val executor: ExecutorService? = downloadManager.executor
                                        if (executor != null && !executor.isShutdown) {
                                            executor.execute(TaskRunnable(3, downloadInfo, downloadManager))
                                        }
                                    }
                                }
                            }
                            // Reached for every eligible item, even one that was already tracked
                            // or met a full queue. Only a pass with no eligible item at all backs
                            // off.
                            backoff = false
                        }
                        if (page == index) {
                            break
                        }
                        ++page
                    }
                }

                if (backoff) {
                    // A value of 500 ms jumps to 60000 ms, and any other value doubles. For
                    // example, 60000 becomes 120000, which is logged as 2 minutes because
                    // toMinutes truncates.
                    processor.backoffTime = if (processor.backoffTime == 500L) 60000L else processor.backoffTime * 2L
                    val backoffTime = java.lang.Long.valueOf(
                        TimeUnit.MILLISECONDS.toMinutes(
                            processor.backoffTime
                        )
                    )
                    processor.logger.log(
                        "PriorityIterator backoffTime increased to " + backoffTime + " minute(s)"
                    )
                }
            }
            if (processor.isActive()) {
                // This runs whenever the processor is still active, even when the manager could
                // not accept a download, so polling continues.
                processor.scheduleNext()
            }
        }
    }
}
