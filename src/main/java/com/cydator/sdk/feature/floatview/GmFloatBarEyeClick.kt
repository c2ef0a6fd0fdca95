/*
 * Forwards each click on the eye button to the bar's toggleVisualLater, passing the shared config
 * and the eye image.
 */
package com.cydator.sdk.feature.floatview

import android.view.View
import android.widget.ImageView
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig

/** Eye: shows or hides the spots. */
class GmFloatBarEyeClick(
    private val config: GmSpaceLinkerConfig,
    private val bar: GmFloatBar,
    private val eye: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        bar.toggleVisualLater(config, eye)
    }
}
