/*
 * Handles the add button. It refuses in verify state and returns early when
 * bar.confirmStopIfPlaying returns true. Otherwise it adds the next numbered record at the window
 * centre, together with a spot the player drags.
 */
package com.cydator.sdk.feature.floatview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.cydator.linker.GmSpotViewManager
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig
import com.cydator.ui.GmUiUtils

/** "+": puts point N+1 on the screen as a spot the player drags to where the tap lands. */
class GmFloatBarAddClick(
    private val config: GmSpaceLinkerConfig,
    private val activity: Activity,
    private val bar: GmFloatBar,
    private val imgStartStop: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (config.isVerify) {
            GmUiUtils.showToast("审核状态不可操作~")
            return
        }
        if (bar.confirmStopIfPlaying(config, imgStartStop)) return

        // ruleNumber counts the points added so far: with two points, the new one is 3, labelled
        // "3" and tagged "linker3@" plus the Activity's hash.
        val number = config.ruleNumber + 1
        val decorView = activity.window.decorView
        val record = GmSpaceLinkerConfig.RecordBean(
            x = decorView.width / 2f,
            y = decorView.height / 2f,
            tag = GmUiUtils.buildTag(activity, "linker$number")
        )
        val spot = GmSpotViewManager.addSpotView(activity, record, "$number")
        // When points are hidden, the spot is still created but made invisible, matching
        // visualStatus.
        if (!config.visualStatus) spot.visibility = View.INVISIBLE
        config.tagList.add(record.tag)
        config.recordBeanList.add(record)
        // Tag list, record list and counter are updated together, after the spot exists.
        config.ruleNumber = number
    }
}
