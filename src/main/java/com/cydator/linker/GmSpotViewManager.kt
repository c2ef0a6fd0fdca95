package com.cydator.linker

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig

/** The end marker of a swipe step; reset() puts it back where the swipe starts. */
class GmSwipeSpotView(context: Context) : View(context) {
    fun reset() {
        // Clearing the translation puts the marker back on its laid-out position.
        translationX = 0f
        translationY = 0f
    }
}

/** The tap spots and swipe views on screen, by tag. */
object GmSpotViewManager {
    /**
     * Keyed by record tag.
     */
    private val spotViews = HashMap<String, View>()
    private val swipeViews = HashMap<String, GmSwipeSpotView>()

    /** Puts a numbered spot on the Activity at the record's point; dragging it moves the point. */
    fun addSpotView(activity: Activity, record: GmSpaceLinkerConfig.RecordBean, label: String): View {
        // 40 dp in pixels, e.g. 120 px at density 3.
        val size = (40 * activity.resources.displayMetrics.density).toInt()
        val spot = TextView(activity).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCCE65100.toInt())
        }
        (activity.window.decorView as ViewGroup).addView(spot, FrameLayout.LayoutParams(size, size))
        // Positioned after it is added to the decor view.
        place(spot, record, size)
        spot.setOnTouchListener { view, event ->
            // While the plan plays, the simulated taps pass through the spots to the game.
            if (GmLinkerConfigProvider.getConfig(activity).playStatus) return@setOnTouchListener false
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                // Raw coordinates are screen positions, so the point follows the finger.
                record.x = event.rawX
                record.y = event.rawY
                place(view, record, size)
            }
            // Consumed, so the game underneath gets no touches while a spot is being edited.
            true
        }
        spotViews[record.tag] = spot
        return spot
    }

    private fun place(spot: View, record: GmSpaceLinkerConfig.RecordBean, size: Int) {
        // Centres the spot on the point, e.g. x 500 with size 120 gives a left edge of 440.
        spot.x = record.x - size / 2f
        spot.y = record.y - size / 2f
    }

    fun getSpotLayout(tag: String): View? = spotViews[tag]

    fun getSwipeSpotView(tag: String): GmSwipeSpotView? = swipeViews[tag]

    fun removeSpotView(tag: String) {
        // Also detaches the view; nothing happens for an unknown tag.
        spotViews.remove(tag)?.let { (it.parent as ViewGroup?)?.removeView(it) }
    }

    fun removeSwipeView(tag: String) {
        swipeViews.remove(tag)?.let { (it.parent as ViewGroup?)?.removeView(it) }
    }
}
