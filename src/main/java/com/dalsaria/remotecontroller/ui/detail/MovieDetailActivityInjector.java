/*
 * Assigns a MovieDetailLoader to the activity's presenter field, so the detail screen receives its
 * loader from outside rather than building one.
 */
package com.dalsaria.remotecontroller.ui.detail;

/**
 * 电影详情页成员注入器
 *
 */
public final class MovieDetailActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<MovieDetailWithControllerActivity> {

    public static void injectLoader(MovieDetailWithControllerActivity activity, MovieDetailLoader loader) {
        activity.presenter = loader;
    }
}
