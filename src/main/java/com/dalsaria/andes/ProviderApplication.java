/*
 * Process-wide singleton that stores an ApplicationConfiguration; setApplicationConfiguration must
 * run before getApplication, which reads the Application from it.
 */
package com.dalsaria.andes;

import android.app.Application;

public class ProviderApplication {


    private static final String TAG = ProviderApplication.class.getSimpleName();
    private ApplicationConfiguration applicationConfiguration;

    public static ProviderApplication getInstance() {
        // Holder loads on the first call, so the JVM creates the instance lazily and only once.
        return Holder.instance;
    }

    public ProviderApplication setApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;
        // Returning this lets calls chain, as in
        // getInstance().setApplicationConfiguration(cfg).initialize().
        return this;
    }

    public Application getApplication(){
        // Throws NullPointerException if no configuration has been set.
        return applicationConfiguration.getApplication();
    }
    public void initialize() {



    }

    private static class Holder {
        private static ProviderApplication instance = new ProviderApplication();
    }
}
