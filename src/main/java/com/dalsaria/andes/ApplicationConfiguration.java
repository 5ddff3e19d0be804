package com.dalsaria.andes;

import android.app.Application;

/**
 * What the host app hands to {@link ProviderApplication}: its Application.
 */
public interface ApplicationConfiguration {

    Application getApplication();
}
