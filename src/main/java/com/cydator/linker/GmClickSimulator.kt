package com.cydator.linker

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Plays a plan back: taps each step's point on the Activity's window in order, over and over. */
object GmClickSimulator {
    /**
     * A single thread, so only one playback loop runs at a time.
     */
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    @Volatile
    private var rate = 1f
    private val mainHandler = Handler(Looper.getMainLooper())
    /** Releases of the presses still down, by tag. */
    private val pressed = ConcurrentHashMap<String, () -> Unit>()

    fun setRate(rate: String) {
        // "2" halves every hold; text that is not a number throws NumberFormatException.
        this.rate = rate.toFloat()
    }

    fun start(activity: Activity, records: List<GmSpaceLinkerConfig.RecordBean>) {
        // stopPlayback shuts the executor down, so each start after a stop needs a new one.
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        // A copy of the list, so steps added or removed during play do not change the running
        // loop; moving a point still does, since the records are shared.
        val steps = records.toList()
        executor.execute {
            try {
                // Loops until the thread is interrupted; the InterruptedException comes from the
                // sleep in hold().
                while (true) steps.forEach { tap(activity, it) }
            } catch (e: InterruptedException) {
                // stopped
            }
        }
    }

    /** Releases the press held for this tag, if any. */
    fun cancel(tag: String) {
        // Posts an ACTION_CANCEL for the gesture that is still held; nothing happens when no press
        // is down for the tag.
        pressed.remove(tag)?.invoke()
    }

    private fun tap(activity: Activity, record: GmSpaceLinkerConfig.RecordBean) {
        val downTime = SystemClock.uptimeMillis()
        // Registered before the DOWN, so cancel() can end the press while it is held.
        pressed[record.tag] = { dispatch(activity, downTime, MotionEvent.ACTION_CANCEL, record.x, record.y) }
        dispatch(activity, downTime, MotionEvent.ACTION_DOWN, record.x, record.y)
        hold(record)
        val swipe = record.type == GmSpaceLinkerConfig.TYPE_SWIPE
        if (swipe) dispatch(activity, downTime, MotionEvent.ACTION_MOVE, record.x2, record.y2)
        // Taken out before the UP, so a cancel after the release sends no stray CANCEL.
        pressed.remove(record.tag)
        dispatch(activity, downTime, MotionEvent.ACTION_UP, if (swipe) record.x2 else record.x, if (swipe) record.y2 else record.y)
        hold(record)
    }

    private fun hold(record: GmSpaceLinkerConfig.RecordBean) {
        // At least 1 ms; e.g. longTime 100 at rate 2 sleeps 50 ms.
        Thread.sleep(maxOf(1L, (record.longTime / rate).toLong()))
    }

    private fun dispatch(activity: Activity, downTime: Long, action: Int, x: Float, y: Float) {
        // Events are dispatched on the main thread in the order they were posted; one shared
        // downTime ties DOWN, MOVE and UP into one gesture.
        mainHandler.post {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
