/*
 * Builds the three membership items shown on the privacy settings screen: film, fitness and
 * education VIP. It maps a UserCenterModel to a list of MineItemVM on one thread and delivers the
 * list on another. The subscription is handed to the base presenter. The viewer is held weakly, so
 * the presenter does not keep the activity reachable. The viewer is supplied through the
 * constructor and mineInteractor through field injection.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.MineModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingPrivacyPresenter extends RxBasePresenter implements SettingPrivacyContract.IPresenter {

    @Inject
    MineInteractor mineInteractor;
    /**
     * The constructor casts the viewer it receives, so the Viewer supplied must be a
     * SettingPrivacyWithControllerActivity or construction throws ClassCastException.
     */
    private WeakReference<SettingPrivacyWithControllerActivity> viewer;

    @Inject
    SettingPrivacyPresenter(final Viewer viewer) {
        this.viewer = new WeakReference<>((SettingPrivacyWithControllerActivity) viewer);
    }

    @Override
    public void requestUserInfo(final UserCenterModel userModel) {
        Observable.just(userModel)
                .map(new Function<UserCenterModel, List<MineItemVM>>() {
                    @Override
                    public List<MineItemVM> apply(UserCenterModel user) throws Exception {


                        // Every entry follows one pattern. It starts with the unopened icon, title
                        // and subtitle, and its position sets its order (0, 1, 2). If the matching
                        // section of the user model is present, it supplies the URL, subtitle and
                        // status. If the section is missing, the status is 0 and the subtitle
                        // stays unopened.
                        List<MineItemVM> list = new ArrayList<>();
                        /*影视会员开通状态*/
                        MineModel film = new MineModel();
                        film.setIconRes(R.mipmap.icon_film_unopened);
                        film.setIconOpenedRes(R.mipmap.icon_film_opening);
                        film.setMark(RemoteControllerApplication.instance.getResources().getString(R.string.mine_vip_film));
                        film.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
                        film.setPosition(0);
                        film.setType(0);

                        // A null yshy section means no film membership data, so the else branch
                        // keeps the default subtitle and sets status 0.
                        if (user.getYshy() != null) {
                            film.setUrl(user.getYshy().getUrl());
                            film.setMarkSub(user.getYshy().getSub_title());
                            film.setStatus(user.getYshy().getStatus());
                        } else {
                            film.setStatus(0);
                            film.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
                        }
                        list.add(new MineItemVM(film));

                        /*vip运动课程*/
                        MineModel fit = new MineModel();
                        fit.setType(0);
                        fit.setIconOpenedRes(R.mipmap.icon_fitness_opening);
                        fit.setIconRes(R.mipmap.icon_fitness_unopened);
                        fit.setMark(RemoteControllerApplication.instance.getResources().getString(R.string.mine_vip_fit));
                        fit.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
                        fit.setPosition(1);
                        // The fitness entry reads the jshy section and sits at position 1.
                        if (user.getJshy() != null) {
                            fit.setUrl(user.getJshy().getUrl());
                            fit.setMarkSub(user.getJshy().getSub_title());
                            fit.setStatus(user.getJshy().getStatus());
                        } else {
                            fit.setStatus(0);
                            fit.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
                        }
                        list.add(new MineItemVM(fit));

                        /*vip教育课程*/
                        MineModel vipEdu = new MineModel();
                        vipEdu.setType(0);
                        vipEdu.setIconOpenedRes(R.mipmap.icon_edu_open);
                        vipEdu.setIconRes(R.mipmap.icon_edu_unopened);
                        vipEdu.setMark(RemoteControllerApplication.instance.getResources().getString(R.string.mine_vip_edu));
                        vipEdu.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
                        vipEdu.setPosition(2);
                        // The education entry reads the jyhy section and sits at position 2.
                        if (user.getJyhy() != null) {
                            vipEdu.setUrl(user.getJyhy().getUrl());
                            vipEdu.setMarkSub(user.getJyhy().getSub_title());
                            vipEdu.setStatus(user.getJyhy().getStatus());
                        } else {
                            vipEdu.setStatus(0);
                            vipEdu.setMarkSub(RemoteControllerApplication.instance.getResources().getString(R.string.mine_unopened));
                        }
                        list.add(new MineItemVM(vipEdu));

                        return list;
                    }
                })
                .compose(RxCompat.<List<MineItemVM>>subscribeOnNet())
                .compose(RxCompat.<List<MineItemVM>>observableOnMain())
                .subscribe(new RxCompatObserver<List<MineItemVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription with RxBasePresenter, so it is tracked
                        // together with the presenter.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<MineItemVM> t) {

                    }
                });

    }



}
