// Plain stand-in for Tinker's ApplicationLike (com.tencent.tinker; a hot-patch service, not rebuilt):
// the handle TinkerPatch is started with.
package com.tencent.tinker.entry;

public class ApplicationLike {
}
