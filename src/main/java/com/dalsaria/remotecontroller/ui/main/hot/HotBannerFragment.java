/*
 * Shows one film as a pager item in a banner and opens its detail when tapped. newInstance
 * serializes the film to JSON in the fragment arguments, and onCreate parses it back. onCreateView
 * inflates the layout once and caches it. onViewCreated loads the film image with Glide, cropping
 * it and rounding its corners. A click posts a MovieDetailEvent carrying the film id on RxBus2, so
 * whoever subscribes to that event handles the navigation.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

public class HotBannerFragment extends BaseFragment {
    /**
     * Cached so that a later onCreateView call returns the same inflated layout and image view
     * instead of inflating again.
     */
    private View rootView;
    private AppCompatImageView img;
    private HotModel.HotFilm hotFilm;
    private RoundedCorners roundedCorners;

    public static HotBannerFragment newInstance(HotModel.HotFilm hotFilm) {
        HotBannerFragment hotBannerFragment = new HotBannerFragment();
        Bundle bundle = new Bundle();
        // The key "BannerItem" must match the one read in onCreate, since the film reaches the
        // fragment only through these arguments.
        bundle.putString("BannerItem", GsonHelper.getGson().toJson(hotFilm));
        hotBannerFragment.setArguments(bundle);
        return hotBannerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments, bundle is null
        // and getString throws.
        Bundle bundle = getArguments();
        String hotJson = bundle.getString("BannerItem");
        hotFilm = GsonHelper.getGson().fromJson(hotJson, HotModel.HotFilm.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_hot_viewpager_item, container, false);
            img = rootView.findViewById(R.id.item_hot_viewPager_item_img);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 5 dp radius is converted to pixels for the current screen density and built once,
        // then reused if the view is created again.
        if (roundedCorners == null) roundedCorners = new RoundedCorners(DensityUtils.dp2px(rootView.getContext(), 5.0F));
        GlideApp.with(rootView.getContext()).asBitmap()
                .load(hotFilm.getImage_url())
                .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners)).into(img);
        // The film id is read when the click happens, from the film parsed in onCreate.
        rootView.setOnClickListener(v -> RxBus2.get().post(new MovieDetailEvent(hotFilm.getFilm_id())));
    }
}
