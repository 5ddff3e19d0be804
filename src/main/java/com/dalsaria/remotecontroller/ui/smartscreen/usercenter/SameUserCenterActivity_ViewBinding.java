/*
 * Binds the user center's four views by id, and routes taps on the avatar to onViewClicked through
 * a debouncing listener. The avatar view is kept so unbind can detach that listener. unbind nulls
 * the fields and the target; a repeat call returns at the target check.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLeftRecyclerView;

public class SameUserCenterActivity_ViewBinding implements Unbinder {
    private SameUserCenterActivity target;

    private View userImgView;

    public SameUserCenterActivity_ViewBinding(final SameUserCenterActivity target, View source) {
        this.target = target;

        // The avatar is found once as a plain View and then cast, because it serves both the
        // userImg field and the click binding; the description names both for the failure message.
        View view = Utils.findRequiredView(source, R.id.item_same_controller_left_img, "field 'userImg' and method 'onViewClicked'");
        target.userImg = Utils.castView(view, R.id.item_same_controller_left_img, "field 'userImg'", ImageView.class);
        userImgView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // do not open the login route several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_same_controller_left_name, "field 'userNameTv'", TextView.class);
        target.sameMovieFilterLeft = Utils.findRequiredViewAsType(source, R.id.same_movie_filter_left, "field 'sameMovieFilterLeft'", SameMovieSecondLeftRecyclerView.class);
        target.sameMovieFilterViewpager = Utils.findRequiredViewAsType(source, R.id.same_movie_filter_viewpager, "field 'sameMovieFilterViewpager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        SameUserCenterActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.userImg = null;
        target.userNameTv = null;
        target.sameMovieFilterLeft = null;
        target.sameMovieFilterViewpager = null;

        // Removing the listener drops its reference to the activity; the saved view is used
        // because the target's field has just been nulled.
        userImgView.setOnClickListener(null);
        userImgView = null;
    }
}
