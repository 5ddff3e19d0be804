// Plain stand-in for MNUpdateAPK (com.maning.updatelibrary; the self-update dialog, not rebuilt), under the
// name the newer callers use: a() starts a builder; a(String) content, a(boolean) forced, b(String)
// download link, a() builds the same DialogUpdateFragment.
package com.maning.updatelibrary.b;

import com.maning.updatelibrary.ui.DialogUpdateFragment;

public class a_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final DialogUpdateFragment.Builder builder = DialogUpdateFragment.newBuilder();

        public Builder a(String content) {
            builder.setContent(content);
            return this;
        }

        public Builder a(boolean force) {
            builder.setISForce(force);
            return this;
        }

        public Builder b(String downloadUrl) {
            builder.setDownloadUrl(downloadUrl);
            return this;
        }

        public DialogUpdateFragment a() {
            return builder.build();
        }
    }
}
