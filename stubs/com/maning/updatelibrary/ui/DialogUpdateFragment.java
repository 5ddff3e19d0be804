// Plain stand-in for MNUpdateAPK (com.maning.updatelibrary; the self-update dialog, not rebuilt), written
// from this program's callers: shows the update text; "update" opens the download link outside the app,
// "later" (absent when the update is forced) closes it.
package com.maning.updatelibrary.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class DialogUpdateFragment extends DialogFragment {
    private String content;
    private boolean force;
    private String downloadUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(!force);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (downloadUrl != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                });
        if (!force) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }

    public static class Builder {
        private final DialogUpdateFragment fragment = new DialogUpdateFragment();

        public Builder setContent(String content) {
            fragment.content = content;
            return this;
        }

        public Builder setISForce(boolean force) {
            fragment.force = force;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            fragment.downloadUrl = downloadUrl;
            return this;
        }

        public DialogUpdateFragment build() {
            return fragment;
        }
    }
}
