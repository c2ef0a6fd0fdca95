/*
 * Animates a view's layout height from one pixel value to another over 200 ms, writing each frame
 * into layoutParams.
 */
package com.cydator.linker

import android.animation.ValueAnimator
import android.view.View

object GmViewAnimator {
    fun animateHeight(view: View, from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            duration = 200
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            start()
        }
    }
}
