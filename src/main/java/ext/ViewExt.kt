/*
 * Every visibility form here ends in one of the three setters below, and every click form ends in
 * View.click, so changing those few lines changes all the aliases at once. Calling any click form
 * sets the view's single OnClickListener, so a later call replaces an earlier one. ViewExt at the
 * end only writes debug logs.
 */
package ext

import android.util.Log
import android.view.View
import app.common.ClickThrottle

/*
 * The view visibility and click helpers of the app, one set under the names callers use. Every
 * click form runs its action unless a click came within ClickThrottle's interval before it.
 */

fun View.visible() { visibility = View.VISIBLE }

/**
 * INVISIBLE hides the view but keeps its space in the layout; gone() frees that space.
 */
fun View.invisible() { visibility = View.INVISIBLE }

fun View.gone() { visibility = View.GONE }

/**
 * show() maps to VISIBLE and hide() maps to GONE, never to INVISIBLE.
 */
fun View.show() = this.visible()

fun View.hide() = this.gone()

/** Function forms: visible(a), gone(a, b). */
fun visible(view: View, vararg more: View) = (listOf(view) + more).forEach { it.visible() }

/**
 * The separate first parameter means at least one view is required; gone(a, b) hides a and then b.
 */
fun gone(view: View, vararg more: View) = (listOf(view) + more).forEach { it.gone() }

/** Throttled click. */
fun View.click(action: (View) -> Unit) = setOnClickListener { if (!ClickThrottle.isRapidClick()) action(it) }

/**
 * Each alias below only forwards to click, so each one replaces the view's listener and shares the
 * same ClickThrottle check.
 */
fun View.singleClick(action: (View) -> Unit) = this.click(action)
fun View.onSingleClick(action: (View) -> Unit) = this.click(action)
fun View.clickDelay(action: (View) -> Unit) = this.click(action)
fun View.debounceClick(action: (View) -> Unit) = this.click(action)
fun View.avoidRapidClick(action: (View) -> Unit) = this.click(action)
fun View.clickNoRepeat(action: (View) -> Unit) = this.click(action)
fun View.clickWithTrigger(action: (View) -> Unit) = this.click(action)
fun View.clickWithInterval(action: (View) -> Unit) = this.click(action)
fun View.clickWithThrottle(action: (View) -> Unit) = this.click(action)
fun View.clickDebounced(action: (View) -> Unit) = this.click(action)
fun View.onclick(action: (View) -> Unit) = this.click(action)
fun View.onClick(action: (View) -> Unit) = this.click(action)
fun View.onDebouncedClick(action: (View) -> Unit) = this.click(action)
fun View.onThrottledClick(action: (View) -> Unit) = this.click(action)
fun View.setOnSafeClickListener(action: (View) -> Unit) = this.click(action)
fun View.setThrottledClickListener(action: (View) -> Unit) = this.click(action)

/**
 * The argument-first form of click, for callers that do not use the extension syntax.
 */
fun onViewClick(view: View, action: (View) -> Unit) = view.click(action)

/** The same helpers with the view as an argument. */
object ViewUtils {
    fun visible(view: View) = view.visible()
    fun invisible(view: View) = view.invisible()
    fun gone(view: View) = view.gone()
    fun show(view: View) = view.visible()
    // As with the extension, hide here means GONE.
    fun hide(view: View) = view.gone()
    fun click(view: View, action: (View) -> Unit) = view.click(action)
    fun onClick(view: View, action: (View) -> Unit) = view.click(action)
    fun setOnClick(view: View, action: (View) -> Unit) = view.click(action)
    fun setDebouncedClick(view: View, action: (View) -> Unit) = view.click(action)
    // This is a member extension, so it can only be called inside the scope of ViewUtils, for
    // example within with(ViewUtils) { }.
    fun View.clickNoRepeatChecked(action: (View) -> Unit) = this.click(action)
}

/** Debug logging. */
object ViewExt {
    /**
     * This one-argument form logs under the tag "ViewExt".
     */
    fun debugInfo(msg: String) = debugInfo("ViewExt", msg)
    fun debugInfo(tag: String, msg: String) { Log.d(tag, msg) }
}
