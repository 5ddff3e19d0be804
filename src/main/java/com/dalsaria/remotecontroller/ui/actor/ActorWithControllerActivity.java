/*
 * Shows one actor's header (photo, blurred banner, name, birthday, occupation) above a recycler
 * list of rows built by ActorPresenter. onCreate sets the layout, injects and binds the presenter,
 * binds the views, and then starts the load with the id and name from the intent. The presenter
 * refills the adapter's list through getActorList and calls back into showLoading, hideLoading,
 * bindActor and showActorList. A refresh from the list repeats the same load. When the collapsing
 * toolbar's scrim appears, the name moves into the toolbar title and the other header details are
 * hidden.
 */
package com.dalsaria.remotecontroller.ui.actor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.ui.actor.view.ActorRecyclerView;
import com.dalsaria.remotecontroller.ui.actor.view.XCollapsingToolbarLayout;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.base.listener.OnRefreshListener;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.List;

/**
 * 与遥控器关联的演员详情
 */

public class ActorWithControllerActivity extends BaseActivity3 implements View.OnClickListener,
        ActorHost, XCollapsingToolbarLayout.ScrimsListener,OnRefreshListener {

    /**
     * Filled by getViewerComponent().inject(this) in onCreate; nothing in this class assigns it.
     */
    ActorPresenter presenter;
    @BindView(R.id.ctl_home_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.iv_banner_bg)
    AppCompatImageView bannerIv;
    @BindView(R.id.item_actor_img)
    AppCompatImageView actorImg;
    @BindView(R.id.item_actor_name)
    AppCompatTextView actorNameTv;
    @BindView(R.id.item_actor_birth)
    AppCompatTextView actorBirthTv;
    @BindView(R.id.item_actor_occupation)
    AppCompatTextView actorOccupationTv;
    @BindView(R.id.activity_actor_recycle)
    ActorRecyclerView recyclerView;
    // Back
    @BindView(R.id.iv_back)
    ImageView backIv;
    private String actorId;
    private String actorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor);
        // Injection must come first because the next line calls the presenter.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // Views are bound after setContentView so the ids resolve, and before initData, which uses
        // recyclerView, backIv and the toolbar layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Either extra is null if the launching intent left it out. The values go to the presenter
        // as they are.
        // The detail screen puts the id as an Integer, or as "" when it has none.
        Object id = getIntent().getSerializableExtra("ActorId");
        actorId = id == null ? null : id.toString();
        actorName = getIntent().getStringExtra("ActorName");
        presenter.loadActor(actorId, actorName);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        backIv.setOnClickListener(this);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
    }

    /**
     * The parameter is unused because the presenter already wrote the rows into the adapter's own
     * list from getActorList, so only a change notification is needed.
     */
    public void showActorList(List<ActorVM> actorVM) {
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    public List<ActorVM> getActorList(){
        return recyclerView.getMultiSeizeAdapter().getList();
    }

    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * The same picture loads twice: unchanged into the avatar, and center-cropped then blurred
     * (radius 25, sampling 2) into the banner, both with the default placeholder.
     */
    public void bindActor(ActorModel.Actor actor) {
        GlideApp.with(this).asBitmap()
                .load(actor.getPic())
                .placeholder(R.mipmap.icon_default_img)
                .into(actorImg);

        GlideApp.with(this).asBitmap()
                .load(actor.getPic())
                .apply(new GlideOptions()
                        .transforms(new Transformation[]{new CenterCrop(), new jp.wasabeef.glide.transformations.BlurTransformation(25, 2)}))
                .placeholder(R.mipmap.icon_default_img)
                .into(bannerIv);
        actorNameTv.setText(actor.getName());
        actorBirthTv.setText(actor.getBirthday());
        actorOccupationTv.setText(actor.getOccupation());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the recycler view's refresh listener; it reloads with the stored id and name,
     * either of which may be null.
     */
    @Override
    public void onRefresh() {
        presenter.loadActor(actorId, actorName);
    }

    @Override
    public void onScrimsChanged(XCollapsingToolbarLayout toolbarLayout, boolean shown) {
        // INVISIBLE keeps the hidden views' space, so the header does not reflow. The name view
        // stays visible, and its text is copied into the title while the scrim shows.
        if (shown) {
            mCollapsingToolbarLayout.setTitle(actorNameTv.getText());
            actorBirthTv.setVisibility(View.INVISIBLE);
            actorImg.setVisibility(View.INVISIBLE);
            actorOccupationTv.setVisibility(View.INVISIBLE);
        }else {
            mCollapsingToolbarLayout.setTitle("");
            actorBirthTv.setVisibility(View.VISIBLE);
            actorImg.setVisibility(View.VISIBLE);
            actorOccupationTv.setVisibility(View.VISIBLE);
        }
    }
}
