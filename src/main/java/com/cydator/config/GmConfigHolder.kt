package com.cydator.config

import com.cydator.sdk.common.base.lifecycle.GmLifecycleUtils
import com.cydator.ui.GmUiUtils
import com.google.gson.Gson

/** The helper's settings, as shipped in res/raw/gamehelper_config.json. */
class GmConfig(val rateList: ArrayList<String>? = null)

object GmConfigHolder {
    /** Read once from the settings file; null while no Activity is up to read it through. */
    var config: GmConfig? = null
        get() {
            // A null result is not kept, so the next read tries again once an Activity is up.
            if (field == null) {
                field = GmLifecycleUtils.getTopActivity()?.let { activity ->
                    activity.resources.openRawResource(GmUiUtils.resId(activity, "gamehelper_config", "raw"))
                        .reader().use { Gson().fromJson(it, GmConfig::class.java) }
                }
            }
            return field
        }
}
