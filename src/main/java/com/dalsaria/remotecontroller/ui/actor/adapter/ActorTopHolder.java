/*
 * Binds the header row of the actor screen. From the row's actor it loads the photo cropped with
 * large rounded corners and fills in the name, birthday and occupation. The birthday and
 * occupation lines are hidden when their text is empty. A blurred copy of the photo is loaded only
 * when a background image view is present.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ActorTopHolder extends CommonRecycleViewHolder {
    AppCompatImageView img;
    AppCompatImageView blurImg;
    AppCompatTextView name;
    AppCompatTextView birth;
    AppCompatTextView occupation;
    ActorVM item;
    MultiSeizeAdapter<ActorVM> adapter;
    RoundedCorners roundedCorners;


    public ActorTopHolder(ViewGroup parent, MultiSeizeAdapter<ActorVM> a) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, parent, false));
        adapter = a;
        img = itemView.findViewById(R.id.item_actor_img);
        name = itemView.findViewById(R.id.item_actor_name);
        birth = itemView.findViewById(R.id.item_actor_birth);
        occupation = itemView.findViewById(R.id.item_actor_occupation);
        // The radius is 40 dp converted to pixels, created once and reused for each photo load.
        roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 40));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item == null) return;
        if (item.getModel() == null) {
            return;
        }
        ActorModel.Actor actor = item.getModel().getActor();
        try {
            // The transforms crop first and then round, so the corners are cut on the cropped
            // bitmap. If the load fails, Glide shows the default image in its place.
            GlideApp.with(itemView.getContext()).asBitmap().load(actor.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))
                    .error(R.mipmap.icon_default_img).into(img);
            // the blurred background view is never bound, so skip it instead of aborting the bind
            if (blurImg != null) {
                // BlurTransformation(15, 15) uses a blur radius of 15 and a sampling of 15, so the
                // image is downscaled before it is blurred.
                Glide.with(itemView.getContext()).load(actor.getPic()).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 15))).into(blurImg);
            }
            name.setText(actor.getName());
            birth.setText(actor.getBirthday());
            occupation.setText(actor.getOccupation());
            // Text is set before visibility, so a hidden line still holds the empty or null value.
            // TextUtils.isEmpty treats null and "" alike.
            birth.setVisibility(TextUtils.isEmpty(actor.getBirthday()) ? View.GONE : View.VISIBLE);
            occupation.setVisibility(TextUtils.isEmpty(actor.getOccupation()) ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            // Any exception, such as a null actor from the model, is printed and the rest of the
            // bind is skipped. The remaining fields keep their previous values.
            e.printStackTrace();
        }
    }
}
