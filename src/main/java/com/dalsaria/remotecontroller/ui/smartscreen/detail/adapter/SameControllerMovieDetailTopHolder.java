/*
 * Binds the top block of a movie detail. It converts the first item of the line model into a
 * SameControllerMovieDetailModel, then fills the cover-area texts, heat descriptions, category, up
 * to three actor tags, up to two ranking tags, the collect icon, a VIP button, and either a play
 * button or up to two player-app tags. Clicks are routed to JumpUtil.dealWithJumpConfig or posted
 * on RxBus2 as login, collect or controller events. The collect icon follows the line model's
 * isCollect flag, which is copied from the server data only while isUseThisCollect is false. Every
 * section runs inside one try block, so an exception skips all the sections after it.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailModel;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;

/**
 * Top section of the movie detail: cover, title, score, tags, collect and play buttons.
 */
public class SameControllerMovieDetailTopHolder extends CommonRecycleViewHolder {

    //    封面
    AppCompatImageView coverImage;
    //    影片名称
    AppCompatTextView filmText;
    //    影片热度
    AppCompatTextView hotText;
    /**
     * This field receives the appended heat-description segments. It is emptied at the start of
     * each bind.
     */
    AppCompatTextView hotTypeText1;
    //    影片类型
    AppCompatTextView hotTypeText3;
    /**
     * This view is looked up but never written during binding.
     */
    AppCompatTextView typeText;
    TagFlowLayout tagLayout;

    //    收藏按钮
    AppCompatImageView collectImage;
    //    app播放
    AppCompatTextView playText;
    //    榜单标签
    TagFlowLayout rankTagLayout;
    //    app跳转容器
    LinearLayout appTabLayoutParent;
    //    app跳转
    TagFlowLayout appTagLayout;
    //    vip播放
    ImageView vipButton;

    /**
     * This adapter is shared with the owner, and each bind reads its item from it.
     */
    MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM lineVm;


    public SameControllerMovieDetailTopHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_movie_top, parent, false));
        this.adapter = adapter;

        coverImage = itemView.findViewById(R.id.item_movie_top_img);
        filmText = itemView.findViewById(R.id.item_movie_top_film);
        hotText = itemView.findViewById(R.id.item_movie_top_hot);
        hotTypeText1 = itemView.findViewById(R.id.item_movie_top_hot_type_1);
        hotTypeText3 = itemView.findViewById(R.id.item_movie_top_hot_type_3);
        typeText = itemView.findViewById(R.id.item_movie_top_type);
        tagLayout = itemView.findViewById(R.id.item_movie_top_tagLayout);
        collectImage = itemView.findViewById(R.id.item_movie_top_collect);
        playText = itemView.findViewById(R.id.item_movie_top_play);
        rankTagLayout = itemView.findViewById(R.id.item_movie_top_rank_tagLayout);
        appTabLayoutParent = itemView.findViewById(R.id.item_movie_top_app_tabLayout_parent);
        appTagLayout = itemView.findViewById(R.id.item_movie_top_app_tagLayout);
        vipButton = itemView.findViewById(R.id.item_movie_top_vip_btn);

        // The collect button is made visible once at creation, and binding changes only its image
        // and listener.
        collectImage.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition relativePosition) {
        // An early return on a null view model or model leaves every view with the content from
        // its previous bind.
        lineVm = adapter.getItem(relativePosition.getSubSourcePosition());

        if (null == lineVm || null == lineVm.getModel()) {
            return;
        }

        try {
            // A Gson round trip of items.get(0) produces the typed detail model. An empty items
            // list throws here and nothing in the block is bound.
            SameControllerMovieDetailModel movieDetailModel = GsonHelper.getGson()
                    .fromJson(GsonHelper.getGson().toJson(((SameControllerMovieDetailLineModel) lineVm.getModel()).getItems().get(0)),
                            new TypeToken<SameControllerMovieDetailModel>() {
                            }.getType());

            // When isUseThisCollect is true, the line model keeps its own isCollect value and the
            // server value is ignored. This is why the collect icon below reads the line model and
            // not movieDetailModel.
            if (lineVm.getModel().isUseThisCollect() == false) {
                lineVm.getModel().setIsCollect(movieDetailModel.getIsCollect());
            }

//            影片名称和评分
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            spannableBuilder.append(movieDetailModel.getTitle());
            // A score of 0 hides the score. Otherwise it is formatted to one decimal and appended
            // right after the title, so a score of 7.46 shows as "Title7.5".
            if (movieDetailModel.getScore() != 0) {
                String score = new DecimalFormat("0.0").format(movieDetailModel.getScore());
                spannableBuilder.append(score);
                // The builder is replaced by what matcherSearchText returns for the plain
                // title-plus-score string and the score keyword.
                spannableBuilder = CommonUtil.matcherSearchText(
                        ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF9304),
                        spannableBuilder.toString(), score);
            }


            filmText.setText(spannableBuilder);
//           影片热度
            hotText.setText(movieDetailModel.getHot() + "");
            // The text is cleared first because the heat segments below are added with append.
            // Without this, a recycled holder would pile up old segments.
            hotTypeText1.setText("");

            // A colour that Color.parseColor cannot read throws here and aborts every later
            // section of this bind.
            if (movieDetailModel.getHotDes() != null && !movieDetailModel.getHotDes().isEmpty()) {
                // Only index 0 and index 1 of the heat descriptions are ever shown. Each segment
                // is preceded by a " | " separator, so two entries give " | first | second".
                hotTypeText1.append(CommonUtil.matcherSearchText(
                        ContextCompat.getColor(holder.itemView.getContext(), R.color.color_22000000),
                        " | ", "|"));
                hotTypeText1.append(
                        CommonUtil.matcherSearchText(
                                Color.parseColor(movieDetailModel.getHotDes().get(0).getColor()),
                                movieDetailModel.getHotDes().get(0).getDes(),
                                movieDetailModel.getHotDes().get(0).getKeyword())
                );
            }


            if (movieDetailModel.getHotDes() != null && movieDetailModel.getHotDes().size() > 1) {
                hotTypeText1.append(CommonUtil.matcherSearchText(
                        ContextCompat.getColor(holder.itemView.getContext(), R.color.color_22000000),
                        " | ", "|"));
                hotTypeText1.append(
                        CommonUtil.matcherSearchText(
                                Color.parseColor(movieDetailModel.getHotDes().get(1).getColor()),
                                movieDetailModel.getHotDes().get(1).getDes(),
                                movieDetailModel.getHotDes().get(1).getKeyword())
                );
            }


//            影片类型
            if (!TextUtils.isEmpty(movieDetailModel.getInfoCat())) {
                // The category is set only when it is non-empty, so an empty category leaves the
                // previous text in place.
                hotTypeText3.setText(CommonUtil.matcherSearchText(
                        ContextCompat.getColor(holder.itemView.getContext(), R.color.color_22000000),
                        movieDetailModel.getInfoCat(), "|"));

            }
//           tag标签
            if (movieDetailModel.getActors() != null) {
                // At most the first three actors are shown, through a subList view. A clicked
                // tag's position indexes the full list, which lines up because the first three
                // positions are the same in both.
                tagLayout.setAdapter(new TagAdapter<SameControllerMovieDetailModel.ActorsBean>(
                        movieDetailModel.getActors().size() > 3 ?
                                movieDetailModel.getActors().subList(0, 3) : movieDetailModel.getActors()) {
                    @Override
                    public View getView(FlowLayout parent, int position, SameControllerMovieDetailModel.ActorsBean actorsBean) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_tag, tagLayout, false);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        tv.setText(actorsBean.getTitle());

                        return tv;
                    }
                });

                tagLayout.setOnTagClickListener((view, position, parent) -> {

                    JumpUtil.dealWithJumpConfig(itemView.getContext(), movieDetailModel.getActors().get(position).getJumpConfig());
                    return false;
                });
            }


//            榜单标签
            if (null != movieDetailModel.getSubject() && !movieDetailModel.getSubject().isEmpty()) {
                // Ranking tags are limited to the first two subjects, and each tag loads its icon
                // with Glide while the tag view is being created.
                rankTagLayout.setAdapter(new TagAdapter<SameControllerMovieDetailModel.SubjectBean>(
                        movieDetailModel.getSubject().size() > 2 ?
                                movieDetailModel.getSubject().subList(0, 2) : movieDetailModel.getSubject()) {
                    @Override
                    public View getView(FlowLayout parent, int position, SameControllerMovieDetailModel.SubjectBean subjectBean) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_rank, rankTagLayout, false);
                        TextView tv = view.findViewById(R.id.item_tag_view);
                        tv.setText(subjectBean.getTitle());
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        ImageView iconView = view.findViewById(R.id.item_movie_top_rank_img);
                        GlideApp.with(holder.itemView.getContext())
                                .load(subjectBean.getIcon())
                                .into(iconView);
                        return view;
                    }
                });

                rankTagLayout.setOnTagClickListener((view, position, parent) -> {

                    JumpUtil.dealWithJumpConfig(itemView.getContext(), movieDetailModel.getSubject().get(position).getJumpConfig());
                    return false;
                });
            }


//            收藏按钮
            if (lineVm.getModel().getIsCollect() == 1) {
                collectImage.setImageResource(R.mipmap.icon_collected);
            } else {
                collectImage.setImageResource(R.mipmap.icon_do_collect);
            }

            // The VIP button is visible only when sell data exists, so its click handler is
            // reachable only when getSell() was non-null at bind time.
            vipButton.setVisibility(movieDetailModel.getSell() == null ? View.GONE : View.VISIBLE);
            if (movieDetailModel.getSell() != null) {
                GlideApp.with(holder.itemView.getContext())
                        .load(movieDetailModel.getSell().getPic())
                        .into(vipButton);
            }
            vipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(itemView.getContext(), movieDetailModel.getSell().getJumpConfig());
                }
            });

            // Collecting requires a non-empty "token" preference. Without one, only a
            // LoginShowEvent is posted.
            collectImage.setOnClickListener(v -> {

                if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                    RxBus2.get().post(new LoginShowEvent());
                    return;
                }
                // The request asks for the opposite of the current flag: 0 gives 1 and any other
                // value gives 0. This handler does not change the icon itself.
                RxBus2.get().post(new MovieCollectEvent(movieDetailModel.getId(), lineVm.getModel().getIsCollect() == 0 ? 1 : 0));
            });

//            播放按钮
            playText.setVisibility(((movieDetailModel.getPlayers() == null || movieDetailModel.getPlayers().isEmpty())) ? View.VISIBLE : View.GONE);
            playText.setOnClickListener(v -> {

                if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                    RxBus2.get().post(new LoginShowEvent());
                    return;
                }
                // The controller event uses code 4 with an empty payload, unlike the episode cell,
                // which uses code 1 with JSON.
                RxBus2.get().post(new SameControllerEvent(4, ""));

            });


//            其他播放平台
            appTabLayoutParent.setVisibility((movieDetailModel.getPlayers() != null && !movieDetailModel.getPlayers().isEmpty()) ? View.VISIBLE : View.GONE);
            if (null != movieDetailModel.getPlayers() && !movieDetailModel.getPlayers().isEmpty()) {

                // The player-app tags are limited to the first two players. Each icon is loaded
                // from getInfo().getAppico(), centre-fitted and then cropped to a circle.
                appTagLayout.setAdapter(new TagAdapter<SameControllerMovieDetailModel.AppPlayerBean>(
                        movieDetailModel.getPlayers().size() > 2 ?
                                movieDetailModel.getPlayers().subList(0, 2) : movieDetailModel.getPlayers()) {
                    @Override
                    public View getView(FlowLayout parent, int position, SameControllerMovieDetailModel.AppPlayerBean appPlayerBean) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_app_btn, appTagLayout, false);
                        TextView appName = view.findViewById(R.id.app_name);
                        appName.setText(appPlayerBean.getTitle());
                        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        ImageView appIcon = view.findViewById(R.id.app_icon);
                        GlideApp.with(holder.itemView.getContext())
                                .load(appPlayerBean.getInfo().getAppico())
                                .transform(new FitCenter())
                                .circleCrop()
                                .into(appIcon);
                        return view;
                    }
                });

                appTagLayout.setOnTagClickListener((view, position, parent) -> {

                    JumpUtil.dealWithJumpConfig(itemView.getContext(), movieDetailModel.getPlayers().get(position).getJumpConfig());
                    return false;
                });

            }

        } catch (Exception e) {
            // Because one catch covers every section, an exception in any section leaves the
            // sections after it showing their previous content.
            e.printStackTrace();
        }

    }
}
