/*
 * Dialog fragment in which the user enters a custom text. It reads the title, add type, appliance
 * id and skill id from its arguments, validates the input both live and on confirm, and hands
 * valid text to CustomAddPresenter. The presenter, created in onCreate, holds this fragment weakly
 * and calls back onAddSuccess or onAddFailed. On success the edited text goes to the
 * CustomAddListener; on failure a toast is shown.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class CustomAddFragment extends BaseFragment implements View.OnClickListener, CustomAddContract.ICustomAddViewer {
    private Button cancel;
    private Button confirm;
    private TextView tips;
    private EditText edit;
    private TextView titleTv;
    private CustomAddListener customAddListener;
    private CustomAddPresenter presenter;
    /**
     * Read from the arguments, with -1 when absent; any value other than
     * CustomAddPresenter.TYPE_ALIAS is sent as a position add.
     */
    private int addType;
    private String applianceId;
    private String skillId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogAddDevice);
        presenter = new CustomAddPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied; the dialog window is sized in onResume instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_setting_add, null);
        titleTv = view.findViewById(R.id.layout_setting_add_title);
        edit = view.findViewById(R.id.layout_setting_add_edit);
        cancel = view.findViewById(R.id.layout_setting_add_cancel);
        confirm = view.findViewById(R.id.layout_setting_add_confirm);
        tips = view.findViewById(R.id.layout_setting_add_tip_tv);
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input hides the warning tip. Text shorter than two characters, or text
                // failing TextUtil.matchChinese, shows it; for example, a single character shows
                // the tip without matchChinese being called.
                if (TextUtils.isEmpty(s.toString())) {
                    tips.setVisibility(View.INVISIBLE);
                    return;
                }
                if (s.toString().length() < 2) {
                    tips.setVisibility(View.VISIBLE);
                    return;
                }
                tips.setVisibility(!TextUtil.matchChinese(s.toString()) ? View.VISIBLE:View.INVISIBLE);
            }
        });

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Arguments must be set before the fragment is shown; without them the bundle is null and
        // reading the title throws.
        Bundle bundle = getArguments();
        String title = bundle.getString("Title");
        titleTv.setText(title);
        addType = bundle.getInt("addType",-1);
        applianceId = bundle.getString("applianceId");
        skillId = bundle.getString("skillId");

        return view;
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Applied once the fragment resumes, when the dialog window exists. Back presses and
        // outside taps then no longer close the dialog, so only the cancel button or the caller
        // can dismiss it.
        layoutParams.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        super.onResume();
    }

    public void setCustomAddListener(CustomAddListener customAddListener) {
        this.customAddListener = customAddListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_setting_add_cancel:
                this.dismiss();
                break;
            case R.id.layout_setting_add_confirm:
                // Repeats the live checks so that invalid text never reaches the presenter,
                // because the warning tip alone does not block confirm.
                if (TextUtil.isEmpty(edit.getText().toString()) || edit.getText().toString().length() < 2
                        || !TextUtil.matchChinese(edit.getText().toString())) {
                    showToast(getString(R.string.device_setting_custom_hint));
                    return;
                }
                // The dialog stays open here; it closes, if at all, through the listener or the
                // cancel button.
                presenter.onAddCustom(addType,applianceId,skillId,edit.getText().toString());
                break;
        }
    }

    @Override
    public void onAddSuccess(int type,boolean isLastItem) {
        if (customAddListener != null) {
            customAddListener.addResult(edit.getText().toString());
        }
    }

    @Override
    public void onAddFailed(String msg) {
        showToast(msg);
    }

    public interface CustomAddListener {
        void addResult(String text);
    }
}
