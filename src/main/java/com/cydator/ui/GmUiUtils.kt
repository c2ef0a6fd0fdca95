/*
 * Every lookup turns a name into an id with getIdentifier in the context's own package, and an
 * unknown name gives 0. Drawables and toasts go through the top Activity, so without one they
 * return null or do nothing.
 */
package com.cydator.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.cydator.sdk.common.base.lifecycle.GmLifecycleUtils

/** Views and resources looked up by name in the app package. */
object GmUiUtils {
    fun resId(context: Context, name: String, type: String) =
        context.resources.getIdentifier(name, type, context.packageName)

    /**
     * An id of 0 returns null instead of reaching getDrawable, which would throw.
     */
    fun getDrawable(name: String): Drawable? = GmLifecycleUtils.getTopActivity()?.let { activity ->
        resId(activity, name, "drawable").takeIf { it != 0 }?.let { activity.getDrawable(it) }
    }

    /**
     * attachToRoot is true, so the returned view is parent, not the inflated layout.
     */
    fun inflate(name: String, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(resId(parent.context, name, "layout"), parent, true)

    /**
     * An unknown name gives id 0, findViewById returns null, and the !! throws.
     */
    fun findViewByName(root: View, name: String): View = root.findViewById<View>(resId(root.context, name, "id"))!!

    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    /**
     * With a null gravity, the toast keeps its default position; otherwise it is placed with zero
     * offsets.
     */
    fun showToast(msg: String, gravity: Int? = null) {
        GmLifecycleUtils.getTopActivity()?.let { activity ->
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            gravity?.let { toast.setGravity(it, 0, 0) }
            toast.show()
        }
    }

    /** A spot tag of one Activity, e.g. "linker1@1b2c3d". */
    fun buildTag(activity: Activity, base: String) = "$base@${Integer.toHexString(System.identityHashCode(activity))}"
}
