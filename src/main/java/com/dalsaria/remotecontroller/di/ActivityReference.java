/*
 * Holds a Viewer through a weak reference, so this holder does not keep it alive; getActivity
 * returns null after it is collected.
 */
package com.dalsaria.remotecontroller.di;

import com.allalor.mvparchitecture.library.viewer.Viewer;
import java.lang.ref.WeakReference;

public class ActivityReference {

    /**
     * 弱引用
     */
    private WeakReference<Viewer> reference;

    public ActivityReference(Viewer activity) {
        reference = new WeakReference<>(activity);
    }

    public Viewer getActivity(){
        return reference == null ? null : reference.get();
    }
}
