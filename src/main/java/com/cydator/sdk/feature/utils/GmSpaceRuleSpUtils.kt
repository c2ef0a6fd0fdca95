/*
 * Stores each plan as Gson JSON in the private preferences file "gm_space_rule", keyed by its id.
 * Saving under an existing id replaces that entry.
 */
package com.cydator.sdk.feature.utils

import android.content.Context
import com.cydator.sdk.common.base.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.model.GmSpaceRule
import com.google.gson.Gson

/** Saved plans, one JSON entry per id in SharedPreferences. */
object GmSpaceRuleSpUtils {
    private const val SP_NAME = "gm_space_rule"

    fun saveRule(context: Context, rule: GmSpaceRule) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(rule.id, Gson().toJson(rule)).apply()
    }

    /**
     * Reads through the top Activity, so it returns null when there is no Activity as well as for
     * an unknown id.
     */
    fun getRuleById(id: String): GmSpaceRule? =
        GmLifecycleUtils.getTopActivity()?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)?.getString(id, null)
            ?.let { Gson().fromJson(it, GmSpaceRule::class.java) }
}
