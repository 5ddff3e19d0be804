/*
 * Shows a grade picker as a dialog-styled fragment sized to part of the screen, and reports the
 * chosen index when the dialog closes. The Builder hands the menu list and starting index to
 * newInstance, which serializes the list to JSON in the argument Bundle. onCreateView parses that
 * list back, pads it with a blank entry at each end and gives it to SameSelectRecyclerView.
 * Scrolling keeps selectedPosition current, and onDismiss passes it to the listener, so the
 * listener has to be set before the dialog is dismissed.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 年级选择弹窗
 */
public class GradeSelectDialog extends BaseFragment {

    /**
     * Index into the caller's menu list, without the padding entry. It starts from the "position"
     * argument, and onDismiss reports it.
     */
    private int selectedPosition;
    private OnGradeSelectListener listener;

    /**
     * Returns this so the call can be chained after build().
     */
    public GradeSelectDialog setOnGradeSelectListener(OnGradeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SelectDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_grade, container, false);

        final SameSelectRecyclerView recyclerView = view.findViewById(R.id.select_list);

        Bundle arguments = getArguments();
        Gson gson = GsonProvider.getAdaptedGson();
        // Parsing builds a new list, so the padding added below does not change the list given to
        // the Builder.
        List<LeftMenuModel> menus = gson.fromJson(arguments.getString("list"), new TypeToken<List<LeftMenuModel>>() {
        }.getType());

        // Puts one blank model at each end, so an adapter row is the menu index plus one; for
        // example, menu 2 sits at row 3.
        menus.add(0, new LeftMenuModel());
        menus.add(new LeftMenuModel());

        recyclerView.setOnScrollPosition(position -> {
            // Turns the adapter row back into a menu index by dropping the leading blank; for
            // example, row 3 gives 2.
            GradeSelectDialog.this.selectedPosition = position - 1;
            recyclerView.getMultipleItemQuickAdapter().setSelectedPosition(position);
            recyclerView.getLayoutManager().scrollToPosition(position);
        });
        selectedPosition = arguments.getInt("position");

        recyclerView.getMultipleItemQuickAdapter().setList(menus);
        // The highlight uses the padded index, while the scroll on the next line uses the unpadded
        // value.
        recyclerView.getMultipleItemQuickAdapter().setSelectedPosition(selectedPosition + 1);
        recyclerView.getLayoutManager().scrollToPosition(selectedPosition);
        return view;
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();  //获取dialog布局的params(布局大小，位置；),在此处我是想要大小。
        // For example, a 1080 by 1920 screen gives 810 by 1536 pixels; integer division drops any
        // remainder.
        params.width = DisplayUtils.getScreenWidth() * 3 / 4;
        params.height = DisplayUtils.getScreenHeight() * 4 / 5;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params); //设置生效
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            // If the user never scrolled, this is the starting position that was passed in.
            listener.onGradeSelected(selectedPosition);
        }
        super.onDismiss(dialog);
    }

    public interface OnGradeSelectListener {

        void onGradeSelected(int position);

    }

    private static GradeSelectDialog newInstance(Builder builder) {
        GradeSelectDialog dialog = new GradeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("list", GsonProvider.getAdaptedGson().toJson(builder.menus));
        bundle.putInt("position", builder.position);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Holds the first dialog built. Later build() calls return that same instance, even if
         * setMenus or setPosition were called in between.
         */
        GradeSelectDialog dialog;

        public List<LeftMenuModel> menus;

        public int position;

        public Builder setMenus(List<LeftMenuModel> menus) {
            this.menus = menus;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public GradeSelectDialog build() {
            if (dialog == null) {
                dialog = GradeSelectDialog.newInstance(this);
            }
            return dialog;
        }

    }

}
