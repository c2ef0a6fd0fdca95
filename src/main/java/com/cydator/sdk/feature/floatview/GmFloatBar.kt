/*
 * Shows a draggable floating control bar in an Activity panel window for recording, replaying and
 * clearing tap and swipe points, and removes it again. createAndShow stores the listener, restore
 * flag, callback and a weak Activity reference in companion state shared by every bar. It then
 * builds the bar, puts its touchBlocker into the top Activity's decor view, registers the bar in
 * GmFloatManager.floatBars and adds it to the WindowManager. Each constructor calls attach, which
 * builds the window params, inflates the layout and binds buttons to companion helpers that change
 * one shared GmSpaceLinkerConfig. After a one-time slide-in in onLayout, the touch overrides let
 * the user drag the bar within the screen.
 */
package com.cydator.sdk.feature.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.cydator.config.GmConfigHolder
import com.cydator.dialog.GmConfirmDialog
import com.cydator.floating.GmFloatManager
import com.cydator.linker.GmClickSimulator
import com.cydator.linker.GmLinkerConfigProvider
import com.cydator.linker.GmSpotViewManager
import com.cydator.linker.GmViewAnimator
import com.cydator.log.GmLogger
import com.cydator.sdk.common.base.inerface.GmtBoxViewListener
import com.cydator.sdk.common.base.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig
import com.cydator.sdk.feature.utils.GmSpaceRuleSpUtils
import com.cydator.ui.GmUiUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class GmFloatBar : LinearLayout {

    /**
     * Companion state is a single copy for all bars, so each createAndShow call overwrites the
     * listener, flag, callback and Activity reference used by whichever bar is dismissed next.
     */
    companion object {
        // State variables
        private var activityRef: WeakReference<Activity>? = null
        /**
         * Passed back to GmFloatManager.showBoxView when a dismissed bar restores the box view.
         */
        private var listener: GmtBoxViewListener? = null
        /**
         * Read only in dismiss, where it decides whether GmFloatManager.showBoxView is called
         * after the bar is removed.
         */
        private var restoreOnRemove: Boolean = true
        /**
         * Invoked first in dismiss, before the config is cleared, so the receiver still sees the
         * tags and records of the session.
         */
        private var configCallback: ((GmSpaceLinkerConfig) -> Unit)? = null

        /**
         * Tears down one bar in a fixed order: callback, point views, verify exit, config reset,
         * touch blocker, window, registry entry, and then the optional box view. The casts of
         * view.context to Activity hold because attach throws for any other context.
         */
        fun dismiss(view: GmFloatBar, configBean: GmSpaceLinkerConfig) {
            configCallback?.invoke(configBean)
            configBean.tagList
                .forEach {
                    GmSpotViewManager.removeSpotView(it)
                    GmSpotViewManager.removeSwipeView(it)
                }
            // Must run before the reset below, which sets isVerify to false.
            if (configBean.isVerify) {
                GmFloatManager.handleVerifyExit(view.context as Activity, GmFloatManager.verifyExitMode)
            }
            // Resets the shared config so the next bar for this Activity starts with no points, no
            // rule number and no saved plan.
            configBean.tagList.clear()
            configBean.recordBeanList.clear()
            configBean.ruleNumber = 0
            configBean.savedId = ""
            configBean.isSaved = false
            configBean.isVerify = false
            configBean.savedName = ""

            // The blocker lives in the decor view, not in this window, so it needs its own
            // removal; without the parent check, removeView would be called on null.
            if(view.touchBlocker.parent != null){
                (view.touchBlocker.parent as ViewGroup).removeView(view.touchBlocker)
            }

            // Removes the window at once instead of on a later pass, so the registry update and
            // showBoxView below run with the bar already gone.
            view.windowManager.removeViewImmediate(view)
            // 清理Activity引用
            activityRef?.let {
                // The bar's own Activity: the shared reference may by now name another bar's.
                val activityName = view.context.javaClass.name
                // The registry key is the Activity class name, matching the key used in
                // createAndShow.
                GmFloatManager.floatBars.remove(activityName)
                if (restoreOnRemove) {
                    GmFloatManager.showBoxView(view.context as Activity, false, listener)
                }
            }
        }

        /**
         * Flips visualStatus, swaps the eye icon and shows or hides every point and swipe view
         * listed in tagList. INVISIBLE keeps each point's layout space, and a tag with no view is
         * skipped by the null-safe calls.
         */
        fun toggleVisual(configBean: GmSpaceLinkerConfig, imgEye: ImageView) {
            if (configBean.visualStatus) {
                imgEye.setImageDrawable(GmUiUtils.getDrawable("gamehelper_icon_eye_close"))
                configBean.visualStatus = false

                configBean.tagList
                    .forEach {
                        GmSpotViewManager.getSpotLayout(it)?.visibility = View.INVISIBLE
                        GmSpotViewManager.getSwipeSpotView(it)?.visibility = View.INVISIBLE
                    }
            } else {
                imgEye.setImageDrawable(GmUiUtils.getDrawable("gamehelper_icon_eye_open"))
                configBean.visualStatus = true

                configBean.tagList
                    .forEach {
                        GmSpotViewManager.getSpotLayout(it)?.visibility = View.VISIBLE
                        GmSpotViewManager.getSwipeSpotView(it)?.visibility = View.VISIBLE
                    }
            }
        }

        /**
         * Called from a post in attach, so the height is read after the button has been measured;
         * until then addViewHeight stays 0.
         */
        fun measureAddHeight(view: GmFloatBar, button: View) {
            view.addViewHeight = button.measuredHeight
        }

        /**
         * Same posted measurement for the start/stop button; setExpanded uses twice this height in
         * the collapsed bar size.
         */
        fun measureStartStopHeight(view: GmFloatBar, button: ImageView) {
            view.startStopHeight = button.measuredHeight
        }

        /**
         * Update step of the entry animation in onLayout; the Float value is truncated toward zero
         * before moving the window.
         */
        fun moveHorizontally(view: GmFloatBar, animator: ValueAnimator) {
            view.params.x = (animator.animatedValue as Float).toInt()
            view.windowManager.updateViewLayout(view, view.params)
        }

        /**
         * Ends replay: expands the bar, restores the start icon and clears playStatus, then shuts
         * down the simulator executor with shutdownNow and cancels every recorded tag.
         */
        fun stopPlayback(view: GmFloatBar, configBean: GmSpaceLinkerConfig, imgStartStop: ImageView) {
            view.setExpanded(expanded = true)
            imgStartStop.setImageDrawable(GmUiUtils.getDrawable("gamehelper_icon_start"))
            configBean.playStatus = false
            val simulator = GmClickSimulator
            GmClickSimulator.executor.shutdownNow()
            // A swipe record owns a second tag, so both tags are cancelled and its swipe view is
            // reset; other types cancel only their main tag.
            configBean.recordBeanList.forEach {
                // swipe records also own a second tag
                if (it.type == GmSpaceLinkerConfig.TYPE_SWIPE) {
                    GmSpotViewManager.getSwipeSpotView(it.tag)?.reset()
                    simulator.cancel(it.tag2)
                }
                simulator.cancel(it.tag)
            }

            // Resets the rate to 1.0. defaultRateIndex is the list position attach found for 1.0,
            // so the next rate click continues from there.
            view.currentRateIndex = view.defaultRateIndex
            GmClickSimulator.setRate("1.0")
            view.rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_1_0"))
        }

        /**
         * Removes the point with the highest rule number. The action is refused with a toast in
         * verify state and gated by the stop-playback dialog while playing. Otherwise both tags of
         * point n are removed, record n-1 is removed (numbers are 1-based) and the counter is
         * decreased. Example: ruleNumber 3 removes linker3, linkerFollow3 and recordBeanList[2].
         */
        fun removeLastPoint(configBean: GmSpaceLinkerConfig, view: GmFloatBar, imgStartStop: ImageView, context: Context, clicked: View) {
            if (configBean.isVerify) {
                GmUiUtils.showToast("审核状态不可操作~")
                return
            }

            // While playing, this only shows the stop dialog; the point stays and the user must
            // tap again after stopping.
            if (view.confirmStopIfPlaying(configBean, imgStartStop)) return

            if (configBean.ruleNumber > 0) {
                val tagLinker = GmUiUtils.buildTag(context as Activity, "linker${configBean.ruleNumber}")
                val tagLinkerLine = GmUiUtils.buildTag(context, "linkerFollow${configBean.ruleNumber}")
                GmSpotViewManager.removeSpotView(tagLinker)
                GmSpotViewManager.removeSpotView(tagLinkerLine)
                GmSpotViewManager.removeSwipeView(tagLinker)
                configBean.tagList.remove(tagLinker)
                configBean.tagList.remove(tagLinkerLine)
                // removeAt throws if recordBeanList holds fewer than ruleNumber entries, so the
                // list and the counter must stay in step.
                configBean.recordBeanList.removeAt(configBean.ruleNumber - 1)
                configBean.decreaseRuleNumber()
            } else {
                // Shown when there is no point to remove.
                GmUiUtils.showToast("当前暂无点位", Gravity.CENTER)
            }
        }

        /**
         * Decides whether the current points differ from the rule stored under savedId. Returns
         * true if that rule is missing, empty or has a different count. Otherwise it compares
         * pairs by index and logs and returns at the first difference, so an empty saved list
         * always counts as changed.
         */
        fun isRecordChanged(view: GmFloatBar, configBean: GmSpaceLinkerConfig): Boolean {
            val savedRule = GmSpaceRuleSpUtils.getRuleById(configBean.savedId)
            if (savedRule == null || savedRule.list.isEmpty() || savedRule.list.size != configBean.recordBeanList.size) {
                return true
            }

            savedRule.list.forEachIndexed { index, oldBean ->
                val newBean = configBean.recordBeanList[index]
                // Checks type, then each coordinate, then longTime; only the first differing field
                // of the first differing pair is logged.
                val changeLog = when {
                    oldBean.type != newBean.type -> {
                        "checkLocationIsChange type $index"
                    }

                    // Coordinates are compared to two decimals by isDifferentPosition, so small
                    // float noise does not count as a change.
                    view.isDifferentPosition(oldBean.x, newBean.x) -> {
                        "checkLocationIsChange x ${oldBean.x} ${newBean.x} $index"
                    }

                    view.isDifferentPosition(oldBean.y, newBean.y) -> {
                        "checkLocationIsChange y ${oldBean.y} ${newBean.y} $index"
                    }

                    view.isDifferentPosition(oldBean.x2, newBean.x2) -> {
                        "checkLocationIsChange x2 ${oldBean.x2} ${newBean.x2} $index"
                    }

                    view.isDifferentPosition(oldBean.y2, newBean.y2) -> {
                        "checkLocationIsChange y2 ${oldBean.y2} ${newBean.y2} $index"
                    }

                    oldBean.longTime != newBean.longTime -> {
                        "checkLocationIsChange longTime $index"
                    }

                    else -> ""
                }

                if (changeLog.isNotEmpty()) {
                    GmLogger.log(changeLog)
                    return true
                }
            }

            return false
        }

        // Entry method
        fun createAndShow(
            context: Activity,
            listener: GmtBoxViewListener?,
            restoreOnRemove: Boolean = true,
            callback: ((GmSpaceLinkerConfig) -> Unit)? = null
        ): GmFloatBar  {
            // These fields and activityRef must be set before the constructor below runs, because
            // attach reads activityRef for the window token.
            GmFloatBar.listener = listener
            GmFloatBar.restoreOnRemove = restoreOnRemove
            GmFloatBar.configCallback = callback
            activityRef = WeakReference(context)

            val floatBar = GmFloatBar(context)
            // The decor view comes from the top Activity, which may differ from context. If it is
            // null, no blocker is added and the bar is not registered, but it is still added as a
            // window.
            val decorView = GmLifecycleUtils.getTopActivity()?.window?.decorView as ViewGroup?

            if (decorView != null) {
                decorView.clipChildren = false

                // touchBlocker is created fresh with each bar, so the guard only matters if it was
                // attached elsewhere; addView throws for a child that already has a parent.
                if (floatBar.touchBlocker.parent != null) {
                    (floatBar.touchBlocker.parent as ViewGroup).removeView(floatBar.touchBlocker)
                }
                decorView.addView(
                    floatBar.touchBlocker,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )

                // The referent is still reachable here because context holds it strongly for the
                // whole call, so get() returns it.
                activityRef?.let { ref ->
                    val activity = ref.get()!!
                    val activityName = activity.javaClass.name
                    // An existing entry for the same Activity class is kept and not replaced by
                    // the new bar.
                    if (!GmFloatManager.floatBars.containsKey(activityName)) {
                        GmFloatManager.floatBars[activityName] = floatBar
                    }
                }
            }
            // Uses the params built in attach: a wrap-content panel at y 120 whose x is then
            // driven by the entry animation.
            floatBar.windowManager.addView(floatBar, floatBar.params)

            return floatBar
        }
    }

    // View references (assigned during initialization)
    private lateinit var windowManager: WindowManager
    /**
     * Window position of the bar; params.x and params.y are changed by the entry animation and by
     * dragging.
     */
    private lateinit var params: WindowManager.LayoutParams
    private lateinit var floatBarView: ViewGroup
    private lateinit var subtractButton: View
    private lateinit var rateView: ImageView
    private lateinit var addButton: View
    private var addViewHeight = 0
    /**
     * Full bar height, taken once at the first layout while the add and subtract buttons are still
     * visible; setExpanded animates back to it.
     */
    private var barHeight = 0
    private var startStopHeight = 0
    /**
     * Both sides come from the top decor view's measured size in attach and stay 0 if no decor
     * view was found.
     */
    private var screenMaxSide = 0
    private var screenMinSide  = 0
    /**
     * Distance in pixels a finger must move before the bar takes the gesture from its buttons.
     */
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Raw screen coordinates of the last ACTION_DOWN or handled ACTION_MOVE; drag deltas are
     * measured from them.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var currentRateIndex = 0
    private var defaultRateIndex = 0
    /**
     * Makes the entry animation in onLayout run only on the first layout pass.
     */
    private var entryAnimated = false
    /**
     * Keeps the bar from taking gestures until the entry animation ends.
     */
    private var interceptBlocked = true
    private var rateList = ArrayList<String>().apply { add("1.0") }
    /**
     * Property initializers run after super and before a constructor body, so this view and
     * touchSlop already exist when attach runs.
     */
    private val touchBlocker = createTouchBlocker(context)

    /**
     * Every constructor calls attach after super, so a non-Activity context fails at construction.
     */
    constructor(context: Context) : super(context) {
        attach(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attach(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        attach(context)
    }

    /**
     * Builds the floating window and binds its buttons
     *
     * @param activity The context to attach the floating window to, must be an Activity
     * @throws RuntimeException if the context is not an Activity
     */
    fun attach(activity: Context) {
        // Builds the window params, inflates the layout, reads the screen size and binds each
        // button to its handler. The bar stays INVISIBLE until the entry animation starts.
        if (activity !is Activity) throw RuntimeException("FloatBar need attach to Activity")

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        params = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            // The panel window attaches to the Activity through this token; activityRef is null
            // unless createAndShow set it before construction.
            token = activityRef?.get()?.window?.decorView?.windowToken
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
            // With FLAG_NOT_TOUCH_MODAL and FLAG_NOT_FOCUSABLE, touches outside the bar reach the
            // app window behind it, and the bar never takes key focus.
            flags = WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            y = 120
        }
        this@GmFloatBar.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        GmUiUtils.inflate("gamehelper_click_item_group", this@GmFloatBar)
        clipChildren = false
        clipToPadding = false
        setWillNotDraw(false)

        // Calculate the screen width/height
        GmLifecycleUtils.getTopActivity()?.let { topActivity ->
            topActivity.window?.let {
                it.decorView?.let { view ->
                    screenMinSide = min(view.measuredWidth, view.measuredHeight)
                    screenMaxSide = max(view.measuredWidth, view.measuredHeight)
                }
            }
        }
        // Hidden so the bar does not appear at x 0 before sliding in; onAnimationStart in onLayout
        // makes it visible.
        visibility = View.INVISIBLE

        floatBarView = GmUiUtils.findViewByName(this,"panel") as LinearLayout
        val spaceLinkerConfig = GmLinkerConfigProvider.getConfig(activity)
        val startDrawable = GmUiUtils.getDrawable("gamehelper_icon_start")
        val stopDrawable = GmUiUtils.getDrawable("gamehelper_icon_stop")
        val imgStartStop = GmUiUtils.findViewByName(this,"start_stop") as ImageView
        imgStartStop.post {
            measureStartStopHeight(this,imgStartStop)
        }
        imgStartStop.setImageDrawable(startDrawable)

        val btnAdd = GmUiUtils.findViewByName(this,"add")
        btnAdd.post {
            measureAddHeight(this,btnAdd)
        }
        addButton = btnAdd
        GmUiUtils.setClickListener(btnAdd,GmFloatBarAddClick(spaceLinkerConfig, activity, this, imgStartStop))
        // Back button: asks before leaving a running, unsaved or changed plan
        GmUiUtils.setClickListener(GmUiUtils.findViewByName(this,"back")) {
            // Branches: while playing, only the stop dialog is shown; with no points or in verify
            // state, exit is immediate; a saved, unchanged plan exits at once. Otherwise a dialog
            // warns that the plan changed or was never saved, and exit happens only on confirm.
            if (!confirmStopIfPlaying(spaceLinkerConfig, imgStartStop)) {
                if (spaceLinkerConfig.ruleNumber > 0 && !spaceLinkerConfig.isVerify) {
                    if (spaceLinkerConfig.isSaved) {
                        if (!isRecordChanged(this, spaceLinkerConfig)) {
                            dismiss(this, spaceLinkerConfig)
                        } else {
                            GmConfirmDialog.builder(activity.fragmentManager)
                                .setMessage("当前方案已变更，是否直接退出？")
                                .setOnConfirm { dismiss(this, spaceLinkerConfig) }
                                .setConfirmText("确认退出")
                                .show()
                        }
                    } else {
                        GmConfirmDialog.builder(activity.fragmentManager)
                            .setMessage("未保存当前方案，是否直接退出？")
                            .setOnConfirm { dismiss(this, spaceLinkerConfig) }
                            .setConfirmText("确认退出")
                            .show()
                    }
                } else {
                    dismiss(this, spaceLinkerConfig)
                }
            }
        }

        // Finds the first entry equal to 1.0 as the start and reset position; for
        // ["0.5","1.0","1.5"] both indices become 1. A non-numeric entry throws from toFloat and
        // is logged, leaving the indices as set so far.
        rateList = GmConfigHolder.config?.rateList ?: arrayListOf("1.0")
        try {
            for (i in 0 until rateList.size) {
                val item = rateList[i]
                if (item.toFloat() == 1f) {
                    currentRateIndex = i
                    defaultRateIndex = i
                    break
                }
            }
        } catch (e: Exception) {
            GmLogger.log(Log.getStackTraceString(e))
        }

        val rateAction = GmUiUtils.findViewByName(this,"rate") as ImageView
        GmUiUtils.setClickListener(rateAction) {
            // Advances cyclically: with three rates, index 2 wraps to 0. An entry other than the
            // six listed keeps the old icon but is still passed to setRate.
            if (currentRateIndex < rateList.size) {
                currentRateIndex = (currentRateIndex + 1) % rateList.size
                try {
                    if (currentRateIndex < rateList.size) {
                        when (rateList[currentRateIndex]) {
                            "0.5" -> rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_0_5"))
                            "1.0" -> rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_1_0"))
                            "1.5" -> rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_1_5"))
                            "2.0" -> rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_2_0"))
                            "2.5" -> rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_2_5"))
                            "3.0" -> rateView.setImageDrawable(GmUiUtils.getDrawable("gamehelper_click_rate_3_0"))
                        }
                    }
                } catch (e: Exception) {
                    GmLogger.log(Log.getStackTraceString(e))
                }
                GmClickSimulator.setRate(rateList[currentRateIndex])
            }
        }
        // Set after the listener is bound, but clicks only come later, so the lateinit is
        // initialized before the listener reads it.
        rateView = rateAction

        val subtractButton = GmUiUtils.findViewByName(this,"subtract")
        this.subtractButton = subtractButton
        // Calls removeLastPoint directly with the clicked view.
        subtractButton.setOnClickListener { removeLastPoint(spaceLinkerConfig, this, imgStartStop, activity, it) }
        GmUiUtils.setClickListener(GmUiUtils.findViewByName(this,"record"), GmFloatBarRecordClick(spaceLinkerConfig, this, imgStartStop, activity))

        val eye = GmUiUtils.findViewByName(this,"eye") as ImageView
        // The start/stop handler gets stopDrawable for the playing state; the start icon was
        // already set above.
        GmUiUtils.setClickListener(imgStartStop, GmFloatBarStartStopClick(spaceLinkerConfig, this, imgStartStop, stopDrawable))
        GmUiUtils.setClickListener(eye, GmFloatBarEyeClick(spaceLinkerConfig, this,eye))
    }

    /**
     * Plain view that is neither clickable nor focusable; createAndShow stretches it to
     * MATCH_PARENT in the decor view.
     */
    private fun createTouchBlocker(context: Context): View {
        val view = View(context)
        view.isClickable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        return view
    }

    // Toggles the point visibility on the main thread
    fun toggleVisualLater(configBean: GmSpaceLinkerConfig, imgEye: ImageView) {
        Handler(Looper.getMainLooper()).post {
            toggleVisual(configBean, imgEye)
        }
    }

    /**
     * Expanded shows add and subtract, hides rate, and animates between the collapsed height and
     * barHeight. Collapsed does the reverse with the two heights swapped. Collapsed height is two
     * start/stop heights plus one add height, so 40 and 40 give 120.
     */
    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            addButton.visibility = View.VISIBLE
            subtractButton.visibility = View.VISIBLE
            rateView.visibility = View.GONE
            GmViewAnimator.animateHeight( floatBarView,startStopHeight * 2 + addViewHeight, barHeight)
        } else {
            addButton.visibility = View.GONE
            subtractButton.visibility = View.GONE
            rateView.visibility = View.VISIBLE
            GmViewAnimator.animateHeight( floatBarView,barHeight, startStopHeight * 2 + addViewHeight)
        }
    }

    /**
     * Truncates both values to two decimals: 0.123 and 0.128 both give 12 and match, while 0.129
     * and 0.131 give 12 and 13 and differ.
     */
    fun isDifferentPosition(v1: Float, v2: Float): Boolean {
        val intV1 = (v1 * 100).toInt()
        val intV2 = (v2 * 100).toInt()
        return intV1 != intV2
    }

    /**
     * Returns true whenever a plan is playing, even if no top Activity exists to show the dialog;
     * callers then abort their action. Confirming the dialog calls stopPlayback.
     */
    fun confirmStopIfPlaying(configBean: GmSpaceLinkerConfig, imgStartStop: ImageView): Boolean {
        if (configBean.playStatus) {
            GmLifecycleUtils.getTopActivity()?.let { activity ->
                GmConfirmDialog.builder(activity.fragmentManager)
                    .setMessage("请确认是否停止运行当前方案？")
                    .setOnConfirm { stopPlayback(this, configBean, imgStartStop) }
                    .show()
            }
            return true
        }
        return false
    }

    /**
     * Leaves taps to the child buttons and takes the gesture only once the finger moves past
     * touchSlop on either axis. After that, the moves go to onTouchEvent for dragging. With a slop
     * of 8, a move of 5 by 10 pixels is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val eventAction = ev.action
        if (interceptBlocked) return false
        when (eventAction) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.rawX
                touchDownY = ev.rawY
                // Down is never intercepted, so buttons still get clicks; only its raw position is
                // kept as the drag origin.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.rawX
                val currentY = ev.rawY
                val deltaX = abs(currentX - touchDownX).toInt()
                val deltaY = abs(currentY - touchDownY).toInt()
                return deltaY > touchSlop || deltaX > touchSlop
            }
        }
        return false
    }

    /**
     * On the first layout only, slides the window from just off the left edge to x 60 over 350 ms;
     * a bar 100 wide moves from -100 to 60. Dragging is enabled at the end of the animation.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!entryAnimated) {
            entryAnimated = true
            val animator = ValueAnimator.ofFloat(
                -(measuredWidth * 1f),
                60f
            )
            animator.addUpdateListener { anim -> moveHorizontally(this,anim) }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    interceptBlocked = false
                }
            })
            animator.duration = 350
            animator.start()
            // The first layout is the expanded one, so this records the full height setExpanded
            // returns to.
            barHeight = measuredHeight
        }
    }

    /**
     * Moves the window by the raw delta since the last event and clamps it inside the screen,
     * swapping the screen sides by orientation. Portrait with min side 1080 and width 120 caps x
     * at 960. The origin is updated each move, so deltas stay incremental. Every event is
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val currentX = event.rawX
            val currentY = event.rawY
            val deltaX = currentX - touchDownX
            val deltaY = currentY - touchDownY
            var newX = (params.x + deltaX)
            var newY = (params.y + deltaY)
            
            // Constrain to screen bounds
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                newX = max(0f, min(newX, (screenMinSide - width) * 1f))
                newY = max(0f, min(newY, (screenMaxSide - height) * 1f))
            } else {
                newX = max(0f, min(newX, (screenMaxSide - width) * 1f))
                newY = max(0f, min(newY, (screenMinSide - height) * 1f))
            }
            
            params.x = newX.toInt()
            params.y = newY.toInt()
            windowManager.updateViewLayout(this, params)
            touchDownX = currentX
            touchDownY = currentY
        }
        return true
    }

}
