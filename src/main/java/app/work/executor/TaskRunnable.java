/*
 * Bundles many small, unrelated jobs into one Runnable class: the type fixed at construction picks
 * the branch in run(), and owner and payload hold the objects that branch casts to its own types.
 * The casts happen only when run() executes, so a type that does not match its owner and payload
 * fails with ClassCastException at that point, not at construction. Some branches use payload as
 * changing state: the sequential worker (3) keeps its current task there, and the batch branch
 * (10) replaces it with each next task. Branches 13, 14, 15 and 17 post this same object again, so
 * it can run many times.
 */
package app.work.executor;

import app.callbacks.DownloadHost;
import app.reposta.data.PreviewLoadCallback;
import app.reposta.data.RequestResult;
import app.reposta.data.WorkEntry;
import app.reposta.data.WorkTaskExecutor;

import android.app.Application;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.NJI_2;
import androidx.work.impl.Com5w2_2;
import androidx.work.impl.constraints.nJF_2;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingOutcomes;

import billinglistener.BillingCallback;

import callsupport.CallContinuations;

import com.bumptech.glide.coJ;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.libs.androidnetworking.error.ANError;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onesignal.inAppMessages.internal.display.impl.CoYr4;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.RepostaPreviewActivity;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.WebViewDownloadTesting;

import delayed.DelayedWorkScheduler;

import dispatch.TaskDispatcher;

import drag.DragHelper;

import drawcheck.DrawCheck;

import drawlistener.SaveListener;

import drawstate.DrawState;

import font.FontCallback;

import fontrequest.FontRequestHolder;

import webdownload.DelayedResultCallback;
import webdownload.DownloadResultCallback;

import listener.ResponseListener;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.logging.Level;

import kotlinx.coroutines.COMK_2;
import kotlinx.coroutines.NJT_2;
import kotlinx.coroutines.YJKfr_2;
import kotlinx.coroutines.com4_2;
import kotlinx.coroutines.internal.EJFgt_2;
import kotlinx.coroutines.nJH_2;

import org.json.JSONArray;
import org.json.JSONObject;

import recreate.RecreationCallbacks;
import recreate.RecreatorReflection;

import request.NetworkRequest;

import scheduling.ConstraintScheduler;

import sequential.PipHelper;

import threading.PriorityThreadFactory;
import threading.ResultConsumer;

import ui.UiRunnable;

import util.RetryClickListener;

import viewcompat.ViewCompatCache;

/**
 * A runnable whose work is chosen by {@code type}; {@code owner} and {@code payload} hold the
 * objects that each kind of task acts on.
 */
public final class TaskRunnable implements Runnable {
  public final Object owner;
  /**
   * Not final because types 3 and 10 overwrite it while running; the type-3 constructor leaves it
   * null.
   */
  public Object payload;
  public final int type;

  public TaskRunnable(int type, Object owner, Object payload) {
    this.type = type;
    this.owner = owner;
    this.payload = payload;
  }

  /**
   * Sets the same three fields as the first constructor, in a different argument order; the
   * boolean is never read.
   */
  public TaskRunnable(Object payload, int type, Object owner, boolean unused) {
    this.type = type;
    this.payload = payload;
    this.owner = owner;
  }

  /**
   * Payload starts null, which toString reads as no task running.
   */
  public TaskRunnable(PipHelper executor) {
    this.type = 3;
    this.owner = executor;
  }

  public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean unused) {
    this.type = 13;
    this.owner = behavior;
    this.payload = view;
  }

  // Starts constraint tracking for the work whose id is the payload, if it is running and has constraints.
  private final void startTrackingWork() {
    // The entry is looked up under the processor's lock, and that lock is released before the
    // scheduler's lock is taken, so this method never holds both at once.
    androidx.work.impl.YJN_2 processor = ((ConstraintScheduler) owner).workManager.processor;
    String workId = (String) payload;
    WorkEntry workEntry;
    synchronized (processor.CoYr4) {
      Com5w2_2 wrapper = processor.ahx(workId);
      if (wrapper != null) {
        workEntry = wrapper.aux;
      } else {
        workEntry = null;
      }
    }
    // Nothing is tracked when the id is not found or the entry has no constraints.
    if (workEntry != null && workEntry.hasConstraints()) {
      // Both maps are written under the same lock and the same key, so every tracked entry has its
      // constraint job stored beside it.
      synchronized (((ConstraintScheduler) owner).lock) {
        ((ConstraintScheduler) owner).trackedWork.put(RetryClickListener.workKey(workEntry), workEntry);
        ConstraintScheduler scheduler = (ConstraintScheduler) owner;
        com4_2 job = nJF_2.aux(scheduler.constraintsTracker, workEntry,
                (NJT_2) ((WorkTaskExecutor) scheduler.taskExecutor).dispatcher, scheduler);
        ((ConstraintScheduler) owner).constraintJobs.put(RetryClickListener.workKey(workEntry), job);
      }
    }
  }

  // Runs queued tasks until the queue is empty; only one worker may be RUNNING (state 4) at a time.
  public void drainQueue() {
    // True once this call has moved the worker to RUNNING; after that, each loop pass only polls.
    boolean claimed = false;
    boolean interrupted = false;
    try {
      while (true) {
        synchronized (((PipHelper) owner).queue) {
          if (!claimed) {
            PipHelper executor = (PipHelper) owner;
            // Another worker already holds RUNNING, so this one exits at once and leaves the queue
            // to that worker.
            if (executor.workerState == 4) {
              return;
            }
            // Counts each successful claim, not each task run.
            executor.workerRunCount += 1L;
            executor.workerState = 4;
            claimed = true;
          }
          // The empty check and the change to IDLE (1) happen in one lock, so any code that also
          // locks the queue cannot add a task between them unseen.
          if ((payload = (Runnable) ((PipHelper) owner).queue.poll()) == null) {
            ((PipHelper) owner).workerState = 1;
            return;
          }
        }
        // Clears an interrupt left by the previous task so it does not reach the next one; the
        // flags are ORed together and restored when the method exits.
        interrupted |= Thread.interrupted();
        try {
          ((Runnable) payload).run();
        } catch (RuntimeException e) {
          // A RuntimeException is logged and the loop goes on to the next task; an Error escapes
          // to the type-3 branch.
          PipHelper.log.log(Level.SEVERE, "Exception while executing runnable " + payload, e);
        } finally {
          // Cleared so toString reports the worker state instead of a finished task.
          payload = null;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  @Override
  public final void run() {

    switch (this.type) {
      case 0 -> {
        NamedThreadFactory factory = (NamedThreadFactory) this.owner;
        // With penaltyDeath, any network access on this thread ends the process.
        if (factory.strictMode) {
          StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }

        // Every throwable from the task stops here instead of reaching the thread's uncaught
        // handler; it is logged only when the tag is loggable at ERROR.
        try {
          ((Runnable) payload).run();
        } catch (Throwable t) {

          // Has no effect beyond throwing NullPointerException if holder is null.
          factory.holder.getClass();

          if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
          }
        }
      }
      case 1 -> {
        // Logs the work id, then passes the same entry to the inner scheduler.
        NJI_2.YhZ().aux(DelayedWorkScheduler.TAG, "Scheduling work " + ((WorkEntry) payload).id);
        ((DelayedWorkScheduler) owner).scheduler.schedule((WorkEntry) payload);
      }
      case 2 -> {
        // The finally block calls scheduleNext under the executor's lock even when the task
        // throws, so a failing task does not stop the next one from being scheduled.
        try {
          ((Runnable) payload).run();
        } finally {
          synchronized (((SerialTaskExecutor) owner).lock) {
            ((SerialTaskExecutor) owner).scheduleNext();
          }
        }
      }
      case 3 -> {
        try {
          // Only an Error can reach here, because drainQueue catches RuntimeException itself; the
          // state is reset to IDLE so a later worker can claim the queue, and the Error is then
          // rethrown.
          drainQueue();
        } catch (Error e) {
          synchronized (((PipHelper) owner).queue) {

            ((PipHelper) owner).workerState = 1;
          }
          throw e;
        }
      }
      case 4 -> {
        FontCallback listener =
                (FontCallback) ((FontRequestHolder) payload).callback;
        // With no callback set, the retrieved typeface is dropped.
        if (listener != null) {
          listener.onFontRetrieved((Typeface) owner);
        }
      }
      // Hands the owner object to the consumer in payload.
      case 5 -> ((ResultConsumer) payload).accept(owner);
      case 6 -> startTrackingWork();
      case 7 -> {
        // Marks drawing as done, detaches the draw listener, and then clears the pending views.
        SaveListener callback = (SaveListener) owner;
        SaveListener state = (SaveListener) payload;
        DrawState drawState = DrawState.getInstance();
        drawState.getClass();
        DrawCheck.check();
        drawState.drawn.set(true);
        callback.state.done = true;
        callback.view.getViewTreeObserver().removeOnDrawListener(state);
        ((Set) callback.state.pendingViews).clear();
      }
      case 8 -> ((YJKfr_2) owner).PrK((COMK_2) payload);
      case 9 -> ((YJKfr_2) payload).PrK((kotlinx.coroutines.android.YJN_2) owner);
      case 10 -> {
        EJFgt_2 dispatcher;
        // Runs up to 16 tasks in each call; a throwable from any one task goes to nJH_2.coVde and
        // does not end the batch. With 20 queued tasks, the first call runs 16 and has already
        // polled the 17th into payload when the loop ends; it then re-dispatches itself, and the
        // second call runs tasks 17 to 20.
        int batchSize = 0;
        do {
          try {
            ((Runnable) payload).run();
          } catch (Throwable t) {
            nJH_2.coVde(kotlin.coroutines.COR_2.coVde, t);
          }

          dispatcher = (EJFgt_2) owner;
          Runnable runnable = dispatcher.cOm2N();
          // An empty queue ends the batch without re-dispatching.
          if (runnable == null) {
            return;
          }
          payload = runnable;

        } while (++batchSize < 16);

        // After a batch of 16 tasks this runnable is handed back to the dispatcher.
        TaskDispatcher taskDispatcher = dispatcher.cOC;
        // Throws NullPointerException if the dispatcher's cOC field is null.
        taskDispatcher.getClass();
        taskDispatcher.dispatch(dispatcher, this);
      }
      // A JSON object listener takes precedence over the preview callback; request.finish() runs
      // after either path, and also when neither is set.
      case 11 -> {
        RequestResult response =
                (RequestResult) payload;

        NetworkRequest request =
                (NetworkRequest) owner;

        ResponseListener listener =
                request.jsonListener;
        Object responseValue = response.result;

        if (listener != null) {
          listener.onResponse((JSONObject) responseValue);
        } else if (request.previewCallback != null) {
          PreviewLoadCallback activityCallback =
                  request.previewCallback;
          JSONArray jsonArray = (JSONArray) responseValue;

          RepostaPreviewActivity activity =
                  (RepostaPreviewActivity) activityCallback.activity;
          ProgressDialog progressDialog =
                  (ProgressDialog) activityCallback.progressDialog;

          // Dismissed before parsing so the dialog closes whether parsing succeeds or not; the
          // catch block dismisses it again.
          progressDialog.dismiss();

          try {
            // Takes the first element of the array. An empty array or a missing key throws, and
            // the catch then loads the profile image from the "userimage" intent extra; any text
            // already set before the failure stays.
            JSONObject jsonObject =
                    new JSONArray(
                            jsonArray.toString()
                    ).getJSONObject(0);

            ((TextView) activity.binding.captionText)
                    .setText(jsonObject.getString("captionis"));

            ((TextView) activity.binding.usernameText)
                    .setText(jsonObject.getString("usernameis"));

            ((coJ) ((coJ) com.bumptech.glide.Ahx_2.ahx(activity).COR(jsonObject.getString("userurl"))
                    .nJF(R.mipmap.ic_launcher_foreground)).coJ())
                    .cOm6((RoundedImageView) activity.binding.profileImage);

          } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();

            ((coJ) ((coJ) com.bumptech.glide.Ahx_2.ahx(activity).COR(activity.getIntent().getStringExtra("userimage"))
                    .nJF(R.mipmap.ic_launcher_foreground)).coJ())
                    .cOm6((RoundedImageView) activity.binding.profileImage);
          }
        }
        request.finish();

      }
      case 12 -> {
        // A null owner makes getClass throw, and the Throwable catch absorbs that too, so the task
        // still runs.
        try {
          ((PriorityThreadFactory) owner).getClass();
          // If setting it fails, the failure is
          // ignored and the task still runs.
          android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Throwable throwable) { // NOPMD AvoidCatchingThrowable
          // Ignore.
        }
        ((Runnable) payload).run();
      }
      case 13 -> {
        // Posts itself again on the next animation frame while continueSettling returns true; it
        // stops when that returns false or there is no drag helper.
        DragHelper dragHelper = ((SwipeDismissBehavior) owner).aux;
        if (dragHelper != null && dragHelper.continueSettling()) {
          WeakHashMap viewMap = ViewCompatCache.viewMap;
          View view = (View) payload;
          view.postOnAnimation(this);
        }
      }
      case 14 -> {
        // The script joins every anchor's href with '@_@' and slices off the last three
        // characters, the final separator, before passing the text to the callback. Posting itself
        // with a 2000 ms delay repeats the scan for as long as the handler keeps this runnable.
        DownloadHost host = (DownloadHost) owner;
        Log.e((((FacebookDownloadCloudBypassWebview_method_1) host.activity)).tag, "binding.progressBar reciveing data executed 1");
        CoYr4 resultCallback = new CoYr4(this, 2);
        ((WebView) payload).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", resultCallback);
        ((FacebookDownloadCloudBypassWebview_method_1) host.activity).handler.postDelayed(this, 2000);
      }
      // Same scan and 2000 ms repeat as type 14, on the other activity type and with callback code
      // 4.
      case 15 -> {
        DownloadHost host = (DownloadHost) owner;
        Log.e((((FacebookDownloadCloudBypassWebview_method_3) host.activity)).tag, "binding.progressBar reciveing data executed 1");
        CoYr4 resultCallback = new CoYr4(this, 4);
        ((WebView) payload).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", resultCallback);
        ((FacebookDownloadCloudBypassWebview_method_3) host.activity).handler.postDelayed(this, 2000);
      }
      // Keeps only hrefs that start with "http", and runs once because it does not post itself
      // again.
      case 16 -> {
        CoYr4 resultCallback = new CoYr4(this, 6);
        ((WebView) payload).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {   var href = String(aaa[i].getAttribute('href'));    if (href.startsWith('http')) {       text += href + '@_@';   }}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", resultCallback);
      }
      // Reads the href of the first element with the given class, then posts itself on the payload
      // handler every 2000 ms.
      case 17 -> {
        DelayedResultCallback callback = (DelayedResultCallback) owner;
        Log.e(((TikTokDownloadCloudBypassWebview_method_4) callback.owner.activity).tag, "binding.progressBar reciveing data executed 1");
        DownloadResultCallback resultCallback;
        Handler handler = (Handler) payload;
        resultCallback = new DownloadResultCallback(4, this, handler);
        callback.webView.evaluateJavascript("javascript:document.getElementsByClassName('without_watermark')[0].getAttribute('href')", resultCallback);

        handler.postDelayed(this, 2000);
      }

      // Returns the first matching href, or null when none matches; this type also runs only once.
      case 18 -> {
        CoYr4 resultCallback = new CoYr4(this, 10);
        ((WebView) payload).evaluateJavascript("(function() {" +
                "    var anchors = document.getElementsByTagName('a');" +
                "    var urls = [];" +
                "    for (var i = 0; i < anchors.length; i++) {" +
                "        var href = anchors[i].getAttribute('href');" +
                "        if (href && href.includes('dl.tiktokio.com')) {" +
                "            urls.push(href);" +
                "        }" +
                "    }" +
                "    return urls.length > 0 ? urls[0] : null;" +
                "})();", resultCallback);
      }

      // Hands the WebView to a type-25 UiRunnable on the activity's UI thread.
      case 19 -> {
        DownloadHost host = (DownloadHost) owner;
        ((WebViewDownloadTesting) host.activity).runOnUiThread(new UiRunnable(25, this, (WebView) payload));
      }
      case 20 -> {
        NetworkRequest request = (NetworkRequest) payload;
        ANError error = (ANError) owner;
        // The check and the flag share the request's lock, so two error tasks for one request
        // deliver only once. The flag is set only after deliverError returns; if that call throws,
        // the exception is printed and delivered stays false. finish() runs outside the lock in
        // every case.
        synchronized (request) {
          try {
            if (!request.delivered) {
              request.deliverError(error);
            }
            request.delivered = true;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        request.finish();

      }
      // Records the owner object as the callbacks' current activity.
      case 21 -> ((RecreationCallbacks) payload).currentActivity = owner;
      case 22 -> {
        Application application = (Application) payload;
        application.unregisterActivityLifecycleCallbacks((RecreationCallbacks) owner);
      }
      case 23 -> {
        Object activity = owner;
        Object callback = payload;
        try {
          // The three-argument form with a reason string is used when it was found, otherwise the
          // two-argument form. An exception from the invoked method arrives wrapped in
          // InvocationTargetException, which is not a RuntimeException, so it is logged below. A
          // NullPointerException is a subclass, not the exact RuntimeException class, so it is
          // swallowed without a log.
          Method method = RecreatorReflection.performStopWithReason;

          if (method != null) {
            method.invoke(callback, activity, false, "AppCompat recreation");

          } else {
            RecreatorReflection.performStop.invoke(callback, activity, false);

          }
        } catch (RuntimeException e) {
          // Only a plain RuntimeException starting with "Unable to stop" is rethrown.
          if (e.getClass() == RuntimeException.class && e.getMessage() != null
                  && e.getMessage().startsWith("Unable to stop")) {
            throw e;
          }
        } catch (Throwable e) {
          Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
        }
      }
      // Resumes the call's continuation with a failure that wraps the throwable held in owner.
      case 24 -> CallContinuations.continuationOf((retrofit2.NJT_2) payload)
              .resumeWith(RetryClickListener.failure((Throwable) owner));
      case 25 -> {
        BillingConnection callback = (BillingConnection) payload;

        callback.getClass();
        // The timeout outcome is logged with codes 24 and 9 before the callback receives it
        // together with zzco.zzl().
        BillingOutcome billingResult = BillingOutcomes.timeoutOutcome;

        callback.logFailure(24, 9, billingResult);

        zzco items = zzco.zzl();
        BillingCallback callback2 =
                (BillingCallback) owner;
        callback2.onResult(billingResult, items);
      }
      case 26 -> {
        Future future = (Future) owner;
        // Acts only while the future is still pending: it cancels with interruption, logs, and
        // then runs the optional fallback runnable. A finished future is left alone.
        if (!future.isDone() && !future.isCancelled()) {
          future.cancel(true);
          zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
          Runnable runnable = (Runnable) payload;
          if (runnable != null) {
            runnable.run();
          }
        }
      }
      // Any type not listed above, such as 27 or -1, lands here and must carry a BillingConnection
      // payload and a BillingCallback owner; the failure is logged with codes 24 and 3 before
      // onTimeout is called.
      default -> {
        ((BillingConnection) payload).logFailure(24, 3, BillingOutcomes.timeoutOutcome);

        ((BillingCallback) owner).onTimeout();
      }
    }

  }

  @Override
  public String toString() {
    return switch (this.type) {
      case 3 -> {
        // Payload is non-null only while drainQueue is running a task, so a worker between tasks
        // is described by its state: 4 RUNNING, 2 QUEUED, 3 QUEUING, 1 IDLE, and any other value
        // "null".
        Runnable running = (Runnable) this.payload;

        yield running != null ? "SequentialExecutorWorker{running=" + running + "}" : "SequentialExecutorWorker{state=" + switch (((PipHelper) owner).workerState) {
          case 4 -> "RUNNING";
          case 2 -> "QUEUED";
          case 3 -> "QUEUING";
          case 1 -> "IDLE";
          default -> "null";
        } + "}";
      }
      default -> {
        yield super.toString();
      }
    };
  }
}
