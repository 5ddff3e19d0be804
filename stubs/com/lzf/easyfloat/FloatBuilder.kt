// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: the builder of one float (EasyFloat.with(activity)...show()), in Kotlin so that Kotlin
// callers can use registerCallback { createResult { .. }; show { .. }; hide { .. }; dismiss { .. } }.
package com.lzf.easyfloat

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatBuilder(private val activity: Activity) {
    private var tag = "default"
    private var layoutId = 0
    private var invokeView: OnInvokeView? = null
    private var showPattern = ShowPattern.CURRENT_ACTIVITY
    private var sidePattern = SidePattern.DEFAULT
    private var dragEnable = true
    private var gravity = Gravity.TOP or Gravity.START
    private var offsetX = 0
    private var offsetY = 0
    private var widthMatch = false
    private var heightMatch = false
    private var animator: DefaultAnimator? = null
    private val filter = HashSet<String>()
    var view: View? = null
        private set
    var visible = true
    var callbacks: OnFloatCallbacks.Builder? = null
        private set

    fun setTag(tag: String) = apply { this.tag = tag }

    @JvmOverloads
    fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
        this.layoutId = layoutId
        this.invokeView = invokeView
    }

    fun registerCallback(builder: OnFloatCallbacks.Builder.() -> Unit) = apply {
        callbacks = OnFloatCallbacks.Builder().apply(builder)
    }

    fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

    fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

    fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

    /** The float holds no text field that needs the keyboard. */
    fun hasEditText(hasEditText: Boolean) = this

    fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
        this.gravity = gravity
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    fun setMatchParent(widthMatch: Boolean, heightMatch: Boolean) = apply {
        this.widthMatch = widthMatch
        this.heightMatch = heightMatch
    }

    fun setAnimator(animator: DefaultAnimator?) = apply { this.animator = animator }

    /** Activities on which the float is not shown. */
    fun setFilter(vararg activities: Class<*>) = apply { activities.forEach { filter.add(it.name) } }

    fun show() {
        EasyFloat.dismissAppFloat(tag)
        val created = LayoutInflater.from(activity).inflate(layoutId, FrameLayout(activity), false)
        view = created
        invokeView?.invoke(created)
        created.setOnTouchListener(object : View.OnTouchListener {
            private var lastX = 0f
            private var lastY = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (!dragEnable) return false
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.translationX = v.translationX + event.rawX - lastX
                        v.translationY = v.translationY + event.rawY - lastY
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    MotionEvent.ACTION_UP -> if (sidePattern == SidePattern.RIGHT) v.translationX = 0f
                }
                return false
            }
        })
        EasyFloat.FLOATS[tag] = this
        attach(activity)
        callbacks?.created(true, null, created)
        animator?.enterAnim(created)
    }

    fun attach(target: Activity) {
        val floatView = view ?: return
        if (filter.contains(target.javaClass.name)
            || (showPattern == ShowPattern.CURRENT_ACTIVITY && target !== activity)) {
            detach()
            return
        }
        val content = target.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (floatView.parent !== content) {
            detach()
            val params = FrameLayout.LayoutParams(
                if (widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity)
            params.leftMargin = offsetX
            params.topMargin = offsetY
            content.addView(floatView, params)
        }
        floatView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun detach() {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
