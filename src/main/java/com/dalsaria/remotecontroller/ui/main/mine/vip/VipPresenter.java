/*
 * Turns the user's VIP memberships into list rows for VipWithControllerActivity. loadVipList
 * fetches the memberships with a token through UserApi and passes the response to buildItems,
 * which builds one type-0 MineItemVM per entry and hands the list to the activity's showVipList.
 * The activity is held through a weak reference, and each request's Disposable is passed to
 * attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.MineModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VipPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements VipComponent {
    UserApi repository;

    /**
     * A weak reference does not keep the activity from being collected; once it is collected,
     * get() returns null.
     */
    private WeakReference<VipWithControllerActivity> activityRef;

    VipPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The viewer passed in must be a VipWithControllerActivity, or the cast throws a
        // ClassCastException.
        activityRef = new WeakReference< VipWithControllerActivity>((VipWithControllerActivity) view);
    }

    // Builds one list item per VIP membership
    public void buildItems(List<UserMyVipModel> myVips) {
        List<MineItemVM> itemVMS = new ArrayList<MineItemVM>();
        int position = 0;
        // A null list throws a NullPointerException here. A null entry still yields a row, titled
        // null, with status 0 and the mine_unopened text.
        for (UserMyVipModel userMyVip : myVips ) {
            MineModel itemOne = new MineModel();
            // Type 0 routes the row to the VIP holder in MineRecyclerView. Position counts from 0,
            // so the third membership gets position 2.
            itemOne.setType(0);
            itemOne.setIconOpenedRes(R.mipmap.icon_vip_fitness_opened2x);
            itemOne.setIconRes(R.mipmap.icon_vip_fitness_unopened2x);
            itemOne.setMark(userMyVip != null ? userMyVip.getTitle() : null);
            // This default status text is replaced below for every entry, either by the server's
            // status_text or, for a null entry, by mine_unopened again.
            itemOne.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
            itemOne.setIconSmallRes(R.mipmap.icon_unopen_small);
            itemOne.setIconOpenSmallRes(R.mipmap.icon_small_res);
            itemOne.setPosition(position);
            if (userMyVip != null) {
                itemOne.setUrl(userMyVip.getPic());
                itemOne.setMarkSub(userMyVip.getStatus_text());
                itemOne.setStatus(userMyVip.getStatus());
                // getPic feeds the opened icon and getPic_no the other one. Empty or null values
                // make VipViewHolder fall back to the resource ids set above.
                itemOne.setIconOpenedResString(userMyVip.getPic());
                itemOne.setIconResString(userMyVip.getPic_no());
            } else {
                itemOne.setStatus(0);
                itemOne.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
            }
            itemVMS.add(new MineItemVM(itemOne));
            position++;

        }
        // When called from onCreate this runs on the calling thread; when called from loadVipList
        // it runs inside onNextCompat, after observableOnMain.
        activityRef.get().showVipList(itemVMS);
    }

    public void loadVipList(String token) {
        // The token is sent as given; the activity reads it from SpUtils and may pass an empty
        // string.
        repository.getVipList(token)
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object object) {
                        // The response is cast to List<UserMyVipModel> without a check, so an
                        // element of another type fails only when the loop in buildItems reads it.
                        handleVipList( (List<UserMyVipModel>) object);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The subscription is handed to RxBasePresenter's attachDisposable as soon
                        // as it starts.
                        attachDisposable(d);
                    }

                    public void handleVipList(List<UserMyVipModel> myVips) {
                        buildItems(myVips);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // On error a toast is shown and an empty list is passed, which dismisses the loading dialog.
                        activityRef.get().showToast(e.getMessage());
                        activityRef.get().showVipList(new ArrayList<MineItemVM>());
                    }
                });
    }
}
