/*
 * Shows a dialog-styled list for picking one entry, then reports the chosen index to a listener
 * when the dialog closes. The Builder serializes the entries to JSON and puts them with the
 * initial index into the fragment arguments. onCreateView reads them back, pads the list with an
 * empty entry at each end, and keeps selectPosition in unpadded indices. Scrolling updates it, and
 * onDismiss hands it to the listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectGradeFragment extends BaseFragment{
    public static final String LIST = "list";
    public static final String POSITION = "position";
    private int selectPosition;
    private DialogConfirmListener dialogConfirmListener;

    /**
     * Returns this so the listener can be set in the same chain that builds the fragment.
     */
    public SelectGradeFragment setDialogDeleteListener(DialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SelectDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_select_grade, container, false);
        SameSelectRecyclerView recyclerView = inflate.findViewById(R.id.select_list);
        // Arguments are read without a null check, so the fragment has to be created through the
        // Builder, which always sets them.
        Bundle arguments = getArguments();
        List<LeftMenuModel> menuModelList = GsonHelper.getGson().fromJson(arguments.getString(LIST),
                new TypeToken<List<LeftMenuModel>>() {
                }.getType());
        // With an empty entry at each end, real entries sit at adapter positions 1 to n; for three
        // entries the list holds five items and the first real one is at position 1.
        menuModelList.add(0, new LeftMenuModel());
        menuModelList.add(new LeftMenuModel());
        recyclerView.setOnScrollPosition(new SameSelectRecyclerView.OnScrollPosition() {
            @Override
            public void onScrollPosition(int position) {
                selectPosition = position - 1;//最顶上是占位的一个数据
                recyclerView.getMultipleItemQuickAdapter().setSelectPosition(position);
                recyclerView.getLayoutManager().scrollToPosition(position);
            }
        });
        // The stored index counts unpadded entries, so the highlight below adds 1; an initial
        // index of 2 highlights adapter position 3.
        selectPosition = arguments.getInt(POSITION);
        recyclerView.getMultipleItemQuickAdapter().replaceData(menuModelList);
        recyclerView.getMultipleItemQuickAdapter().setSelectPosition(selectPosition + 1);
        recyclerView.getLayoutManager().scrollToPosition(selectPosition);
        return inflate;
    }

    @Override
    public void onResume() {
        // Sizes the dialog window from the screen size before the normal resume: a 1920 by 1080
        // window gives a 1440 by 864 dialog.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getDialog().getWindow().getAttributes();
        layoutParams.width = ResUtil.getWindowWidth() * 3 / 4;
        layoutParams.height = ResUtil.getWindowHeight() * 4 / 5;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

    /**
     * Each dismissal reports the current selection, so the listener cannot tell a cancel from a
     * confirmed choice.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(selectPosition);
        }
        super.onDismiss(dialog);
    }

    private static SelectGradeFragment getInstance(Builder builder) {
        SelectGradeFragment fragment = new SelectGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIST, GsonHelper.getGson().toJson(builder.leftMenuModelList));
        bundle.putInt(POSITION, builder.selectPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Builder newCustomerBuilder() {
        return new Builder();
    }

    public static class Builder {
        public List<LeftMenuModel> leftMenuModelList;
        public int selectPosition;
        SelectGradeFragment fragment;

        public Builder setLeftMenuModelList(List<LeftMenuModel> leftMenuModelList) {
            this.leftMenuModelList = leftMenuModelList;
            return this;
        }

        public Builder setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            return this;
        }

        /**
         * The fragment is created on the first call and cached, so later calls return the same
         * instance and ignore setter changes made after it.
         */
        public SelectGradeFragment build() {
            if (fragment == null) {
                fragment = getInstance(this);
            }
            return fragment;
        }
    }

    public interface DialogConfirmListener {
        void onConfirm(int position);
    }
}
