package com.dalsaria.remotecontroller.ui.video.meeting.join;

/**
 * Assigns JoinActivity.presenter. This must happen before onCreate calls presenter.bind.
 */
@SuppressWarnings({"unchecked", "Convert2Diamond"})
public final class JoinActivityPresenterInjector implements com.allalor.mvp.core.injector.MembersInjector<JoinActivity> {
    /**
     * Inject members components.
     *
     * @param instance the target instance of {@link JoinActivity}. {@code NonNull}.
     */
    public static void injectPresenter(
            JoinActivity instance, JoinActivityPresenter presenter) {
        instance.presenter = presenter;
    }

}
