/*
 * Card-sized video player that reuses the a_2 base and changes three things: it inflates
 * R.layout.video_layout_card, sends every touch that reaches a(MotionEvent) straight to R(), and
 * chooses the image of aw from the value of aQ.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.shuyu.gsyvideoplayer.g.a_2;

public class CardVideoPlayer extends a_2 {
    public CardVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CardVideoPlayer(Context context) {
        super(context);
    }

    public CardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The event argument is never read, so every touch that arrives here ends in the same R()
     * call.
     */
    @Override
    protected void a(MotionEvent event) {
        R();
    }

    /**
     * Does nothing unless aw is an ImageView. Passing resource id 0 to setImageResource leaves the
     * ImageView with no drawable, and value 7 gets the same selector as the final else.
     */
    @Override
    protected void a() {
        if (aw instanceof ImageView) {
            ImageView imageView = (ImageView) aw;
            // States 2 and 0 hide the start icon, every other state shows the play icon
            if (aQ == 2) {
                imageView.setImageResource(0);
            } else if (aQ == 7) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else if (aQ == 0) {
                imageView.setImageResource(0);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_card;
    }
}
