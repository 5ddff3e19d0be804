/*
 * Turns touch events on a view into magic-screen commands. In mode 1, each touch is scaled to a
 * 0–1000 grid of the view and sent through MagicScreenSender. In any other mode, events go to a
 * GestureDetector backed by MagicScreenGestureListener. The mode, width and height setters also
 * update that listener, and touches are dropped until both sizes are non-zero.
 */
package com.dalsaria.remotecontroller.ui.magicscreen

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.dalsaria.xlog.XLog

class MagicScreenGestureHelper(private val context:Context){

    private var mode = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private val TAG = MagicScreenGestureHelper::class.java.simpleName
    private val gestureListener = MagicScreenGestureListener(context)
    private val gestureDetector = GestureDetector(context, gestureListener)

    fun setMode(mode: Int) {
        this.mode = mode
        this.gestureListener.setCurrentType(mode)
    }

    fun setViewWidth(viewWidth: Int) {
        this.viewWidth = viewWidth
        this.gestureListener.setViewWidth(viewWidth)
    }

    fun setViewHeight(viewHeight: Int) {
        this.viewHeight = viewHeight
        this.gestureListener.setViewHeight(viewHeight)
    }

    fun handleTouch(event:MotionEvent):Boolean{
        when(mode){
            1 -> {//触屏模式
                sendTouchCommand(event.action,event.x,event.y)
            }

            else -> {//遥控模式
                gestureDetector.onTouchEvent(event)
            }
        }
        // The event is always reported as consumed, whatever the mode.
        return true
    }

    private var moveCount = 0
    private fun sendTouchCommand(action:Int, x:Float, y:Float){
        // Also keeps the division below from dividing by zero.
        if(viewHeight == 0 || viewWidth == 0){
            return
        }
        //限制touch事件发送频率。
        if(action == MotionEvent.ACTION_MOVE){
            // Of a run of moves, only counts 0, 3, 6 and so on are sent, so one in three goes out.
            // Any non-move action, such as DOWN or UP, resets the count, so the first move after
            // it is sent.
            if(moveCount % 3 != 0){
                moveCount ++
                return
            }
            moveCount ++
        }else{
            moveCount = 0
        }

        //转换数据
        val cmd = MagicScreenSender.buildCommand().apply {
            // Overrides the type that buildCommand copied from the sender's remote type.
            setType(803)
            order = action
            // Example: x = 540 on a view 1080 wide gives 540 * 1000 / 1080 = 500.
            scaleX = x * 1000 / viewWidth
            scaleY = 1000 * y / this@MagicScreenGestureHelper.viewHeight
        }
        XLog.debug(
            TAG,
            "touchCmd:view[$viewWidth,$viewHeight],touch[$action,$x,$y],cmd[$action ,${cmd.scaleX},${cmd.scaleY}]"
        )
        //发送数据
        MagicScreenSender.sendCommand(cmd)
    }

}
