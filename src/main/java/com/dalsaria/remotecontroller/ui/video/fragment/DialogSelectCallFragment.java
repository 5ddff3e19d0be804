/*
 * Lets the user pick one of two call entries. A tap shows that option's image, finds the first id
 * in the list containing "_mobile" or "_tv", passes the match to the listener if one is set, and
 * closes the dialog 300 ms later. onResume sizes the window to the screen width minus 100dp.
 */
package com.dalsaria.remotecontroller.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议入口选择dialog
 *
 */
public class DialogSelectCallFragment extends BaseFragment implements View.OnClickListener {

    private ImageView call1Img, call2Img;
    private TextView call1Tv, call2Tv;
    /**
     * Starts empty, so a tap before setDbIdList is called reports an empty string. setDbIdList
     * keeps the given list itself, and a null list would throw when a tap searches it.
     */
    private List<String> dbIdList = new ArrayList<>();

    /**
     * Optional; when null, a tap still shows the option's image and dismisses the dialog but
     * reports nothing.
     */
    private DialogDeleteListener dialogDeleteListener;

    public void setDialogDeleteListener(DialogDeleteListener dialogDeleteListener) {
        this.dialogDeleteListener = dialogDeleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_call, container, false);
        call1Img = view.findViewById(R.id.selector_call_1_img);
        call2Img = view.findViewById(R.id.selector_call_2_img);
        call1Tv = view.findViewById(R.id.selector_call_1);
        call2Tv = view.findViewById(R.id.selector_call_2);
        call1Tv.setOnClickListener(this);
        call2Tv.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();//获取对话框当前的布局属性
        // For example, if dip2px(100) gives 300 on a screen whose window is 1080 pixels wide, the
        // dialog becomes 780 pixels wide.
        lp.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);    //宽度设置为屏幕宽度减去100dp
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(lp);//设置生效


        super.onResume();
    }

    public void setDbIdList(List<String> dbIdList) {
        this.dbIdList = dbIdList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_call_1:
                call1Img.setVisibility(View.VISIBLE);
                if (dialogDeleteListener != null) {
                    dialogDeleteListener.onDeleteResult(call("_mobile"));
                }
                break;
            case R.id.selector_call_2:
                call2Img.setVisibility(View.VISIBLE);
                if (dialogDeleteListener != null) {
                    dialogDeleteListener.onDeleteResult(call("_tv"));
                }
                break;
        }

        // The delay keeps the newly shown image visible briefly before the dialog closes. It runs
        // for any clicked view, including ids not matched above.
        call1Tv.postDelayed(() -> dismiss(), 300);
    }

    /**
     * 获取dbid
     */
    private String call(String findStr) {
        // Matching is by substring and the first hit wins: with ["12_tv", "12_mobile"], "_mobile"
        // yields "12_mobile". With no hit, the empty string is returned.
        String callCode = "";
        for (String callId : dbIdList) {
            if (callId.contains(findStr)) {
                callCode = callId;
                break;
            }

        }

        return callCode;
    }

    public interface DialogDeleteListener {
        void onDeleteResult(String callId);
    }
}
