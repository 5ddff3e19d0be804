/*
 * Presents two call options and reports the chosen id through SelectCallListener.onDeleteResult.
 * The first option picks an id containing "_mobile" and the second an id containing "_tv", both
 * searched in the list given to setIds. A tap shows that option's check image, notifies the
 * listener if one is set, then dismisses the dialog after 300 ms so the mark is briefly visible.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择呼叫
 */
public class SelectCallDialog extends BaseFragment implements View.OnClickListener {

    private ImageView call1Image, call2Image;
    private TextView call1Tv, call2Tv;

    /**
     * Starts empty, so a search made before setIds returns "".
     */
    private List<String> ids = new ArrayList<>();

    private SelectCallListener listener;

    public void setListener(SelectCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_call, container, false);

        call1Image = view.findViewById(R.id.selector_call_1_img);
        call2Image = view.findViewById(R.id.selector_call_2_img);
        call1Tv = view.findViewById(R.id.selector_call_1);
        call2Tv = view.findViewById(R.id.selector_call_2);

        call1Tv.setOnClickListener(this);
        call2Tv.setOnClickListener(this);
        return view;
    }


    @Override
    public void onResume() {
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The width is the screen width minus the pixel size of 100 dp, and the height wraps the
        // content.
        layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_call_1:
                call1Image.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onDeleteResult(findMatching("_mobile"));
                }
                break;
            case R.id.selector_call_2:
                call2Image.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onDeleteResult(findMatching("_tv"));
                }
                break;
        }

        // Posted for every click this listener receives, so either option closes the dialog after
        // the delay.
        call1Tv.postDelayed(() -> dismissDialog(), 300);
    }


    private void dismissDialog() {
        dismiss();
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    /**
     * ids中查找匹配的项
     *
     * @param type --> "_tv" or "_mobile"
     */
    private String findMatching(String type) {
        // The first match wins and no match gives "". For example, ids ["7_tv", "7_mobile"]
        // searched with "_tv" return "7_tv".
        for (String string : ids) {
            if (string.contains(type))
                return string;
        }

        return "";
    }

    public interface SelectCallListener {
        void onDeleteResult(String id);
    }
}
