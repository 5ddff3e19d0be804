/*
 * Builds a MovieDetailLoader from three providers. The host view goes to the constructor, and then
 * the movie and app-config repositories are written in through MovieDetailLoaderInjector. Each get
 * call creates a new loader and asks each provider once.
 */
package com.dalsaria.remotecontroller.ui.detail;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;

/**
 * 电影详情页数据加载器工厂
 *
 */
public final class MovieDetailLoaderFactory implements dagger.internal.Factory<MovieDetailLoader> {

    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> hostProvider;
    private javax.inject.Provider<MovieApi> repositoryProvider;
    private javax.inject.Provider<AppConfigApi> protocolRepositoryProvider;

    public MovieDetailLoaderFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> hostProvider,
            javax.inject.Provider<MovieApi> repositoryProvider,
            javax.inject.Provider<AppConfigApi> protocolRepositoryProvider) {
        this.hostProvider = hostProvider;
        this.repositoryProvider = repositoryProvider;
        this.protocolRepositoryProvider = protocolRepositoryProvider;
    }

    /**
     * What it does: 获取电影详情页Loader
     *
     * @return MovieDetailLoader loader
     */
    @Override
    public MovieDetailLoader get() {
        return createLoader();
    }

    /**
     * What it does: 创建Loader
     */
    public MovieDetailLoader createLoader() {
        // The loader has to exist before the injectors can set its package-private repository
        // fields.
        MovieDetailLoader loader = newLoader(hostProvider.get());
        MovieDetailLoaderInjector.injectRepository(loader, repositoryProvider.get());
        MovieDetailLoaderInjector.injectProtocolRepository(loader, protocolRepositoryProvider.get());
        return loader;
    }

    /**
     * Constructs the loader without injecting anything, so a loader made only through this method
     * has both repositories unset.
     */
    public static MovieDetailLoader newLoader(com.allalor.mvparchitecture.library.viewer.Viewer host) {
        return new MovieDetailLoader(host);
    }
}
