/*
 * Binds a list of AtmosphereSet items to RecyclerView rows, each showing the item's title and a
 * check icon that is visible only when the item is selected. Tapping a row passes that item's type
 * to the callback given at construction. The adapter never changes the selection itself, so the
 * owner must update the items and call notifyDataSetChanged. The list is kept by reference, so the
 * owner's edits to it appear after a refresh.
 */
package com.dalsaria.remotecontroller.ui.atmosphere;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

import java.util.List;

/**
 * description：气氛设置Adapter
 */
public class AtmosphereSetAdapter extends RecyclerView.Adapter<AtmosphereSetAdapter.ViewHolder> {

    private Context context;
    private List<AtmosphereSet> data;
    /**
     * Click callback that receives the tapped item's type; when it is null, taps do nothing.
     */
    private XFunc1<Integer> xFunc1;

    public AtmosphereSetAdapter(Context context, List<AtmosphereSet> data, XFunc1<Integer> xFunc1) {
        this.context = context;
        this.data = data;
        this.xFunc1 = xFunc1;
    }

    @NonNull
    @Override
    public AtmosphereSetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_atmosphere_set, parent, false);
        return new AtmosphereSetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AtmosphereSet atmosphereSet = data.get(position);
        // Null entries are skipped without binding any text, icon or listener.
        if (atmosphereSet == null) {
            return;
        }
        holder.title.setText(atmosphereSet.getTitle());
        // GONE rather than INVISIBLE, so an unselected row takes up no space for the icon.
        holder.selected.setVisibility(atmosphereSet.isSelected() ? View.VISIBLE : View.GONE);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xFunc1 == null) {
                    return;
                }
                // The type is read when the row is clicked, not when it is bound, so any later
                // change to this item's type is what gets reported.
                xFunc1.call(atmosphereSet.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of failing.
        return data == null ? 0 : data.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView title;
        private ImageView selected;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.title = itemView.findViewById(R.id.tv_title);
            this.selected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
