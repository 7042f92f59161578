/*
 * Runs one of seven branches chosen by kind, and each branch casts target to the type it expects,
 * so a target of the wrong type throws ClassCastException. Branches 0, 2, 3 and the default return
 * ReceiptResult.INSTANCE, branch 1 returns null, and branches 4 and 5 return a new DownloadInfo.
 * The branches share no state beyond what target holds. Branches 2 and 3 both run their database
 * steps inside try/finally blocks and only then call Schedulers.schedule.
 */
package app.holder

import android.app.job.JobScheduler
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.work.impl.NJT_2
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import app.fetch.JobSchedulerHelper
import app.fetch.JobSchedulers
import checks.Conditions
import com.tonyodev.fetch2.database.DownloadInfo
import common.ReceiptResult
import downloads.DownloadRequest
import downloads.ShareListener
import fragments.FragmentHelper
import functions.Invokable

/**
 * Runs one of several actions on [target], chosen by [kind].
 */
class DispatchingCallable(@JvmField val target: Any?, @JvmField val kind: Int) : Invokable {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val action = target as PendingAction
                // The action runs only when it is neither cancelled nor completed, its state
                // passes Conditions.isMet, and more than 500 ms have elapsed, so an elapsedMillis
                // of exactly 500 is skipped and 501 runs; the returned value is the same either
                // way.
                if (!action.isCancelled && !action.isCompleted &&
                    Conditions.isMet(action.state.value) && action.elapsedMillis > 500L
                ) {
                    action.run()
                }
                ReceiptResult.INSTANCE
            }

            // This branch reports the activity as fully drawn and is the only one that yields
            // null.
            1 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }

            2 -> {
                val cycleDetector = target as WorkContinuationImpl
                val tag = androidx.work.impl.utils.YhXde_2.aux
                val allIds = HashSet<String>()
                allIds.addAll(cycleDetector.YhZ)
                val prerequisites = WorkContinuationImpl.prerequisitesFor(cycleDetector)
                var hasCycle = true
                val iterator = allIds.iterator()
                // Stops with hasCycle still true as soon as an id from the set is among the
                // prerequisites; hasCycle becomes false only when no id matches, and then the throw below
                // is skipped.
                do {
                    if (!iterator.hasNext()) {
                        allIds.removeAll(cycleDetector.YhZ)
                        hasCycle = false
                        break
                    }
                } while (!prerequisites.contains(iterator.next()))
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($cycleDetector)")
                }
                val workManagerImpl = cycleDetector.aux
                val workDatabase = workManagerImpl.ahx
                val configuration = workManagerImpl.Ahx
                workDatabase.ahx()
                var scheduled = false
                // cOC() comes after both calls inside the try, so an exception from either skips
                // it, while CoYr4() in the finally still runs.
                try {
                    com.bumptech.glide.YhXde_2.ahx(workDatabase, configuration, cycleDetector)
                    scheduled = androidx.work.impl.utils.YhXde_2.aux(cycleDetector)
                    workDatabase.cOC()
                } finally {
                    workDatabase.CoYr4()
                }
                // Scheduling happens only after the finally has run, and only when the call in the
                // try returned true.
                if (scheduled) {
                    Schedulers.schedule(configuration, workManagerImpl.ahx, workManagerImpl.YhXde)
                }
                ReceiptResult.INSTANCE
            }

            3 -> {
                val workManagerImpl = target as WorkManagerImpl
                val sdkInt = Build.VERSION.SDK_INT
                val TAG = JobSchedulerHelper.TAG
                val context = workManagerImpl.aux
                // On API 34 and above, every job from JobSchedulers.forContext(context) is
                // cancelled first; on every API level the pending jobs listed by
                // JobSchedulerHelper are then cancelled one by one by id, and a null or empty list
                // skips the loop.
                if (sdkInt >= 34) {
                    JobSchedulers.forContext(context).cancelAll()
                }
                val mJobScheduler =
                    context.getSystemService("jobscheduler") as JobScheduler?
                val jobInfos = JobSchedulerHelper.getPendingJobs(context, mJobScheduler)
                if (jobInfos != null && !jobInfos.isEmpty()) {
                    for (jobInfo in jobInfos) {
                        JobSchedulerHelper.cancelJob(mJobScheduler, jobInfo.id)
                    }
                }
                val workDatabase = workManagerImpl.ahx
                val dao = workDatabase.nJY()
                val roomDatabase = dao.database
                roomDatabase.Ahx()
                val statement = dao.updateStatement
                val compiled = statement.aux()
                // The inner try pairs ahx() with CoYr4() around running the compiled statement and
                // cOC(), and the outer finally hands compiled back through YhZ even when the inner
                // block throws.
                try {
                    roomDatabase.ahx()
                    try {
                        compiled.YJN()
                        roomDatabase.cOC()
                    } finally {
                        roomDatabase.CoYr4()
                    }
                } finally {
                    statement.YhZ(compiled)
                }
                // Unlike branch 2, this branch always schedules.
                Schedulers.schedule(workManagerImpl.Ahx, workDatabase, workManagerImpl.YhXde)
                ReceiptResult.INSTANCE
            }

            4 -> {
                val request = target as DownloadRequest
                val template = request.downloadInfo
                // The !! throws NullPointerException when delegate is null, before any
                // DownloadInfo is created; the template and the new object are then both passed to
                // cOB1, and the new object is returned.
                request.delegate!!
                val info = DownloadInfo()
                android.support.v4.media.session.aux_2.cOB1(template, info)
                info
            }

            // Follows the same steps as branch 4, but reads from a ShareListener.
            5 -> {
                val shareListener = target as ShareListener
                val template = shareListener.downloadInfo
                shareListener.delegate!!
                val info = DownloadInfo()
                android.support.v4.media.session.aux_2.cOB1(template, info)
                info
            }

            else -> {
                // Any kind outside 0 to 5, negatives included, lands here, and target must be an
                // NJT_2 whose ahx is a FragmentHelper.
                val fragHelper = (target as NJT_2).ahx as FragmentHelper
                val holder = fragHelper.dispatcherHolder
                // holder.lock is always taken before networkNotifier.lock. prepare() runs on every
                // call, but publish runs only while isPublished is false, and setting the flag
                // under the same lock makes later calls skip it.
                synchronized(holder.lock) {
                    val dispatcher = holder.dispatcher
                    dispatcher.prepare()
                    val networkNotifier = dispatcher.networkNotifier
                    synchronized(networkNotifier.lock) {
                        if (!networkNotifier.isPublished) {
                            dispatcher.publish(dispatcher.latestValue(), true)
                            networkNotifier.isPublished = true
                        }
                    }
                }
                // onReady is called after both locks are released, on every call, whether or not
                // publish ran.
                fragHelper.callbacks.onReady()
                ReceiptResult.INSTANCE
            }
        }
    }
}
