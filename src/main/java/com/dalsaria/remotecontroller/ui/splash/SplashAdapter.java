/*
 * Binds a list of page models to two welcome layouts. Models with position 0 to 2 become type 0
 * pages that show a top and a bottom image chosen by position, and any higher position becomes a
 * type 1 page with a login button. Tapping that button stores false under "launch_first" and posts
 * an EnterEvent on the default EventBus. startAnim and stopAnim find the view at adapter position
 * 3 and start or stop its frame animation, and do nothing when that view or its drawable is not
 * there.
 */
package com.dalsaria.remotecontroller.ui.splash;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.event.EnterEvent;
import com.dalsaria.remotecontroller.util.SpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashAdapter extends BaseMultiItemQuickAdapter<SplashAdapter.ImageModel, BaseViewHolder> {

    public SplashAdapter(List<ImageModel> data) {
        super(data);
        // These type ids must match what ImageModel.getItemType returns: 0 for positions up to 2
        // and 1 for anything above.
        addItemType(0, R.layout.item_welcome);
        addItemType(1, R.layout.item_welcome_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        switch (item.getItemType()) {
            case 0:
                initType0(helper, item);
                break;
            case 1:
                ((Button) helper.getView(R.id.login_button)).setOnClickListener((v) -> {
                    SpUtil.putBoolean("launch_first", false);
                    EventBus.getDefault().post(new EnterEvent());
                });
                break;
        }
    }

    public void startAnim() {
        try {
            // Looks up the center image on the row at adapter position 3; a missing view returns
            // early, and a failed cast or any other exception is caught with no effect.
            ImageView imageView = (ImageView) getViewByPosition(3, R.id.welcome_img_center);
            if (imageView == null) return;

            // The resource is set again on each start, so the drawable that gets cast below is
            // always the splash_4 frame animation.
            imageView.setImageResource(R.drawable.splash_4);
            AnimationDrawable rocketAnimation = (AnimationDrawable) imageView.getDrawable();
            rocketAnimation.start();
        } catch (Exception e) {
        }
    }

    public void stopAnim() {
        try {
            ImageView imageView = (ImageView) getViewByPosition(3, R.id.welcome_img_center);
            if (imageView == null) return;
            // Stops whatever drawable is currently on the view without replacing it, so an
            // animation that startAnim installed keeps its current frame.
            AnimationDrawable rocketAnimation = (AnimationDrawable) imageView.getDrawable();
            rocketAnimation.stop();
        } catch (Exception e) {
        }
    }

    private void initType0(BaseViewHolder helper, ImageModel item) {
        ImageView topImgView = helper.getView(R.id.welcome_img_top);
        ImageView bottomImgView = helper.getView(R.id.welcome_img_bottom);
        // Only positions 0, 1 and 2 have images; any other position leaves both views as they
        // were.
        switch (item.getPosition()) {
            case 0:
                topImgView.setImageResource(R.mipmap.img_splash_1_top);
                bottomImgView.setImageResource(R.mipmap.img_splash_1_bottom);
                break;
            case 1:
                topImgView.setImageResource(R.mipmap.img_splash_2_top);
                bottomImgView.setImageResource(R.mipmap.img_splash_2_bottom);
                break;
            case 2:
                topImgView.setImageResource(R.mipmap.img_splash_3_top);
                bottomImgView.setImageResource(R.mipmap.img_splash_3_bottom);
                break;
        }
    }

    public static class ImageModel implements MultiItemEntity {

        private int position;

        public ImageModel(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public int getItemType() {
            // Maps a model to its layout. For example, position 3 gives 1 (the login page) and
            // position 2 gives 0.
            return getPosition() > 2 ? 1 : 0;
        }
    }

}
