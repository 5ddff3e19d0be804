/*
 * Shows a dialog that lists LeftMenuModel entries in a SameSelectRecyclerView and reports which
 * one the user ended on when the dialog closes. A Builder collects the list and the starting
 * index, and getInstance turns them into fragment arguments, with the list stored as a JSON
 * string. onCreateView reads those arguments back, pads the list with a blank entry at each end
 * and keeps selectPosition in step with scrolling. onDismiss then passes selectPosition to the
 * listener set through setDialogDeleteListener, so that listener has to be set before dismissal to
 * receive a value.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectGradeFragment extends BaseFragment {


    public static final String LIST = "list";
    public static final String POSITION = "position";

    private static SelectGradeFragment getInstance(Builder builder) {
        SelectGradeFragment selectGradeFragment = new SelectGradeFragment();
        Bundle bundle = new Bundle();
        // The list goes into the Bundle as a JSON string. A null list becomes the JSON null and
        // leaves onCreateView with no list to pad, so setLeftMenuModelList must be called before
        // build.
        bundle.putString(LIST, GsonHelper.getGson().toJson(builder.leftMenuModelList));
        bundle.putInt(POSITION, builder.selectPosition);
        selectGradeFragment.setArguments(bundle);
        return selectGradeFragment;
    }

    private DialogConfirmListener dialogConfirmListener;

    public static Builder newCustomerBuilder() {
        return new Builder();
    }

    /**
     * Index into the caller's unpadded list. It starts from the POSITION argument and changes as
     * the list scrolls.
     */
    private int selectPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SelectDialog);
    }


    public static class Builder {
        public List<LeftMenuModel> leftMenuModelList;
        public int selectPosition;
        /**
         * Once built, every later build call returns this same fragment, even if the list or
         * position changed in between.
         */
        SelectGradeFragment cachedFragment;

        public Builder setLeftMenuModelList(List<LeftMenuModel> leftMenuModelList) {
            this.leftMenuModelList = leftMenuModelList;
            return this;
        }

        public Builder setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            return this;
        }

        public SelectGradeFragment build() {
            if (cachedFragment != null) {
                return cachedFragment;
            }
            cachedFragment = SelectGradeFragment.getInstance(this);
            return cachedFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_grade, container, false);
        SameSelectRecyclerView selectRecyclerView = view.findViewById(R.id.select_list);
        Bundle bundle = getArguments();
        List<LeftMenuModel> list = GsonHelper.getGson().fromJson(bundle.getString(LIST), new TypeToken<List<LeftMenuModel>>() {
        }.getType());

        // The blank entries at both ends shift each real item one place down, so real index i sits
        // at adapter position i + 1. For example, a saved position of 2 is highlighted at adapter
        // position 3.
        list.add(0, new LeftMenuModel());
        list.add(new LeftMenuModel());
        selectRecyclerView.setOnScrollPosition(new SameSelectRecyclerView.OnScrollPosition() {
            @Override
            public void onScrollPosition(int position) {
                // Removes the one-place padding offset so that selectPosition stays an index into
                // the caller's list. Adapter position 1, the first real item, gives 0.
                selectPosition = position - 1;
                selectRecyclerView.getMultipleItemQuickAdapter().setSelectPosition(position);
                selectRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        });
        selectPosition = bundle.getInt(POSITION);
        selectRecyclerView.getMultipleItemQuickAdapter().replaceData(list);
        selectRecyclerView.getMultipleItemQuickAdapter().setSelectPosition(selectPosition + 1);
        selectRecyclerView.getLayoutManager().scrollToPosition(selectPosition);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialogConfirmListener != null) {
            // Runs on every dismissal. It passes the last scrolled-to index, or the starting one
            // if the user never scrolled.
            dialogConfirmListener.onConfirm(selectPosition);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes(); //获取对话框当前的参数值
        // Sizes the dialog from the screen size. For example, a 1080 by 1920 window gives an 810
        // by 1536 dialog.
        params.width = ResUtil.getWindowWidth() * 3 / 4;
        params.height = ResUtil.getWindowHeight() * 4 / 5;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    public interface DialogConfirmListener {
        void onConfirm(int position);
    }

    public SelectGradeFragment setDialogDeleteListener(DialogConfirmListener DialogConfirmListener) {
        this.dialogConfirmListener = DialogConfirmListener;
        return this;
    }

}
