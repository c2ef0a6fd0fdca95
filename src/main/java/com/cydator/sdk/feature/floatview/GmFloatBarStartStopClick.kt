/*
 * Toggles playback. A click while playing goes to GmFloatBar.stopPlayback. Otherwise, with at
 * least one record, it sets playStatus, shows stopDrawable, collapses the bar and starts
 * GmClickSimulator.
 */
package com.cydator.sdk.feature.floatview

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.cydator.linker.GmClickSimulator
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig
import com.cydator.ui.GmUiUtils

/** Start / stop: plays the plan on the bar's Activity, or stops it. */
class GmFloatBarStartStopClick(
    private val config: GmSpaceLinkerConfig,
    private val bar: GmFloatBar,
    private val imgStartStop: ImageView,
    private val stopDrawable: Drawable?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (config.playStatus) {
            GmFloatBar.stopPlayback(bar, config, imgStartStop)
            return
        }
        if (config.recordBeanList.isEmpty()) {
            GmUiUtils.showToast("当前暂无点位", Gravity.CENTER)
            return
        }
        // Set before the simulator starts, so the spots ignore drags once taps begin.
        config.playStatus = true
        imgStartStop.setImageDrawable(stopDrawable)
        bar.setExpanded(false)
        // bar.context must be an Activity; any other context fails this cast.
        GmClickSimulator.start(bar.context as Activity, config.recordBeanList)
    }
}
