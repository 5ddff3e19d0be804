/*
 * Shows a bottom-anchored dialog with a scrollable list of strings and a cancel label. A Builder
 * collects the cancel text, the strings and a listener; build passes them to newInstance, which
 * stores the text and the list in the fragment arguments, while the listener is set directly on
 * the instance. onCreateView reads those arguments back and fills a RecyclerView through
 * LocalAdapter, whose rows report their index and text to OnSelectorListener, and the cancel label
 * dismisses the dialog.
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
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectorFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreateView, which reads them;
     * changing one side alone leaves the list or the cancel text empty.
     */
    public final static String CONTENT = "content";
    public final static String CANCEL_CONTENT = "cancel_content";

    private TextView mTextViewCancel;
    private RecyclerView recyclerView;

    /**
     * Kept only on this instance, not in the arguments bundle; LocalAdapter reads it when a row is
     * tapped and skips the callback while it is null.
     */
    private OnSelectorListener onSelectorListener;

    private static SelectorFragment newInstance(Builder builder) {
        SelectorFragment selectorFragment = new SelectorFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CANCEL_CONTENT, builder.getCancelContent());
        // The list from setContentList is cast here, so it must be an ArrayList or null; a null
        // list reaches the adapter as zero rows.
        bundle.putStringArrayList(CONTENT, (ArrayList<String>)builder.getContentList());
        selectorFragment.setArguments(bundle);
        return selectorFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BaseDialog theme in onCreate, before DialogFragment builds the dialog from
        // the chosen style.
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_selector, container);
        mTextViewCancel = mView.findViewById(R.id.textView_cancel);
        recyclerView = mView.findViewById(R.id.selector_recycler);
        Bundle arguments = getArguments();
        ArrayList<String> contentList = arguments.getStringArrayList(CONTENT);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 2 pixels below every row, so three rows get 6 pixels of gap in total.
                outRect.bottom = 2;
            }
        });
        recyclerView.setAdapter(new LocalAdapter(contentList));
        String cancelContent = arguments.getString(CANCEL_CONTENT);
        mTextViewCancel.setText(cancelContent);
        mTextViewCancel.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onResume() {
        // Window attributes are set here because the dialog's window exists by now; width comes
        // from ResUtil.getWindowWidth, and height wraps the list and cancel label.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Neither the back key nor a touch outside closes the dialog, so the dismiss call in
        // onClick is the shown way to close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel label is registered with this listener, so any other id is ignored.
        if (id == R.id.textView_cancel) {
            dismiss();
        }
    }

    /**
     * Setters return the Builder so calls can chain; the values are read only when build runs, so
     * they must be set first.
     */
    public static class Builder {
        private String cancelContent;
        private List<String> contentList;
        private OnSelectorListener onSelectorListener;
        private SelectorFragment selectorFragment;

        public String getCancelContent() {
            return cancelContent;
        }

        public Builder setCancelContent(String cancelContent) {
            this.cancelContent = cancelContent;
            return this;
        }

        public List<String> getContentList() {
            return contentList;
        }

        public Builder setContentList(List<String> contentList) {
            this.contentList = contentList;
            return this;
        }

        public OnSelectorListener getOnSelectorListener() {
            return onSelectorListener;
        }

        public Builder setOnSelectorListener(OnSelectorListener onSelectorListener) {
            this.onSelectorListener = onSelectorListener;
            return this;
        }

        /**
         * Each call creates a new fragment and keeps the latest one in selectorFragment; the
         * listener is copied afterwards because newInstance stores only the text and the list.
         */
        public SelectorFragment build() {
            selectorFragment = newInstance(this);
            selectorFragment.setOnSelectorListener(getOnSelectorListener());
            return selectorFragment;
        }
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {
        this.onSelectorListener = onSelectorListener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public interface OnSelectorListener {
        /**
         * position is the zero-based row index in the content list, and content is the string at
         * that index.
         */
        void onSelector(int position, String content);
    }

    private class LocalAdapter extends RecyclerView.Adapter<LocalViewHolder> {

        private List<String> contentList;

        public LocalAdapter(List<String> contentList) {
            this.contentList = contentList;
        }

        @NonNull
        @Override
        public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector, parent, false);
            return new LocalViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
            holder.textView.setText(contentList.get(position));
            holder.textView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding is still called.
                if (onSelectorListener != null) onSelectorListener.onSelector(position, contentList.get(position));
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return null == contentList ? 0 : contentList.size();
        }
    }

    private class LocalViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_selector_content);
        }
    }
}
