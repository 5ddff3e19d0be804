/*
 * Translates gestures from an Android GestureDetector into remote commands. A tap either sends its
 * position scaled to a 1000 by 1000 grid, when the current type is 2, or sends an OK operation. A
 * fling or drag that travels more than 130 sends up, down, left or right. Every operation passes
 * one guard, which checks mCanUse and a 200 ms lockout held in controller, and then goes through
 * sendMessage, which wraps the value in an "Operation" command and sends it as JSON through
 * WanConnectionManager. The owner must set the view size before taps can be scaled, and can flip
 * either axis with the reverse flags, both of which start true.
 */
package com.dalsaria.remotecontroller.ui.magicscreen;

import android.content.Context;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickWithContentDialog;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicScreenGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final String TAG = MagicScreenGestureListener.class.getSimpleName();
    /**
     * Minimum travel, in the MotionEvent's pixel coordinates, between the down event and the
     * current event before a fling or drag counts as a direction; shorter moves send nothing.
     */
    private float FLIP_DISTANCE = 130;
    private Context mContext;
    private final Vibrator mVibrator;
    //是否左右反转
    private boolean mLeftRightReverse = true;
    //是否上下反转
    private boolean mUpDownReverse = true;
    //是否可以操作
    private boolean mCanUse = true;
    //不可操作时的提示
    private String mCantUseMsg;
    //操作类型
    private int mCurrentType = 0;
    //视图宽高
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    /**
     * Handle of the running 200 ms lockout timer. While it is non-null, every operation method
     * refuses to send and shows mCantUseMsg instead.
     */
    private Disposable controller;

    public int getViewWidth() {
        return mViewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.mViewWidth = viewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.mViewHeight = viewHeight;
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(int currentType) {
        this.mCurrentType = currentType;
    }

    public void setLeftRightReverse(boolean leftRightReverse) {
        this.mLeftRightReverse = leftRightReverse;
    }

    public void setUpDownReverse(boolean upDownReverse) {
        this.mUpDownReverse = upDownReverse;

    }

    /**
     * msg is shown for every refusal, including one caused only by the lockout while canUse is
     * still true.
     */
    public void setCanUse(boolean canUse, String msg) {
        this.mCanUse = canUse;
        this.mCantUseMsg = msg;
    }

    public MagicScreenGestureListener(Context context) {
        mContext = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        XLog.debug(TAG, "onSingleTapUp: ");
        // Type 2 sends the tap position; every other type treats any tap as OK.
        if (mCurrentType == 2) {
            singleTapUp(e);
        } else {
            onOkClick();
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The larger velocity component picks the axis, and the sign of the position change from
        // e1 to e2 picks the direction; with mLeftRightReverse true, a finger moving left by more
        // than 130 (e1.x 500, e2.x 350) sends right.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                if (mLeftRightReverse) {
                    onRightClick();
                } else {
                    onLeftClick();
                }
                return true;
            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                if (mLeftRightReverse) {
                    onLeftClick();
                } else {
                    onRightClick();
                }
                return true;
            }
        } else {
            if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                if (mUpDownReverse) {
                    onDownClick();
                } else {
                    onUpClick();
                }
                return true;
            } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                if (mUpDownReverse) {
                    onUpClick();
                } else {
                    onDownClick();
                }
            }
        }
        // The fling is reported as consumed even when neither distance passes the threshold.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // During a drag this is called repeatedly, and distanceX and distanceY hold only the step
        // since the previous call. So they pick the axis, while the threshold is measured on the
        // whole travel from the down event e1. Once the travel passes 130, each further call would
        // send again, which the 200 ms lockout in controller spaces out.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                if (mLeftRightReverse) {
                    onRightClick();
                } else {
                    onLeftClick();
                }
                return true;
            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                if (mLeftRightReverse) {
                    onLeftClick();
                } else {
                    onRightClick();
                }
                return true;
            }
        } else {
            if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                if (mUpDownReverse) {
                    onDownClick();
                } else {
                    onUpClick();
                }
                return true;
            } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                if (mUpDownReverse) {
                    onUpClick();
                } else {
                    onDownClick();
                }
                return true;
            }
        }
        // Short drags fall through to the default, which returns false and so does not consume
        // them.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }


    /**
     * 点击单击事件
     *
     * @param e
     */
    private void singleTapUp(MotionEvent e) {
        // Without a known view size the tap cannot be scaled, and this check also keeps the
        // divisions below from dividing by zero.
        if (mViewWidth == 0 || mViewHeight == 0) {
            return;
        }
        float x = e.getX();
        float y = e.getY();
        MagicScreenCommand command = MagicScreenMsgUtils.createMsg();
        command.setType(804);
        // Coordinates become thousandths of the view: a tap at x 540 in a view 1080 wide sends
        // 500, and at y 480 in a view 1920 high sends 250. No mCanUse check or lockout applies on
        // this path.
        command.setX(x * 1000 / mViewWidth);
        command.setY(y * 1000 / mViewHeight);
        MagicScreenMsgUtils.sendEtnaMsg(command);
    }

    /**
     * 点击OK
     */
    private void onOkClick() {
        if (mCanUse && controller == null) {
            // Only OK vibrates.
            vibrator();
            // The lockout starts before sendMessage, so it also applies when sendMessage returns
            // early for lack of a connection.
            preventDoubleClick();
            sendMessage("5");
        } else {
            ToastUtil.show(mContext, mCantUseMsg);
        }
    }

    /**
     * 点击左
     */
    private void onLeftClick() {
        if (mCanUse && controller == null) {
            preventDoubleClick();
            sendMessage("3");
        } else {
            ToastUtil.show(mContext, mCantUseMsg);
        }
    }

    /**
     * 点击右
     */
    private void onRightClick() {
        if (mCanUse && controller == null) {
            preventDoubleClick();
            sendMessage("4");
        } else {
            ToastUtil.show(mContext, mCantUseMsg);
        }
    }

    /**
     * 点击上
     */
    private void onUpClick() {
        if (mCanUse && controller == null) {
            preventDoubleClick();
            sendMessage("1");
        } else {
            ToastUtil.show(mContext, mCantUseMsg);
        }
    }

    /**
     * 点击下
     */
    private void onDownClick() {
        if (mCanUse && controller == null) {
            preventDoubleClick();
            sendMessage("2");
        } else {
            ToastUtil.show(mContext, mCantUseMsg);
        }
    }

    /**
     * 震动
     */
    private void vibrator() {
        mVibrator.vibrate(100);
    }

    private void preventDoubleClick() {
        // Stores the timer's Disposable in controller when subscribed and clears it when the timer
        // fires, so controller stays non-null for about 200 ms after each accepted operation.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new RxCompatObserver<Long>() {

            @Override
            public void onSubscribeCompat(Disposable d) {
                controller = d;
            }

            @Override
            public void onNextCompat(Long integer) {
                controller = null;
            }
        });
    }

    /**
     * 通过长连接发送操作指令
     *
     * @param value op value
     */
    private void sendMessage(String value) {
        // Without a connected user no command is built; a dialog is shown instead.
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            DoubleClickWithContentDialog.showWithGotIt(mContext, TAG);
            return;
        }
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        longMessageData.setCommand(command);
        command.setCommand("Operation");
        command.setValue(value);
        try {
            // The Gson output is parsed again into a JSONObject because the connection manager's
            // sendMessage takes one; a parse failure only prints the stack trace, and the command
            // is dropped.
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
