package com.cydator.sdk.feature.model

/** The tap plan being edited or played on one Activity. */
class GmSpaceLinkerConfig {
    /**
     * tagList and recordBeanList are appended together, one entry each per point.
     */
    val tagList = ArrayList<String>()
    val recordBeanList = ArrayList<RecordBean>()
    var ruleNumber = 0
    var savedId = ""
    var isSaved = false
    var isVerify = false
    var savedName = ""
    /**
     * Whether spots are shown; points added while it is false start hidden.
     */
    var visualStatus = true
    /**
     * While true, spots pass touches through to the game.
     */
    var playStatus = false

    fun decreaseRuleNumber() {
        ruleNumber--
    }

    /** One step of the plan: a tap at (x, y), or a swipe (type 4) on to (x2, y2), held longTime ms. */
    class RecordBean(
        var type: Int = TYPE_TAP,
        var x: Float = 0f,
        var y: Float = 0f,
        var x2: Float = 0f,
        var y2: Float = 0f,
        var longTime: Long = 100,
        var tag: String = "",
        var tag2: String = ""
    )

    companion object {
        const val TYPE_TAP = 1
        const val TYPE_SWIPE = 4
    }
}

/** A saved plan. */
class GmSpaceRule(val id: String = "", val name: String = "", val list: List<GmSpaceLinkerConfig.RecordBean> = emptyList())
