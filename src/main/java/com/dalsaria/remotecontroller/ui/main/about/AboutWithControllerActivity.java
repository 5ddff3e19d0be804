/*
 * Shows the About screen: it fills in the app version, closes on the back button and opens either
 * the user agreement or the privacy page. Both pages take their URL from a user-protocol JSON kept
 * in shared preferences. The page is not opened here; it is handed off as a PageOpenEvent on the
 * event bus.
 */
package com.dalsaria.remotecontroller.ui.main.about;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseViewerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

/**
 * 关于界面
 */
public class AboutWithControllerActivity extends BaseViewerActivity {
    @BindView(R.id.about_version)
    AppCompatTextView aboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated; aboutVersion stays null until then.
        ButterKnife.bind(this);
        aboutVersion.setText(AppVersion.getVersionName());
    }

    /**
     * One handler serves all three ids; any other id falls through to the default case and does
     * nothing.
     */
    @OnClick({R.id.about_back, R.id.about_protocol, R.id.about_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_protocol:
                // The number picks which URL openWebPage reads: 1 is the agreement and 2 is the
                // privacy page.
                openWebPage(getString(R.string.about_protocol), 1);
                break;
            case R.id.about_privacy:
                openWebPage(getString(R.string.about_privacy), 2);
                break;
            default:
                break;
        }
    }

    private void openWebPage(String title, int i) {
        // The stored value is parsed again on every click, so a protocol JSON saved later is used
        // without reopening the screen; when parsing yields null the click has no effect.
        String protocol = SpUtils.getDefaultString("key_user_protocol", "");
        UserProtocolModel userProtocolModel = GsonProvider.getAdaptedGson().fromJson(protocol, UserProtocolModel.class);
        if (userProtocolModel == null) {
            return;
        }
        JSInterface.NewContainerInfo newContainerInfo = new JSInterface.NewContainerInfo();
        newContainerInfo.title = title;
        switch (i) {
            case 1:
                newContainerInfo.url = userProtocolModel.getAgreement();
                break;
            case 2:
                newContainerInfo.url = userProtocolModel.getSecret();
                break;
            // An unknown selector returns before posting, so no event without a URL is sent.
            default:
                return;
        }
        // Whichever subscriber handles PageOpenEvent opens the page with this title and URL.
        EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
    }
}
