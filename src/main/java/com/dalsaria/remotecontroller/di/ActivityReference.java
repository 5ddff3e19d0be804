package com.dalsaria.remotecontroller.di;

import com.allalor.a.a.c.a_2;
import java.lang.ref.WeakReference;

public class ActivityReference {

    /**
     * 弱引用
     */
    private WeakReference<a_2> reference;

    /**
     * Held weakly, so this object never keeps the activity from being collected.
     */
    public ActivityReference(a_2 activity) {
        reference = new WeakReference<>(activity);
    }

    /**
     * Returns null once the referent has been collected.
     */
    public a_2 getActivity(){
        return reference == null ? null : reference.get();
    }
}
