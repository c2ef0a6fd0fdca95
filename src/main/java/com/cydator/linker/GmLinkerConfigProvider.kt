package com.cydator.linker

import android.app.Activity
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig
import java.util.WeakHashMap

object GmLinkerConfigProvider {
    /**
     * Weak keys, so a plan goes away with its Activity.
     */
    private val configs = WeakHashMap<Activity, GmSpaceLinkerConfig>()

    /** The plan of this Activity, shared by its bar, its buttons and the simulator. */
    fun getConfig(activity: Activity): GmSpaceLinkerConfig = configs.getOrPut(activity) { GmSpaceLinkerConfig() }
}
