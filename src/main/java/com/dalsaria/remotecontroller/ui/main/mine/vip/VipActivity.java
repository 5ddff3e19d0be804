/*
 * Screen that lists the user's VIP details: onCreate reads a JSON string from the "userInfo"
 * intent extra, parses it with Gson into a UserCenterModel and hands it to the injected presenter.
 * The presenter answers through onRequestUserInfo with MineItemVM rows, which replace the contents
 * of the recycler adapter's list before a full refresh. Item clicks and long clicks are received
 * but ignored.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.main.mine.common.view.MineRecyclerView;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;

import java.util.List;

import javax.inject.Inject;

public class VipActivity extends BaseActivity implements OnItemViewHolderListener,VipContract.IViewer{
    @Inject
    VipPresenter vipPresenter;
    /**
     * Intent extra key under which callers put the user info as a JSON string.
     */
    public static final String USERINFO = "userInfo";

    private ImageView back;
    private MineRecyclerView vipRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Injection must come before requestUserInfo below, which needs vipPresenter to be set.
        getViewerComponent().inject(this);
        back = (ImageView) findViewById(R.id.vip_back);
        vipRecycler = (MineRecyclerView) findViewById(R.id.vip_recycler);
        vipRecycler.setOnItemViewHolderListener(this);

        back.setOnClickListener(view -> finish());
        String userInfoStr = getIntent().getStringExtra(USERINFO);
        // A missing extra yields a null string, and Gson returns null for null input, so the
        // presenter can receive null.
        UserCenterModel userInfo  = GsonHelper.getGson().fromJson(userInfoStr,UserCenterModel.class);
        vipPresenter.requestUserInfo(userInfo);
    }

    @Override
    public void onItemViewHolderLongClick(int position) {

    }

    @Override
    public void onItemViewClick(int position, int actionId) {

    }

    @Override
    public void onRequestUserInfo(List<MineItemVM> list) {
        // Clearing and then adding swaps the contents of the adapter's own list instance;
        // notifyDataSetChanged then redraws every row.
        vipRecycler.getMultiSeizeAdapter().getList().clear();
        vipRecycler.getMultiSeizeAdapter().getList().addAll(list);
        vipRecycler.getMultiSeizeAdapter().notifyDataSetChanged();
    }
}
