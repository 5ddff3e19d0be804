/*
 * Bottom-anchored dialog that lists text options above a cancel button. The Builder collects the
 * cancel text, the options and a listener; build() packs the text and options into the fragment's
 * arguments bundle and stores the listener in a field. onCreateView reads the arguments back to
 * fill the list and the cancel label. onResume stretches the window to screen width at the bottom
 * and turns off cancelling by back press or outside touch. Tapping an option reports its index and
 * text to the listener without closing the dialog.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectorDialogFragment extends DialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView cancelView;
    /**
     * Held only in this field, not in the arguments bundle, so it is set by Builder.build() and
     * not restored from saved state.
     */
    private OnSelectorListener listener;

    /**
     * Contents must be an ArrayList or null, because the list is cast before it is stored with
     * putStringArrayList.
     */
    private static SelectorDialogFragment newInstance(Builder builder) {
        SelectorDialogFragment fragment = new SelectorDialogFragment();
        Bundle args = new Bundle();
        args.putString("cancel_content", builder.getCancelContent());
        args.putStringArrayList("content", (ArrayList<String>) builder.getContents());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BaseDialog theme is applied here because the style must be set before the dialog
        // itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selector, container);
        cancelView = view.findViewById(R.id.textView_cancel);
        recyclerView = view.findViewById(R.id.selector_recycler);
        // Arguments are expected to come from newInstance, which supplies both the "content" list
        // and the "cancel_content" string read here.
        Bundle args = getArguments();
        ArrayList<String> contents = args.getStringArrayList("content");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 2-pixel gap under every row, which separates the options visually.
                outRect.bottom = 2;
            }
        });
        recyclerView.setAdapter(new SelectorAdapter(contents));
        String cancelContent = args.getString("cancel_content");
        cancelView.setText(cancelContent);
        cancelView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // Window attributes are rewritten on each resume: full screen width, height wrapped to
        // content, anchored to the bottom edge.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        // With both flags off, neither back press nor an outside touch closes the dialog. The
        // cancel button or an explicit dismiss() call by the host close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this class as its click listener, so any other id falls
        // through without effect.
        switch (v.getId()) {
            case R.id.textView_cancel:
                this.dismiss();
                break;
        }
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        this.listener = listener;
    }

    public interface OnSelectorListener {
        void onSelector(int position, String content);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String cancelContent;
        private List<String> contents;
        private OnSelectorListener listener;
        private SelectorDialogFragment dialog;

        public String getCancelContent() {
            return cancelContent;
        }

        public Builder setCancelContent(String cancelContent) {
            this.cancelContent = cancelContent;
            return this;
        }

        public List<String> getContents() {
            return contents;
        }

        public Builder setContents(List<String> contents) {
            this.contents = contents;
            return this;
        }

        public OnSelectorListener getListener() {
            return listener;
        }

        public Builder setListener(OnSelectorListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates the fragment and hands it the listener; the builder keeps a reference to the
         * last dialog it built.
         */
        public SelectorDialogFragment build() {
            dialog = SelectorDialogFragment.newInstance(this);
            dialog.setOnSelectorListener(getListener());
            return dialog;
        }
    }

    private class SelectorAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<String> items;

        public SelectorAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Each row's text view gets its own click listener, which captures the position it was
            // bound at.
            holder.contentView.setText(items.get(position));
            holder.contentView.setOnClickListener(view -> onItemClick(position, view));
        }

        @Override
        public int getItemCount() {
            // A null list, as when setContents was never called, yields zero rows instead of
            // failing.
            return items == null ? 0 : items.size();
        }

        /**
         * Reports the index and its text; for example, tapping the second row of [A, B] calls
         * onSelector(1, "B"). With no listener the tap is ignored and the dialog stays open.
         */
        private void onItemClick(int position, View view) {
            if (listener != null) {
                listener.onSelector(position, items.get(position));
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_selector_content);
        }
    }
}
