/*
 * Shared base for the app, special and system management screens. It inflates one layout, binds
 * the list and save button, and wraps the list in a LoadSir service that starts in the loading
 * state. It then calls the subclass's loadData. The cancel and save buttons route through one
 * click handler: cancel finishes the screen and save calls the subclass's save.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.main.view.ManageParentRecyclerView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public abstract class BaseManageActivity extends BaseActivity3 {
    @BindView(R.id.manager_list_recycler)
    ManageParentRecyclerView dataRecycler;
    @BindView(R.id.manager_save_tv)
    TextView saveTv;

    protected LoadService loadService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        ButterKnife.bind(this);
        // The save button stays hidden until a subclass has data to show and makes it visible.
        saveTv.setVisibility(View.INVISIBLE);
        // Status layers (loading, empty, success) are drawn over the recycler through this
        // service.
        loadService = LoadSir.getDefault().register(dataRecycler, null);
        loadService.showCallback(LoadingCallBack.class);
        // Called last, so subclasses can use dataRecycler, saveTv and loadService in loadData,
        // including for injection.
        loadData();
    }

    /**
     * Called once from onCreate; subclasses inject their presenter here and start loading.
     */
    protected abstract void loadData();

    /**
     * Called on each tap of the save button; subclasses add their own throttling.
     */
    protected abstract void save();


    @OnClick({R.id.manager_cancel_tv, R.id.manager_save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manager_cancel_tv:
                finish();
                break;
            case R.id.manager_save_tv:
                save();
                break;
        }
    }

}
