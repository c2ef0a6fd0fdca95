package com.cydator.floating

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cydator.log.GmLogger
import com.cydator.sdk.common.base.inerface.GmtBoxViewListener
import com.cydator.sdk.feature.floatview.GmFloatBar
import java.util.WeakHashMap

/** The helper's floating entry over each Activity, and the float bars open per Activity class. */
object GmFloatManager {
    /**
     * Keyed by Activity class name.
     */
    val floatBars = HashMap<String, GmFloatBar>()
    var verifyExitMode = 0
    /**
     * Weak keys, so an Activity's entry goes with the Activity.
     */
    private val boxViews = WeakHashMap<Activity, View>()

    /** Shows the floating entry over the Activity (once); a tap on it opens the float bar again. */
    fun showBoxView(activity: Activity, expand: Boolean, listener: GmtBoxViewListener?) {
        // A box still attached means it is already shown; a box removed by its tap has no parent,
        // so the next call adds a new one.
        if (boxViews[activity]?.parent != null) return
        val box = TextView(activity).apply {
            text = "连点"
            setTextColor(Color.WHITE)
            // Alpha 0xCC over blue; toInt() because the literal is a Long in Kotlin.
            setBackgroundColor(0xCC1565C0.toInt())
            setPadding(24, 16, 24, 16)
        }
        box.setOnClickListener {
            (box.parent as ViewGroup?)?.removeView(box)
            GmFloatBar.createAndShow(activity, listener)
        }
        (activity.window.decorView as ViewGroup).addView(box, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        boxViews[activity] = box
    }

    fun handleVerifyExit(activity: Activity, mode: Int) {
        // Only logs the mode and the Activity class.
        GmLogger.log("verify exit, mode $mode, ${activity.javaClass.name}")
    }
}
