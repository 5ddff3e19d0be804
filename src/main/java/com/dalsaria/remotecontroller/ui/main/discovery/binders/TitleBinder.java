/*
 * Binds TitleModel entries to a single heading TextView, with the compact flag set at construction
 * choosing the style. Compact headings are white, 18sp, with a leading icon and a dp_32 top
 * margin; default headings are 22sp, without an icon and with a dp_48 top margin.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;

public class TitleBinder extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Set only by the constructors, so one instance styles all headings alike.
     */
    private boolean compact = false;

    public TitleBinder() {
        this.compact = false;
    }

    public TitleBinder(boolean compact) {
        this.compact = compact;
    }

    @NonNull
    @Override
    protected TitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Throws ClassCastException if the item is not a TitleModel.
        bindHolder((TitleHolder) holder, (TitleModel) item);
    }


    protected TitleHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_title_v_m, parent, false);
        return new TitleHolder(view);
    }

    protected void bindHolder(TitleHolder holder, TitleModel item) {
        holder.titleView.setText(item.title);
        if (compact) {
            // The margin is only changed when titleView's params are RecyclerView.LayoutParams,
            // which holds when titleView is the item root; start and end are kept and bottom
            // becomes 0.
            if (holder.titleView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.titleView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(), holder.titleView.getResources().getDimensionPixelSize(R.dimen.dp_32), layoutParams.getMarginEnd(), 0);
                holder.titleView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_FFFFFF));
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // The padding sets the gap between the icon, drawn at its intrinsic size on the left,
            // and the text.
            holder.titleView.setCompoundDrawablePadding(holder.titleView.getResources().getDimensionPixelSize(R.dimen.dp_6));
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(holder.titleView.getResources().getDrawable(R.mipmap.icon_vip_slices), null, null, null);

        } else {
            if (holder.titleView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.titleView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(), holder.titleView.getResources().getDimensionPixelSize(R.dimen.dp_48), layoutParams.getMarginEnd(), 0);
                holder.titleView.setLayoutParams(layoutParams);
            }
            //默认模式
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_011227));
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Clearing the compound drawables explicitly means a default heading shows no icon,
            // whatever the layout declares.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }


    /**
     * Holds the heading view found once at creation; tv_title must exist in item_title_v_m.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {


        TextView titleView;

        TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
