/*
 * Sets MinePresenterImpl's two package-private use-case fields through static helpers, which
 * MinePresenterImplFactory calls right after construction; injectMembers leaves the presenter
 * unchanged.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import dagger.MembersInjector;

/**
 * Utility class that injects members into the presenter.
 */
public final class MinePresenterImplInjector implements MembersInjector<MinePresenterImpl> {
    @Override
    public void injectMembers(MinePresenterImpl presenter) {
    }

    /**
     * A direct field write; both load methods in the presenter read this field.
     */
    public static void injectUserCenterUseCase(MinePresenterImpl instance, UserApi userCenterUseCase) {
        instance.userCenterUseCase = userCenterUseCase;
    }

    public static void injectUserVipUseCase(MinePresenterImpl instance, RemoteUrlApi userVipUseCase) {
        instance.userVipUseCase = userVipUseCase;
    }
}
