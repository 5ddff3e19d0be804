/*
 * Displays the text of one MessageInfo passed in the "message_info" extra under a titled screen,
 * and finishes with an error toast if the extra is missing or null.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.os.Bundle;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.base.BaseTitleActivity;

public class TextMessageReviewActivity extends BaseTitleActivity {
    private MessageInfo messageInfo;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looking up views right after super.onCreate depends on the base class having inflated
        // the layout from getLayoutId.
        contentText = findViewById(R.id.tv_content);
        if (getIntent().hasExtra("message_info")) {
            messageInfo = getIntent().getParcelableExtra("message_info");
        }
        if (messageInfo == null) {
            showToast(getString(R.string.message_data_error));
            finish();
            return;
        }

        contentText.setText(messageInfo.getMessage());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.message_details);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_text_review;
    }
}
