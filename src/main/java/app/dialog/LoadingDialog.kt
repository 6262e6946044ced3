/*
 * Shows a modal loading indicator with an optional animation and message, but only after a delay,
 * and for a minimum time once it is visible. show and dismiss never act directly. They post
 * MSG_SHOW and MSG_DISMISS to DelayHandler, which shows the dialog after showDelayMs and then
 * schedules MSG_CHECK after HANDLER_DELAY. A dismiss that arrives before the show fires cancels
 * it, and one that arrives within HANDLER_DELAY of showing is held until MSG_CHECK. The with*
 * setters configure text, icon, delay and cancelability before show.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.draranix.myai.R
import com.draranix.myai.app.ext.dip2px
import java.lang.ref.WeakReference

/**
 * 加载框
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.NetLoadingDialog) {

    private var showDelayMs = 300
    private var message: String = "加载中···"
    private val maskColor = Color.parseColor("#8F000000") //屏蔽层颜色
    private var showIcon: Boolean = true //是否显示转动图标


    /**
     * 转动图标
     */
    private val animationView: LottieAnimationView
    /**
     * 图片和文字的间隔
     */
    private val spaceView: View
    /**
     * 显示的文字
     */
    private val messageView: TextView
    /**
     * 处理延时显示和关闭的Handler
     */
    private var handler: DelayHandler? = null

    init {

        val v = LayoutInflater.from(WeakReference(context).get()).inflate(R.layout.dialog_loading, null)

        val viewGroup = v.findViewById<LinearLayout>(R.id.loadingContentPanel)
        animationView = v.findViewById(R.id.animation)
        spaceView = v.findViewById(R.id.spaceView)
        messageView = v.findViewById(R.id.loadingTv)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        //设置背景
        viewGroup.background = context.getDrawable(R.drawable.bg_loading)
        window!!.setContentView(v)
        window!!.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        params.dimAmount = 0.2f
        //设置窗口宽度
        params.width = dip2px(context, 124)
        window!!.attributes = params
        /**
         * 初始化Handler
         */
        handler = DelayHandler(this, WeakReference(context as Activity).get())
    }

    /**
     * 安全地关闭Dialog
     */
    fun dismissSafely(activity: Activity?) {
        // Every branch clears pending messages, so a queued show never fires after this.
        // super.dismiss is used because the overridden dismiss would only post another message.
        // The window is closed when the activity is alive or the dialog is showing.
        try {
            if (activity != null && !activity.isFinishing) {
                handler!!.removeCallbacksAndMessages(null)
                super.dismiss()
            } else if (isShowing) {
                handler!!.removeCallbacksAndMessages(null)
                super.dismiss()
            } else {
                handler!!.removeCallbacksAndMessages(null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移除所有消息并释放Handler
     */
    fun cancelHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Posts immediately. The handler then decides whether to cancel the pending show, close the
     * dialog now or wait for MSG_CHECK.
     */
    override fun dismiss() {
        handler?.sendEmptyMessage(MSG_DISMISS)
    }

    /**
     * 在显示之前更新数据
     */
    private fun updateViews() {

        if (showIcon) {
            animationView.visibility = View.VISIBLE
        } else {
            animationView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(message)) {
            messageView.visibility = View.GONE
        } else {
            messageView.visibility = View.VISIBLE
            messageView.text = message
        }

        // The spacer between icon and text is shown only when both of them are visible.
        if (showIcon && !TextUtils.isEmpty(message)) {
            spaceView.visibility = View.VISIBLE
        } else {
            spaceView.visibility = View.GONE
        }
    }


    /**
     * 设置Dialog延时显示时间，默认为300ms
     *
     * @param delayHide 延时时间，ms
     * @return LoadingDialog
     */
    fun withShowDelay(delayHide: Int): LoadingDialog {
        showDelayMs = delayHide
        return this
    }

    /**
     * 设置Dialog是否为可取消的，默认为true
     *
     * @return LoadingDialog
     */
    fun withCancelable(cancelable: Boolean): LoadingDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * 设置是否显示转动图标
     *
     * @param showIcon 是否显示转动图标
     * @return LoadingDialog
     */
    fun withShowIcon(showIcon: Boolean): LoadingDialog {
        this.showIcon = showIcon
        return this
    }

    /**
     * 设置显示的文字
     *
     * @param msg 字符串
     * @return LoadingDialog
     */
    fun withMessage(msg: String): LoadingDialog {
        this.message = msg
        return this
    }

    /**
     * 最外层控制，方便更新视图
     */
    private fun showNow() {

        try {
            updateViews()
            // Calls Dialog.show directly, bypassing the delayed override.
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {

    }

    /**
     * For example, with the default 300 ms delay, a dismiss posted 100 ms after show removes the
     * pending MSG_SHOW, and nothing ever appears.
     */
    override fun show() {
        //已经显示时不再发送显示消息
        if (isShowing) return
        handler?.sendEmptyMessageDelayed(MSG_SHOW, showDelayMs.toLong())
    }

    private class DelayHandler internal constructor(delayDialog: LoadingDialog, activity: Activity?) : Handler() {
        private val dialogRef = WeakReference(delayDialog)
        private val activityRef = WeakReference(activity)

        /**
         * 处理延时显示、关闭和检查消息
         */
        override fun handleMessage(msg: Message) {

            val dialog = dialogRef.get() ?: return
            // If either the dialog or the activity has been garbage collected, the message is
            // dropped.
            val mActivity = activityRef.get() ?: return
            when (msg.what) {
                MSG_SHOW -> {
                    dialog.showNow()
                    // 额外检查机制.
                    dialog.handler!!.sendEmptyMessageDelayed(MSG_CHECK, HANDLER_DELAY.toLong())
                }
                MSG_DISMISS -> {

                    // 移除双重消息.
                    if (dialog.handler!!.hasMessages(MSG_SHOW)) {
                        dialog.dismissSafely(mActivity)
                    } else if (dialog.handler!!.hasMessages(MSG_CHECK)) {
                        // This branch runs when the dialog was shown less than HANDLER_DELAY ago.
                        // The dismiss is parked with a delay it will never reach, and MSG_CHECK
                        // later finds it pending and closes the dialog. For example, shown at 300
                        // ms and dismissed at 400 ms means it closes at 800 ms.
                        dialog.handler!!.sendEmptyMessageDelayed(MSG_DISMISS, Integer.MAX_VALUE.toLong())
                    } else {
                        // 已经显示了 并且 加载完成了.
                        dialog.dismissSafely(mActivity)
                    }
                }
                // Without a pending dismiss the check does nothing, and the dialog stays open
                // until dismiss is called.
                MSG_CHECK -> if (dialog.handler!!.hasMessages(MSG_DISMISS)) {
                    // 如果还有dismiss的任务, 则关闭
                    dialog.dismissSafely(mActivity)
                }
            }
        }
    }

    companion object {
        private const val MSG_SHOW = 2
        private const val MSG_DISMISS = 1
        //没有延时Dialog的处理周期
        private const val HANDLER_DELAY = 500
        private const val MSG_CHECK = 3
    }
}
