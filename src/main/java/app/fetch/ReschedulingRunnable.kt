/*
 * Runs in one of two steps, chosen by which constructor built it. Step 0 asks the
 * ConnectivityChecker in owner.ahx twice, then posts a step-1 instance to the Handler in
 * owner.Ahx. Step 1 posts the ReschedulingRunnable held in owner.YJKfr through the HandlerWrapper
 * in owner.aux again, with a delay.
 */
package app.fetch

import android.os.Handler
import androidx.work.impl.NJT_2
import app.download.HandlerWrapper

class ReschedulingRunnable : Runnable {
    /**
     * Is 0 for the one-argument constructor and 1 for the three-argument one; run handles 0 as the
     * first step and any other value as the second.
     */
    val step: Int
    val owner: NJT_2

    constructor(owner: NJT_2) {
        step = 0
        this.owner = owner
    }

    constructor(owner: NJT_2, networkAvailableCheck: Boolean, networkAvailable: Boolean) {
        step = 1
        this.owner = owner
    }

    override fun run() {
        when (step) {
            0 -> {
                synchronized(owner.YJN) {}
                val connectivityChecker = owner.ahx as ConnectivityChecker
                val networkAvailableCheck = connectivityChecker.checkNetwork(true)
                val networkAvailable = connectivityChecker.checkNetwork(false)

                // The two check results go to the constructor, but only step = 1 is kept from it.
                val runnable = ReschedulingRunnable(owner, networkAvailableCheck, networkAvailable)
                (owner.Ahx as Handler).post(runnable)
            }
            else -> {
                synchronized(owner.YJN) {}
                val iterator = (owner.YJMde as LinkedHashSet<*>).iterator()
                if (iterator.hasNext()) {
                    iterator.next()!!
                    throw ClassCastException()
                }
                synchronized(owner.YJN) {}
                val handlerWrapper = owner.aux as HandlerWrapper
                val runnable = owner.YJKfr as ReschedulingRunnable
                // Reads closed and posts under the same lock, so no post is made once another
                // holder of the lock has marked the wrapper closed.
                synchronized(handlerWrapper.lock) {
                    if (!handlerWrapper.closed) {
                        // 300_000 ms is five minutes between runs.
                        handlerWrapper.handler.postDelayed(runnable, 300_000L)
                    }
                }
            }
        }
    }
}
