/*
 * Reports when tracked views inside a NestedScrollView stay at least 60% visible for two seconds,
 * and when they fall below that. Each scroll restarts a 200 ms delayed checkExposure. That check
 * either starts a per-view onExposed timer on the main-looper handler or cancels the timer and
 * calls onHidden. The tracked set and the pending timers are shared state. Pausing detaches the
 * scroll listener and drops the timers, and resuming tracks the same views again.
 */
package ru.lanrivo.common.utils

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ExposureTracker(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val scrollView: NestedScrollView
) : LifecycleObserver {
    private val handler = MainHandler()
     var lastCheckTime:Long = 0L
    private val pendingChecks = mutableMapOf<View, Runnable>()
    private val visibleViews = mutableSetOf<View>()
    private val debounceMillis = 200L
    var onExposed: (View) -> Unit = {

    }
    var onHidden: (View) -> Unit = {

    }

    // Drops messages while the lifecycle is below the required state
    inner class MainHandler: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if(!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
            super.handleMessage(msg)
        }
    }


    private val checkRunnable = Runnable { checkExposure() }

    fun checkExposure() {

        val currentTime = System.currentTimeMillis()
        // Calls less than 200 ms apart are dropped, so a call at 1150 after one at 1000 does
        // nothing. The time is stored before the resumed test, so a refused call still starts a
        // new window.
        if (currentTime - lastCheckTime < debounceMillis) return
        lastCheckTime = currentTime
        if(!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED )){ return;
        }
        // A view that stays visible keeps its first timer, so onExposed fires 2000 ms after it was
        // first seen. onHidden runs on every check that finds the view below the threshold,
        // whether or not it was ever exposed.
        visibleViews.forEach { view ->
            if (isMostlyVisible(view)) {
                // Entries are keyed by the view itself, so views sharing an id, or having none,
                // each keep their own pending timer.
                if (pendingChecks[view] == null) {
                    val runnable = Runnable {
                        onExposed(view)
                        pendingChecks.remove(view)
                    }
                    handler.postDelayed(runnable, 2000L)
                    pendingChecks[view] = runnable
                }
            } else {
                pendingChecks[view]?.let { handler.removeCallbacks(it) }
                pendingChecks.remove(view)
                onHidden(view)
            }
        }
    }

    fun isMostlyVisible(view: View): Boolean {
        // A view 300 px tall needs at least 180 px in its local visible rect.
        val threshold = view.height * 0.6f
        val rect = Rect()
        return view.visibility == View.VISIBLE &&
                view.getLocalVisibleRect(rect) &&
                rect.height() >= threshold
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopTracking();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        track(*visibleViews.toTypedArray())
    }

    fun track(vararg views: View) {
        visibleViews.addAll(views)
        // Removing first keeps the listener registered only once, however often track is called.
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        checkExposure()
    }

    fun stopTracking() {
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        // visibleViews is kept, so onResume can restore tracking of the same views.
        handler.removeCallbacksAndMessages(null)
        pendingChecks.clear()
    }

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // Each scroll pushes the check back, so it runs only after 200 ms without scrolling.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, debounceMillis)
    }

    /**
     * This block comes after checkRunnable and scrollListener because addObserver can deliver
     * ON_RESUME at once on an already resumed lifecycle, and that calls track.
     */
    init {
        lifecycle.addObserver(this)
    }
}
