/*
 * Handles the save button. After the bar's playback check, it refuses an empty plan with a centred
 * toast. Otherwise it writes the records through GmSpaceRuleSpUtils and marks the config saved.
 */
package com.cydator.sdk.feature.floatview

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig
import com.cydator.sdk.feature.model.GmSpaceRule
import com.cydator.sdk.feature.utils.GmSpaceRuleSpUtils
import com.cydator.ui.GmUiUtils

/** Save: stores the plan's records under its id and name. */
class GmFloatBarRecordClick(
    private val config: GmSpaceLinkerConfig,
    private val bar: GmFloatBar,
    private val imgStartStop: ImageView,
    private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (bar.confirmStopIfPlaying(config, imgStartStop)) return
        if (config.recordBeanList.isEmpty()) {
            GmUiUtils.showToast("当前暂无点位", Gravity.CENTER)
            return
        }
        // The first save takes the current time in ms as the id, e.g. "123" gives the name
        // "方案123". Later saves reuse both, so they overwrite the same entry.
        val id = config.savedId.ifEmpty { System.currentTimeMillis().toString() }
        val name = config.savedName.ifEmpty { "方案$id" }
        // The live record list is handed over and serialized at once by saveRule.
        GmSpaceRuleSpUtils.saveRule(activity, GmSpaceRule(id, name, config.recordBeanList))
        config.savedId = id
        config.savedName = name
        config.isSaved = true
    }
}
