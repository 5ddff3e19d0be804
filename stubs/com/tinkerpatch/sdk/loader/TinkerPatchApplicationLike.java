// Plain stand-in for TinkerPatch (com.tinkerpatch.sdk; a hot-patch service, not rebuilt), written from this
// program's callers: the app is never started through the patch loader, so there is no ApplicationLike.
package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerPatchApplicationLike {
    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
