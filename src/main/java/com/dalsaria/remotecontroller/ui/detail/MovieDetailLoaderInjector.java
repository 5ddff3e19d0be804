/*
 * Writes the two repository fields of a MovieDetailLoader directly. The factory calls both right
 * after construction, before any request method can use them.
 */
package com.dalsaria.remotecontroller.ui.detail;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;

/**
 * 电影详情页数据加载器注入器
 *
 */
public final class MovieDetailLoaderInjector implements com.allalor.mvp.core.injector.MembersInjector<MovieDetailLoader> {

    public static void injectRepository(MovieDetailLoader loader, MovieApi repository) {
        loader.movieRepository = repository;
    }

    public static void injectProtocolRepository(MovieDetailLoader loader, AppConfigApi repository) {
        loader.protocolRepository = repository;
    }
}
