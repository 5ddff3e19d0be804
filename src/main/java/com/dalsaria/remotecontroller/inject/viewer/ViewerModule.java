/*
 * Supplies the current screen's Viewer and its Context to the viewer graph while holding the
 * viewer only through a weak reference, so both providers return null once the viewer has been
 * collected.
 */
package com.dalsaria.remotecontroller.inject.viewer;

import android.content.Context;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@Module
public class ViewerModule {
    private WeakReference<Viewer> viewerRef;

    public ViewerModule(Viewer viewer) {
        this.viewerRef = new WeakReference<>(viewer);
    }

    @Provides
    public Viewer providerViewer() {
        return viewerRef == null ? null : viewerRef.get();
    }

    @Provides
    public Context providerContext() {
        if (viewerRef != null) {
            Viewer viewer = viewerRef.get();
            return viewer != null ? viewer.context() : null;
        }

        return null;
    }
}
