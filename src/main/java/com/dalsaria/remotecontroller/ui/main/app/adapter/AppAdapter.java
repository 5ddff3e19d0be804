/*
 * Shows a list of AppInfoModel entries in a RecyclerView, each row with a title, a rounded icon
 * loaded through Glide, and either an add button or an added hint chosen by isAdded. The adapter
 * keeps the list it was given and hands it back through getData. Taps on a row's add button go to
 * the listener set with setOnItemAddClickListener, if one is set. The rounded-corner transform is
 * built on the first bind and reused for every row.
 */
package com.dalsaria.remotecontroller.ui.main.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    /**
     * Kept as passed in, not copied; getItemCount treats null as empty, while onBindViewHolder
     * reads it directly.
     */
    private List<AppInfoModel> data;
    private Context context;
    private OnItemAddClickListener onItemAddClickListener;
    /**
     * Created lazily because converting 8 dp to pixels needs a Context, which is first available
     * from a holder's view.
     */
    private RoundedCorners roundedCorners;

    public AppAdapter(Context context, List<AppInfoModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (roundedCorners == null) {
            roundedCorners = new RoundedCorners(DensityUtils.dp2px(holder.itemView.getContext(), 8.0F));
        }
        AppInfoModel appInfoModel = data.get(position);
        holder.name.setText(appInfoModel.getApptitle());
        // Both branches set both views because a recycled holder keeps the visibility left by the
        // row it showed before.
        if (appInfoModel.isAdded()) {
            holder.add.setVisibility(View.GONE);
            holder.addHint.setVisibility(View.VISIBLE);
        } else {
            holder.add.setVisibility(View.VISIBLE);
            holder.addHint.setVisibility(View.GONE);
        }
        // Placeholder and error use the same bundled icon, so an empty or failing URL still shows
        // an image; CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
        // image.
        GlideApp.with(holder.itemView.getContext()).load(appInfoModel.getAppico())
                .placeholder(R.mipmap.icon_monster_online)
                .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))
                .error(R.mipmap.icon_monster_online)
                .into(holder.logo);

        // A new click listener is set on every bind, so a recycled holder reports the position and
        // model of the row it now shows.
        holder.add.setOnClickListener(view -> {
            if (onItemAddClickListener != null) {
                onItemAddClickListener.onItemAdd(position, appInfoModel);
            }
        });
    }

    public List<AppInfoModel> getData() {
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private TextView add;
        private TextView addHint;

        public ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
            add = itemView.findViewById(R.id.tv_add);
            addHint = itemView.findViewById(R.id.tv_add_hint);
        }
    }

    public void setOnItemAddClickListener(OnItemAddClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    public interface OnItemAddClickListener {
        void onItemAdd(int position, AppInfoModel appInfoModel);
    }
}
