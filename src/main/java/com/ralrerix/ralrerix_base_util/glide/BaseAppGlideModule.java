package com.ralrerix.ralrerix_base_util.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's processor generates GlideApp, GlideOptions, GlideRequests and
 * GlideRequest in this package from it.
 */
@GlideModule
public final class BaseAppGlideModule extends AppGlideModule {
}
