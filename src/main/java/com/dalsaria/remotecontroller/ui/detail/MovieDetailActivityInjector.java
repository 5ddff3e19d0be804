package com.dalsaria.remotecontroller.ui.detail;

/**
 * 电影详情页成员注入器
 *
 */
public final class MovieDetailActivityInjector implements b.a_2<MovieDetailWithControllerActivity> {

    /**
     * This sets the activity's presenter field directly to the given loader.
     */
    public static void injectLoader(MovieDetailWithControllerActivity activity, MovieDetailLoader loader) {
        activity.presenter = loader;
    }
}
