// Plain stand-in for TinkerPatch (com.tinkerpatch.sdk; a hot-patch service, not rebuilt), written from this
// program's callers: settings are accepted, no patch is ever fetched or applied.
package com.tinkerpatch.sdk;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    public static TinkerPatch init(ApplicationLike applicationLike) {
        return INSTANCE;
    }

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public void fetchPatchUpdateAndPollWithInterval() {
    }

    /** No patch is loaded. */
    public Integer getPatchVersion() {
        return null;
    }
}
