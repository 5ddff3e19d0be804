/*
 * Shows APK uploads as a swipeable list whose rows all come from one CopyOnWriteArrayList, which
 * the activity also reads and fills. Each bind sets the APK name, loads the icon from the APK
 * archive off the main thread, and picks the status line from the model's status: error,
 * completed, waiting, or any other value drawn as uploading with a percentage. The right-side
 * swipe menu holds one delete button; pressing it posts a delete event on the EventBus, then
 * removes the row. Tapping an errored row sets it to waiting and hands it to the click listener,
 * and refreshItemProgress redraws one visible row's status.
 */
package com.dalsaria.remotecontroller.ui.upload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.UploadApkEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadStatus;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class UploadApkRecyclerView extends SwipeRecyclerView implements SwipeMenuCreator, OnItemMenuClickListener {
    /**
     * The same list object the adapter is built on, so adding or removing here changes the
     * adapter's data at once but shows only after a notify call. Being copy-on-write, iterating it
     * never throws ConcurrentModificationException while it is changed.
     */
    private CopyOnWriteArrayList<UploadApkModel> apkModels;
    private UploadApkAdapter adapter;
    private Context context;
    /**
     * Null until setOnClickItemListener is called; while null, taps on errored rows do nothing,
     * not even the switch to waiting.
     */
    private OnClickItemListener itemClickListener;

    public UploadApkRecyclerView(Context context) {
        this(context, null);
    }

    public UploadApkRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadApkRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before initView because the adapter is built around this list there.
        this.apkModels = new CopyOnWriteArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutManager(new LinearLayoutManager(context));
        setSwipeItemMenuEnabled(true);
        setSwipeMenuCreator(this);
        setOnItemMenuClickListener(this);
        setAdapter(adapter = new UploadApkAdapter(apkModels));

        // Rows count as the same item when their APK paths are equal, two null paths included;
        // contents always compare equal, so a diff-based update never redraws a matched row and
        // status changes must be drawn through notify calls or refreshItemProgress.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<UploadApkModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull UploadApkModel oldLecture, @NonNull UploadApkModel newLecture) {
                return Objects.equals(oldLecture.getApkPath(), newLecture.getApkPath());
            }

            @Override
            public boolean areContentsTheSame(@NonNull UploadApkModel oldLecture, @NonNull UploadApkModel newLecture) {
                return true;
            }
        });
    }


    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

        menuBridge.closeMenu();
        // Posted before the removal, because afterwards this position holds the next row, or is
        // out of range for the last one.
        EventBus.getDefault().post(new UploadApkEvent(apkModels.get(adapterPosition), UploadApkEvent.ACTION_DELETE));
        apkModels.remove(adapterPosition);
        // Removes just this row from the display instead of rebinding every row.
        getMultipleItemQuickAdapter().notifyItemRemoved(adapterPosition);
    }

    public CopyOnWriteArrayList<UploadApkModel> getUploadApkModelCopyOnWriteArrayList() {
        return apkModels;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setBackgroundColorResource(R.color.color_F36C6D);
        deleteItem.setHeight(DisplayUtils.dpToPx(50.0F));
        deleteItem.setTextColorResource(android.R.color.white);
        deleteItem.setWidth(DisplayUtils.dpToPx(80.0F));
        deleteItem.setText(R.string.delete);
        deleteItem.setTextSize(12);
        rightMenu.addMenuItem(deleteItem);

        // only items that are not uploading can be swiped
        setSwipeItemMenuEnabled(position, getUploadApkModelCopyOnWriteArrayList().get(position).getStatus() != UploadStatus.uploading.ordinal());
    }

    public UploadApkAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Inner class so its rows can reach the outer itemClickListener and adapter.
     */
    public class UploadApkAdapter extends BaseQuickAdapter<UploadApkModel, BaseViewHolder> {

        public UploadApkAdapter(CopyOnWriteArrayList<UploadApkModel> list) {
            // Each row uses the item_upload layout; the list passed in becomes the adapter's data.
            super(R.layout.item_upload, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, UploadApkModel apkModel) {
            bindItemView(baseViewHolder, apkModel);

        }

        /**
         * Each branch sets the visibility of all three status views and the state text, since a
         * recycled holder may still show another row's state. Example: an uploading model at
         * progress 42 puts the bar at 42 and formats "42%" into the upload_progress text.
         */
        private void bindItemView(BaseViewHolder baseViewHolder, final UploadApkModel uploadApkModel) {
            AppCompatImageView iconImg = baseViewHolder.getView(R.id.item_upload_icon);
            AppCompatTextView nameTv = baseViewHolder.getView(R.id.item_upload_name);
            AppCompatTextView stateTv = baseViewHolder.getView(R.id.item_upload_state);
            AppCompatTextView progressTv = baseViewHolder.getView(R.id.item_upload_pro_tv);
            ProgressBar progressbar = baseViewHolder.getView(R.id.item_upload_progress);

            nameTv.setText(uploadApkModel.getApkName());
            loadIcon(iconImg, uploadApkModel.getApkPath());

            if (uploadApkModel.getStatus() == UploadStatus.error.ordinal()) {
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_F36C6D));
                stateTv.setText(stateTv.getContext().getString(R.string.upload_error));
                progressTv.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(uploadApkModel.getProgress());

            } else if (uploadApkModel.getStatus() == UploadStatus.completed.ordinal()) {
                progressTv.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.INVISIBLE);
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_82869C));
                // The success text is filled with the size formatted from getLength and the date
                // formatted from getTime.
                stateTv.setText(String.format(stateTv.getContext().getString(R.string.upload_success),
                        Formatter.formatFileSize(getContext(), uploadApkModel.getLength()),
                        TimeFormatUtils.formatTimestamp(uploadApkModel.getTime(), "YYYY/MM/dd")));

            } else if (uploadApkModel.getStatus() == UploadStatus.waiting.ordinal()) {
                progressTv.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.INVISIBLE);
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_82869C));
                stateTv.setText(stateTv.getContext().getString(R.string.upload_waiting));

            } else {
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_82869C));
                stateTv.setText(stateTv.getContext().getString(R.string.uploading));
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(uploadApkModel.getProgress());
                progressTv.setVisibility(View.VISIBLE);
                progressTv.setText(String.format(stateTv.getContext().getString(R.string.upload_progress),
                        uploadApkModel.getProgress() + "%"));
            }

            // Set again on every bind so a recycled holder calls back with the model it now shows.
            baseViewHolder.itemView.setOnClickListener(view -> onItemViewClicked(uploadApkModel, baseViewHolder, view));
        }

        /**
         * Only errored rows respond, and only when a listener is set. The status becomes waiting
         * and the row is redrawn at the holder's current adapter position before the listener
         * runs; the activity's listener then resets progress to 0 and queues the upload.
         */
        private void onItemViewClicked(UploadApkModel uploadApkModel, BaseViewHolder baseViewHolder, View view) {
            if (uploadApkModel.getStatus() == UploadStatus.error.ordinal()) {
                if (null != itemClickListener) {
                    uploadApkModel.setStatus(UploadStatus.waiting.ordinal());
                    UploadApkRecyclerView.this.getMultipleItemQuickAdapter().notifyItemChanged(baseViewHolder.getAdapterPosition());    //更新状态  waiting
                    itemClickListener.onClickItem(uploadApkModel);
                }
            }
        }

        /**
         * 刷新 Progress
         *
         * @param postition
         */
        public void refreshItemProgress(int postition) {
            ProgressBar progressbar = (ProgressBar) getViewByPosition(postition, R.id.item_upload_progress);
            AppCompatTextView progressTv = (AppCompatTextView) getViewByPosition(postition, R.id.item_upload_pro_tv);
            AppCompatTextView stateTv = (AppCompatTextView) getViewByPosition(postition, R.id.item_upload_state);
            // A row off screen has no views; its next bind shows the status.
            if (stateTv == null) {
                return;
            }

            // Read from the adapter's data, which is the shared list, so status changes already
            // made to the model are shown.
            UploadApkModel uploadApkModel = getItem(postition);

            if (uploadApkModel.getStatus() == UploadStatus.error.ordinal()) {
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_F36C6D));
                stateTv.setText(stateTv.getContext().getString(R.string.upload_error));
                progressTv.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(uploadApkModel.getProgress());
                return;
            } else if (uploadApkModel.getStatus() == UploadStatus.completed.ordinal()) {
                progressTv.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.INVISIBLE);
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_82869C));
                stateTv.setText(String.format(stateTv.getContext().getString(R.string.upload_success),
                        Formatter.formatFileSize(getContext(), uploadApkModel.getLength()),
                        TimeFormatUtils.formatTimestamp(uploadApkModel.getTime(), "YYYY/MM/dd")));
                return;
            } else if (uploadApkModel.getStatus() == UploadStatus.waiting.ordinal()) {
                progressTv.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.INVISIBLE);
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_82869C));
                stateTv.setText(stateTv.getContext().getString(R.string.upload_waiting));
                return;
            } else {
                stateTv.setTextColor(ContextCompat.getColor(stateTv.getContext(), R.color.color_82869C));
                stateTv.setText(stateTv.getContext().getString(R.string.uploading));
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(uploadApkModel.getProgress());
                progressTv.setVisibility(View.VISIBLE);
                progressTv.setText(String.format(stateTv.getContext().getString(R.string.upload_progress),
                        uploadApkModel.getProgress() + "%"));
            }
        }
    }

    /**
     * 更新 icon
     *
     * @param iconImg
     * @param path
     */
    private void loadIcon(final AppCompatImageView iconImg, final String path) {
        if (NullSafeUtils.isEmpty(path)) return;
        // The tag holds the path whose icon is already shown, so rebinding the same row does not
        // parse the archive again.
        if (NullSafeUtils.equalsSafe(iconImg.getTag(), path)) return;

        // getApkIcon parses the archive, so it runs on the io scheduler and its result is applied
        // on the main thread. RxJava 2's map fails on a null result, so an unreadable archive is
        // reported as an error rather than as a null item.
        io.reactivex.Observable.just(path)
                .map(apkPath -> getApkIcon(iconImg, apkPath))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(Object o) {
                        applyIcon((Drawable) o);
                    }

                    private void applyIcon(Drawable icon) {
                        if (null == icon) {
                            iconImg.setImageResource(R.mipmap.icon_upload_default);
                        } else {
                            iconImg.setImageDrawable(icon);
                            // The tag is set only after a real icon is shown, so a path whose load
                            // failed is tried again on later binds.
                            iconImg.setTag(path);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Falls back to the bundled default icon.
                        iconImg.setImageResource(R.mipmap.icon_upload_default);
                    }
                });
    }

    /**
     * Returns the icon stored in the APK at apkPath, or null when the archive cannot be read or
     * its icon cannot be loaded; every exception is caught here.
     */
    private static Drawable getApkIcon(AppCompatImageView iconImg, String apkPath) throws Exception {

        try {
            PackageManager pm = iconImg.getContext().getPackageManager();

            // getPackageArchiveInfo gives null for a file it cannot parse; requireNonNull turns
            // that into an exception that the catch below maps to null.
            ApplicationInfo applicationInfo = Objects.requireNonNull(pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES), "").applicationInfo;
            // The package is not installed, so both source paths point at the archive for loadIcon
            // to read the icon resource from.
            applicationInfo.sourceDir = apkPath;
            applicationInfo.publicSourceDir = apkPath;

            return applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.itemClickListener = onClickItemListener;
    }

    /**
     * Called with a model that was just set to waiting after the user tapped its errored row.
     */
    public interface OnClickItemListener {
        void onClickItem(UploadApkModel apkModel);
    }
}
