/*
 * Lists 4K film downloads one per row, drawing each row's state, progress and poster from its
 * FourKFilmModel and turning taps into remote commands. CacheAdapter styles each row by the
 * model's status ordinal. Its click handlers either forward a selection to the caller's
 * OnSelectItemListener or call reportDownload. reportDownload picks a command code from the same
 * status ordinals, serialises the model into an EtnaData message and sends it through
 * LongMessageSender. Nothing here changes the model, so a row's look only changes when new data
 * reaches the adapter.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.DownloadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.widget.RoundCornerView;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class Cache4KRecyclerView extends RecyclerView {

    private CacheAdapter adapter;
    private List<FourKFilmModel> films = new ArrayList<>();
    private OnSelectItemListener itemSelectListener;
    /**
     * Read only while binding, so a change shows on rows bound afterwards; setShowEdit itself does
     * not refresh the list.
     */
    private boolean showEdit = false;

    public Cache4KRecyclerView(Context context) {
        this(context, null);
    }

    public Cache4KRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cache4KRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void setShowEdit(boolean show) {
        showEdit = show;
    }

    private void initLayout(Context c) {
        setLayoutManager(new LinearLayoutManager(c));
        adapter = new CacheAdapter(films);
        setAdapter(adapter);
        // Diff rules for new lists: two rows count as the same film when their filmId matches, and
        // a row is redrawn when equals reports a difference.
        adapter.setDiffCallback(new androidx.recyclerview.widget.DiffUtil.ItemCallback<FourKFilmModel>() {
            @Override
            public boolean areItemsTheSame(FourKFilmModel oldItem, FourKFilmModel newItem) {
                return oldItem.getFilmId() == newItem.getFilmId();
            }

            @Override
            public boolean areContentsTheSame(FourKFilmModel oldItem, FourKFilmModel newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    public CacheAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class CacheAdapter extends BaseQuickAdapter<FourKFilmModel, BaseViewHolder> {

        public CacheAdapter(List<FourKFilmModel> models) {
            super(R.layout.item_cache, models);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FourKFilmModel model) {
            bindItem(baseViewHolder, model);
        }

        private void bindItem(BaseViewHolder viewHolder, FourKFilmModel model) {
            AppCompatImageView cacheStateBtn = viewHolder.getView(R.id.item_cache_state_btn),
                    itemSelect = viewHolder.getView(R.id.item_cache_select);
            AppCompatTextView cacheName = viewHolder.getView(R.id.item_cache_name),
                    cacheState = viewHolder.getView(R.id.item_cache_state);
            ProgressBar itemProgress = viewHolder.getView(R.id.item_cache_progress);
            // The select icon is shown only in edit mode, and its image follows the model's
            // selected flag either way.
            itemSelect.setVisibility(showEdit ? View.VISIBLE : View.GONE);
            itemSelect.setImageResource(model.isSelected() ? R.mipmap.icon_collection_item_selected : R.mipmap.icon_collection_item_unselected);
            // Statuses are compared by enum ordinal, so the integer status in the model must
            // follow DownloadStatus declaration order. Failed downloads keep their progress bar
            // and show a red failed label with a failed icon on the state button.
            if (model.getStatus() == DownloadStatus.error.ordinal()) {
                cacheStateBtn.setVisibility(View.VISIBLE);
                cacheState.setText(viewHolder.itemView.getContext().getString(R.string.movie_cache_failed));
                cacheState.setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_F36C6D));
                itemProgress.setProgress(model.getProgress());
                itemProgress.setVisibility(View.VISIBLE);
                cacheStateBtn.setImageResource(R.mipmap.icon_cache_failed);
                // In every state except completed, the name line shows the generic caching text
                // instead of the film name.
                cacheName.setText(viewHolder.itemView.getContext().getString(R.string.movie_caching));
            } else if (model.getStatus() == DownloadStatus.completed.ordinal()) {
                // Completed rows hide the button and progress bar with INVISIBLE, which keeps
                // their space so the layout does not shift. The film name falls back to an empty
                // string.
                cacheStateBtn.setVisibility(View.INVISIBLE);
                cacheState.setText(viewHolder.itemView.getContext().getString(R.string.movie_cached));
                cacheState.setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_82869C));
                itemProgress.setVisibility(View.INVISIBLE);
                cacheName.setText(NullSafeUtils.isEmpty(model.getFilmName()) ? "" : model.getFilmName());
            } else if (model.getStatus() == DownloadStatus.paused.ordinal()) {
                // Paused rows show the pause icon, the stopped label and the saved progress.
                cacheStateBtn.setVisibility(View.VISIBLE);
                cacheStateBtn.setImageResource(R.mipmap.icon_cache_pause);
                cacheState.setText(viewHolder.itemView.getContext().getString(R.string.movie_cache_stopped));
                cacheState.setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_008CF0));
                itemProgress.setProgress(model.getProgress());
                itemProgress.setVisibility(View.VISIBLE);
                cacheName.setText(viewHolder.itemView.getContext().getString(R.string.movie_caching));
            } else if (model.getStatus() == DownloadStatus.waiting.ordinal() || model.getStatus() == DownloadStatus.start.ordinal() || model.getStatus() == DownloadStatus.connecting.ordinal()) {
                cacheStateBtn.setVisibility(View.VISIBLE);
                cacheStateBtn.setImageResource(R.mipmap.icon_cache_downloading);
                cacheState.setText(viewHolder.itemView.getContext().getString(R.string.cache_waiting));
                cacheState.setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_82869C));
                itemProgress.setProgress(model.getProgress());
                itemProgress.setVisibility(View.VISIBLE);
                cacheName.setText(viewHolder.itemView.getContext().getString(R.string.movie_caching));
            } else {
                cacheStateBtn.setVisibility(View.VISIBLE);
                cacheStateBtn.setImageResource(R.mipmap.icon_cache_downloading);
                cacheState.setText(model.getRemainderTime() == 0 ? "" :
                        String.format(viewHolder.itemView.getContext().getString(R.string.cache_remain_time), com.blankj.utilcode.util.ConvertUtils.millis2FitTimeSpan(model.getRemainderTime(), 4)));
                cacheState.setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_82869C));
                itemProgress.setProgress(model.getProgress());
                itemProgress.setVisibility(View.VISIBLE);
                cacheName.setText(viewHolder.itemView.getContext().getString(R.string.movie_caching));
            }
            // The poster loads into the RoundCornerView with a placeholder drawable and no
            // separate error image.
            GlideApp.with(viewHolder.itemView.getContext())
                    .load(model.getFilmImg()).placeholder(R.drawable.drawable_a20_black_4)
                    .into((RoundCornerView) viewHolder.getView(R.id.item_cache_img));
            // These listeners are reset on each bind so they carry the model of the row now shown.
            itemSelect.setOnClickListener(v -> {
                onSelectClick(model, v);
            });
            cacheStateBtn.setOnClickListener(v -> {
                onStateClick(model, v);
            });
            viewHolder.itemView.setOnClickListener(v -> {
                onItemClick(model, v);
            });
        }

        private void onSelectClick(FourKFilmModel model, View v) {
            // Selection taps do nothing until setOnSelectItemListener is called; toggling the
            // selected flag is left to the listener.
            if (itemSelectListener != null) {
                itemSelectListener.onSelect(model);
            }
        }

        private void onStateClick(FourKFilmModel model, View v) {
            // The state button always goes to reportDownload, which picks the command from the
            // status.
            reportDownload(model);
        }

        private void onItemClick(FourKFilmModel model, View v) {
            // A tap on the row only acts on completed films, for which reportDownload sends the
            // play command.
            if (model.getStatus() == DownloadStatus.completed.ordinal()) {
                reportDownload(model);
            }
        }
    }

    /**
     * Builds one command message from this Android client to the launcher, with the command code
     * set by the download status. Error, paused or pauseding asks to download, any active status
     * asks to pause, and completed asks to play the file.
     */
    private void reportDownload(FourKFilmModel model) {
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);

        if (model.getStatus() == DownloadStatus.error.ordinal() || model.getStatus() == DownloadStatus.paused.ordinal() || model.getStatus() == DownloadStatus.pauseding.ordinal()) {
            //错误或者暂停
            etnaData.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_OPERATE_DOWNLOAD);
        } else if (model.getStatus() == DownloadStatus.connecting.ordinal() || model.getStatus() == DownloadStatus.waiting.ordinal() || model.getStatus() == DownloadStatus.start.ordinal() || model.getStatus() == DownloadStatus.downloading.ordinal() || model.getStatus() == DownloadStatus.resumed.ordinal()) {
            //正在下载中的
            etnaData.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_OPERATE_PAUSE);
        } else if (model.getStatus() == DownloadStatus.completed.ordinal()) {
            //完成的
            etnaData.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_PLAY_FILE);
        } else {
            // Any other status sends nothing.
            return;
        }

        // The whole model is serialised to JSON for params, and the envelope is then serialised
        // again, so params travels as a JSON string value inside the outer message.
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(model));

        // Sent with "Universal" and the FOUR_K type as the first two arguments, followed by the
        // serialised envelope.
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.FOUR_K, GsonProvider.getAdaptedGson().toJson(etnaData));
    }

    public void setOnSelectItemListener(OnSelectItemListener l) {
        itemSelectListener = l;
    }

    public interface OnSelectItemListener {
        void onSelect(FourKFilmModel model);
    }
}
