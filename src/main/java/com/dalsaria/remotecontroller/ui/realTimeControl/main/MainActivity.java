/*
 * Sends hand-entered control commands over the WAN connection and shows the last text message
 * received. onCreate binds the input fields and registers the activity as a listener with the
 * WanConnectionManager singleton, so onClientMessageReceive writes incoming text into the message
 * view. sendTestMessage parses the fields into command params and passes them to sendMessage.
 * sendMessage wraps them in an EtnaData, nests that as a JSON string inside a "Universal"
 * WanMessageData command and hands the result to the manager. The remaining connection callbacks
 * do nothing.
 */
package com.dalsaria.remotecontroller.ui.realTimeControl.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.ControllerWanClientListener;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.ExternalControlListBean;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ControllerWanClientListener {

  private EditText editText;
  private EditText editSubText;
  private EditText isMain;
  private CheckBox checkBox;
  private TextView message; //TODO test  self

  @Override
  public void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    setContentView(R.layout.activity_real_time_control_main);
    editText = findViewById(R.id.editView);
    editSubText = findViewById(R.id.editSubView);
    checkBox = findViewById(R.id.checkbox);
    isMain = findViewById(R.id.isMain);
    message = findViewById(R.id.message);
    WanConnectionManager.getInstance().addListener(this);
  }

  //TODO test  self
  private void sendMessage(final String params, final int commanderCode) {
    // Without a user connection nothing is built or sent, and only the broken-connection toast
    // appears.
    if (!WanConnectionManager.getInstance().isUserConnected()) {
      ToastUtil.show(this,
              RemoteControllerApplication.getInstance().getResources()
                      .getString(R.string.connect_broken));
      return;
    }
    final WanMessageData wanMessageData = new WanMessageData();
    WanMessageCommand wanMessageCommand = new WanMessageCommand();
    wanMessageData.setCommand(wanMessageCommand);
    wanMessageCommand.setCommand("Universal");
    wanMessageCommand.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
    final EtnaData etnaData = new EtnaData();
    etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
    etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
    etnaData.setCommanderCode(commanderCode);
    etnaData.setParams(params);
    try {
      // EtnaData is serialized to a string first, so the command's params field carries nested
      // JSON text rather than an object.
      wanMessageCommand.setParams(GsonHelper.getOriginalGson().toJson(etnaData));
      String json = GsonHelper.getOriginalGson().toJson(wanMessageData);
      // The Gson output is parsed again because the manager's sendMessage takes a JSONObject. A
      // JSONException here is only printed, and nothing is sent.
      JSONObject jsonObject = new JSONObject(json);
      WanConnectionManager.getInstance().sendMessage(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  /**
   * A type field of 5 sends the params "status" with commander code 201 and ignores the other
   * fields. Any other type sends an ExternalControlListBean as JSON with code 200. For example,
   * type "3", position "2", sub position "0" and the box checked give position 2, subPosition 0,
   * type 3, subFocus true and cid 1970.
   */
  public void sendTestMessage(View view) {
    try {
    int type = Integer.parseInt(isMain.getText()
            .toString()); //TODO test  self
    if (type == 5) {
      sendMessage("status", 201);
    } else {
      ExternalControlListBean param = new ExternalControlListBean();
      param.setPosition(Integer.parseInt(editText.getText()
              .toString()));
      param.setSubPosition(Integer.parseInt(editSubText.getText()
              .toString()));
      param.setType(type);
      param.setSubFocus(checkBox.isChecked());
      param.setCid(1970);
      sendMessage(GsonHelper.getGson()
              .toJson(param), 200);
    }
    } catch (NumberFormatException e) {
      // An empty or non-numeric field ends the method here, so nothing is sent and the click toast
      // is skipped.
      e.printStackTrace();
      return;
    }
    showToast("click message");
  }

  @Override
  public void onServerConnected() {

  }

  @Override
  public void onSideUserJoined() {

  }

  @Override
  public void onSideUserLeave() {

  }

  @Override
  public void onSideUserConnectedTimeOut() {

  }

  //TODO test  self
  @Override
  public void onConnectClosed(int state, String remote) {
  }

  @Override
  public void onClientMessageReceive(String message) {
    // Each incoming client message replaces the text shown.
    this.message.setText(message);
  }

  @Override
  public void onMessage(ByteBuffer payload) {
  }
}
