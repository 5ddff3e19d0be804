/*
 * Lets the user type a text message and passes it to the presenter. onCreate inflates the layout,
 * injects the presenter and then wires the back and send controls, so injection is done before any
 * click can reach send. On send, the input is trimmed and empty text is rejected with a toast.
 * Otherwise the code builds a text MessageInfo with the message, its digest, a timestamp and a
 * random UUID, and hands it to presenter.send.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.util.DigestUtils;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;

import java.util.UUID;

public class TextMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private and filled by getViewerComponent().inject(this) in onCreate; it stays null
     * until then.
     */
    MessageBoardPresenter presenter;
    private TextView sendButton;
    private ImageView backButton;
    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_writemessageboardactivity);
        getViewerComponent().inject(this);
        initViews();
    }

    private void initViews() {
        backButton = ((ImageView) findViewById(R.id.writemessage_back_img));
        backButton.setOnClickListener(this);
        sendButton = ((TextView) findViewById(R.id.writemessage_send_txt));
        sendButton.setOnClickListener(this);
        inputEdit = ((EditText) findViewById(R.id.writemessage_edit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.writemessage_back_img:
                finish();
                break;
            case R.id.writemessage_send_txt:
                // Because of the trim, input made only of spaces counts as empty.
                String messageStr = inputEdit.getText().toString().trim();
                if (NullSafeUtils.isEmpty(messageStr)) {
                    Toast.makeText(this, getString(R.string.main_message_input_your_message), Toast.LENGTH_SHORT).show();
                } else {
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setType(MessageInfo.TYPE_TEXT);
                    messageInfo.setMessage(messageStr);
                    // The digest is computed from the trimmed text, the same string that is sent.
                    messageInfo.setMd5(DigestUtils.digestString(messageStr));
                    // The time is stored as a decimal string of epoch milliseconds;
                    // MessageBoardAdapter parses it back with Long.valueOf.
                    messageInfo.setTime("" + System.currentTimeMillis());
                    messageInfo.setUuid(UUID.randomUUID().toString());
                    presenter.send(messageInfo);
                }
                break;
        }
    }
}
