/*
 * Lets any code reach the current Activity without holding a reference: each call walks
 * ActivityThread.mActivities again by reflection.
 */
package com.cydator.sdk.common.base.lifecycle

import android.app.Activity

object GmLifecycleUtils {
    /** The resumed Activity, read from the ActivityThread's records; null when there is none. */
    @JvmStatic
    fun getTopActivity(): Activity? = try {
        val thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null)
        val records = thread.javaClass.getDeclaredField("mActivities").apply { isAccessible = true }.get(thread) as Map<*, *>
        // The first record in the map's value order that is neither paused nor finishing wins.
        records.values.firstNotNullOfOrNull { record ->
            val type = record!!.javaClass
            val paused = type.getDeclaredField("paused").apply { isAccessible = true }.getBoolean(record)
            val activity = type.getDeclaredField("activity").apply { isAccessible = true }.get(record) as Activity?
            activity?.takeIf { !paused && !it.isFinishing }
        }
    } catch (e: Exception) {
        // Any reflection failure, such as a missing or blocked hidden field, ends here, so callers
        // treat it the same as having no Activity.
        null
    }
}
