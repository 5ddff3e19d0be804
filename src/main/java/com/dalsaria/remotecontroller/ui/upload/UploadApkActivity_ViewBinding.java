/*
 * Binds the upload screen's views: it finds the required recycler view, stores it in the
 * activity's field, and routes clicks on the back image, upload image and title to onViewClicked.
 * unbind clears the field and all three listeners, and a second unbind throws.
 */
package com.dalsaria.remotecontroller.ui.upload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class UploadApkActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here marks the bindings as already cleared.
     */
    private UploadApkActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View backImageView;
    private View uploadImageView;
    private View uploadTitleView;

    public UploadApkActivity_ViewBinding(final UploadApkActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the layout lacks this id.
        target.uploadApkRecyclerView = Utils.findRequiredViewAsType(source, R.id.upload_rv, "field 'uploadApkRecyclerView'", UploadApkRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.upload_back_img, "method 'onViewClicked'");
        backImageView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_img, "method 'onViewClicked'");
        uploadImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_title, "method 'onViewClicked'");
        uploadTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and nulls the target before clearing anything, so a repeated call stops at the
        // check.
        UploadApkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uploadApkRecyclerView = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
        uploadImageView.setOnClickListener(null);
        uploadImageView = null;
        uploadTitleView.setOnClickListener(null);
        uploadTitleView = null;
    }
}
