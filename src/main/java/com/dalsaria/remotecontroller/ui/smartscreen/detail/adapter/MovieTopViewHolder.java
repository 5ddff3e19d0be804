/*
 * Binds the header block of a movie detail page: the title with its score, heat figures, category
 * text, actor and ranking tags, the collect and VIP buttons, and either a play button or up to two
 * player-app tags. Each bind re-reads the first payload item as a typed detail model and rebuilds
 * the views and click handlers from it, and the lambdas capture that model. Clicks do not act on
 * the views directly. They post events through EventBusHelper for the login prompt, collect toggle
 * and play request, or pass a jump config to JumpUtil. The collect icon follows the flag kept on
 * the line model, not the parsed one.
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

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;

/**
 * @desc : 影片详情顶部信息
 */
public class MovieTopViewHolder extends ListenerHolder {
    MovieDetailLineVM line;
    AppCompatImageView coverImage;//封面
    AppCompatTextView titleText;//标题
    AppCompatTextView hotText;//热度
    AppCompatTextView hotTypeView1;//热度描述
    AppCompatTextView hotTypeView3;//热度类型
    AppCompatTextView typeText;//类型
    TagFlowLayout actorTags;//演员
    AppCompatImageView collectButton;//收藏
    AppCompatTextView playButton;//播放
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;
    TagFlowLayout rankTags;// 标签
    LinearLayout appTabParent;
    TagFlowLayout appTags;//播放 可选
    ImageView vipButton;

    public MovieTopViewHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_movie_top, parent, false));
        this.dataSource = dataSource;
        coverImage = itemView.findViewById(R.id.item_movie_top_img);
        titleText = itemView.findViewById(R.id.item_movie_top_film);
        hotText = itemView.findViewById(R.id.item_movie_top_hot);
        hotTypeView1 = itemView.findViewById(R.id.item_movie_top_hot_type_1);
        hotTypeView3 = itemView.findViewById(R.id.item_movie_top_hot_type_3);
        typeText = itemView.findViewById(R.id.item_movie_top_type);
        actorTags = itemView.findViewById(R.id.item_movie_top_tagLayout);
        collectButton = itemView.findViewById(R.id.item_movie_top_collect);
        playButton = itemView.findViewById(R.id.item_movie_top_play);
        rankTags = itemView.findViewById(R.id.item_movie_top_rank_tagLayout);
        appTabParent = itemView.findViewById(R.id.item_movie_top_app_tabLayout_parent);
        appTags = itemView.findViewById(R.id.item_movie_top_app_tagLayout);
        vipButton = itemView.findViewById(R.id.item_movie_top_vip_btn);

        // Forced visible once here; binds change only its icon, never its visibility.
        collectButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // Found by sub-source position; a null line or model skips the whole bind.
        line = dataSource.getItem(seizePosition.getSubSourcePosition());
        if (line == null || line.getModel() == null) return;
        try {
            // Typed by a JSON round-trip through the adapted Gson. An empty payload throws at
            // get(0) and is caught below.
            SameControllerMovieDetailModel model = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems().get(0)), new TypeToken<SameControllerMovieDetailModel>() {
            }.getType());

            // Unless the line model is flagged to keep its own collect state, the server value
            // from the parsed model overwrites it. When the flag is set, the flag already on the
            // line model survives the rebind.
            if (!line.getModel().isUseThisCollect()) {
                line.getModel().setIsCollect(model.getIsCollect());
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(model.getTitle());
            // A score of 0 counts as absent. Otherwise it is appended with exactly one decimal, so
            // 8 becomes "8.0". The builder is then replaced by what highlightColor returns for the
            // full text with the score as keyword.
            if (model.getScore() != 0) {
                String scoreStr = new DecimalFormat("0.0").format(model.getScore());
                spannableStringBuilder.append(scoreStr);
                spannableStringBuilder = StringFormatUtils.highlightColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_FF9304), spannableStringBuilder.toString(), scoreStr);
            }

            titleText.setText(spannableStringBuilder);
            // Concatenated with an empty string so setText receives a CharSequence; passing the
            // int would make TextView treat it as a resource id.
            hotText.setText(model.getHot() + "");
            // Cleared first because the lines below only append; without this, each rebind would
            // add onto the previous text.
            hotTypeView1.setText("");

            if (model.getHotDes() != null && !model.getHotDes().isEmpty()) {
                // At most the first two descriptions are shown, each after a " | " separator in a
                // fixed color. Each description is colored with its own color string via
                // Color.parseColor, which throws on a malformed value and so ends the bind in the
                // catch.
                hotTypeView1.append(StringFormatUtils.highlightColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_22000000), " | ", "|"));

                hotTypeView1.append(StringFormatUtils.highlightColor(Color.parseColor(model.getHotDes().get(0).getColor()), model.getHotDes().get(0).getDes(), model.getHotDes().get(0).getKeyword()));
            }

            // The second description is appended only when a second entry exists, after another
            // separator.
            if (model.getHotDes() != null&&model.getHotDes().size()>1) {
                hotTypeView1.append(StringFormatUtils.highlightColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_22000000), " | ", "|"));

                hotTypeView1.append(StringFormatUtils.highlightColor(Color.parseColor(model.getHotDes().get(1).getColor()), model.getHotDes().get(1).getDes(), model.getHotDes().get(1).getKeyword()));
            }

            if (!TextUtils.isEmpty(model.getInfoCat())) {
                // The category text is passed to highlightColor with "|" as the keyword and a
                // fixed color.
                hotTypeView3.setText(StringFormatUtils.highlightColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_22000000), model.getInfoCat(), "|"));
            }

            //演员
            if (model.getActors() != null) {
                // At most three actors get tags. subList keeps the leading order, so a tag's
                // position also indexes the full actor list in onActorClick.
                actorTags.setAdapter(new TagAdapter<SameControllerMovieDetailModel.ActorsBean>((model.getActors() != null && model.getActors().size() > 3) ? model.getActors().subList(0, 3) : model.getActors()) {

                    @Override
                    public View getView(FlowLayout parent, int position, SameControllerMovieDetailModel.ActorsBean dateModel) {
                        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, actorTags, false);
                        // Tag text is fixed at 10sp, whatever the item_tag layout sets.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        view.setText(dateModel.getTitle());
                        return view;
                    }


                });
                actorTags.setOnTagClickListener((view, position, parent) -> onActorClick(model, view, position, parent));
            }


            //排名
            if (model.getSubject() != null && !model.getSubject().isEmpty()) {
                // At most two ranking subjects get tags, each with its title and an icon that
                // Glide loads by URL or path from the model.
                rankTags.setAdapter(new TagAdapter<SameControllerMovieDetailModel.SubjectBean>((model.getSubject() != null && model.getSubject().size() > 2) ? model.getSubject().subList(0, 2) : model.getSubject()) {

                    @Override
                    public View getView(FlowLayout parent, int position, SameControllerMovieDetailModel.SubjectBean dateModel) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_rank, rankTags, false);
                        TextView view1 = view.findViewById(R.id.item_tag_view);
                        view1.setText(dateModel.getTitle());
                        view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        ImageView view2 = view.findViewById(R.id.item_movie_top_rank_img);
                        GlideApp.with(viewHolder.itemView.getContext()).load(dateModel.getIcon()).into(view2);
                        return view;
                    }


                });
                rankTags.setOnTagClickListener((view, position, parent) -> onRankClick(model, view, position, parent));
            }

            // A flag of 1 shows the collected icon; any other value shows the do-collect icon.
            if (line.getModel().getIsCollect() == 1) {
                collectButton.setImageResource(R.mipmap.icon_collected);
            } else {
                collectButton.setImageResource(R.mipmap.icon_do_collect);
            }

            // The VIP image shows only when sell info is present, and only then is its picture
            // loaded.
            vipButton.setVisibility(model.getSell() == null ? View.GONE : View.VISIBLE);
            if (model.getSell() != null) {
                GlideApp.with(viewHolder.itemView.getContext()).load(model.getSell().getPic()).into(vipButton);
            }

            vipButton.setOnClickListener(view -> {
                JumpUtil.dealWithJumpConfig(itemView.getContext(), model.getSell().getJumpConfig());
            });

            //收藏
            collectButton.setOnClickListener(view -> {
                // Without a stored token, a login prompt event is posted instead. Otherwise
                // MovieCollectEvent carries the movie id and the opposite flag: 0 requests 1, and
                // any other value requests 0. The handler does not change the line model, so the
                // icon changes only on a later bind.
                if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    EventBusHelper.getInstance().post(new MovieCollectEvent(model.getId(), line.getModel().getIsCollect() == 0 ? 1 : 0));
                }
            });

            //播放
            playButton.setVisibility(model.getPlayers() == null || model.getPlayers().isEmpty() ? View.VISIBLE : View.GONE);
            // The play button and the app-tag row have opposite visibility: the button shows only
            // when the movie has no player apps.
            playButton.setOnClickListener(MovieTopViewHolder::onPlayClick);

            appTabParent.setVisibility(model.getPlayers() == null || model.getPlayers().isEmpty() ? View.GONE : View.VISIBLE);

            if (model.getPlayers() != null && !model.getPlayers().isEmpty()) {
                // At most two player apps are offered. Their positions line up with the full list
                // that onAppJumpClick indexes.
                appTags.setAdapter(new TagAdapter<SameControllerMovieDetailModel.AppPlayerBean>((model.getPlayers() != null && model.getPlayers().size() > 2) ? model.getPlayers().subList(0, 2) : model.getPlayers()) {
                    @Override
                    public View getView(FlowLayout parent, int position, SameControllerMovieDetailModel.AppPlayerBean dateModel) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_app_btn, appTags, false);

                        TextView viewTitle = view.findViewById(R.id.app_name);
                        viewTitle.setText(dateModel.getTitle());
                        viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        ImageView viewIcon = view.findViewById(R.id.app_icon);
                        // Icons are scaled with FitCenter, and dontAnimate skips Glide's fade-in.
                        GlideApp.with(viewHolder.itemView.getContext()).load(dateModel.getInfo().getAppico()).transform(new com.bumptech.glide.load.resource.bitmap.FitCenter()).dontAnimate().into(viewIcon);

                        return view;
                    }
                });

                appTags.setOnTagClickListener((view1, position, parent) -> onAppJumpClick(model, view1, position, parent));
            }

        } catch (Exception e) {
            // Any exception, from parsing, indexing or color strings, is only printed; views
            // already set in this bind keep their new values.
            e.printStackTrace();
        }
    }


    /**
     * The tag position indexes the model's full actor list, which matches because only a leading
     * sublist is shown.
     */
    private boolean onActorClick(SameControllerMovieDetailModel model, View view, int position, FlowLayout parent) {
        JumpUtil.dealWithJumpConfig(itemView.getContext(), model.getActors().get(position).getJumpConfig());
        return false;
    }

    /**
     * Same indexing as onActorClick, over the model's subject list.
     */
    private boolean onRankClick(SameControllerMovieDetailModel model, View view, int position, FlowLayout parent) {
        JumpUtil.dealWithJumpConfig(itemView.getContext(), model.getSubject().get(position).getJumpConfig());
        return false;
    }

    /**
     * Static, since it needs no holder state. It uses the same token check as the collect button,
     * then posts a SameControllerEvent with code 4 and an empty string.
     */
    private static void onPlayClick(View view) {
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
        } else {
            EventBusHelper.getInstance().post(new SameControllerEvent(4, ""));
        }
    }

    /**
     * The position picks the player app from the model's full list, whose first two entries are
     * the ones shown.
     */
    private boolean onAppJumpClick(SameControllerMovieDetailModel model, View view, int position, FlowLayout parent) {
        JumpUtil.dealWithJumpConfig(itemView.getContext(),
                model.getPlayers().get(position).getJumpConfig());
        return false;
    }


}
