/*
 * Lets the user edit a user name. The clear icon shows only while the field holds text. Saving
 * trims the input and rejects an empty result with a toast. Otherwise saving opens
 * UserInfoWithControllerActivity with the name as an extra and finishes this screen. Back opens
 * the same activity with no extra and also finishes.
 */
package com.dalsaria.remotecontroller.ui.updatename;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;

//编辑用户名界面
public class UpDateUserNameActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView saveButton;
    private ImageView iconBackImage;
    private ImageView clearImage;
    private TextView remindText;
    private EditText usernameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_updateusername);
        initViews();
    }

    private void initViews() {
        iconBackImage = findViewById(R.id.icon_back_img);
        iconBackImage.setOnClickListener(this);

        saveButton = findViewById(R.id.saveusername_txt);
        saveButton.setOnClickListener(this);

        usernameEdit = findViewById(R.id.new_username_edit);
        clearImage = findViewById(R.id.clear_username_img);
        clearImage.setOnClickListener(this);

        remindText = findViewById(R.id.remind_txt_id);

        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text in the field decides whether the clear icon shows; INVISIBLE keeps its
                // space in the layout.
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back_img:
                // Going back starts a new UserInfoWithControllerActivity without a "name" extra,
                // then closes this screen.
                Intent intent = new Intent(this, UserInfoWithControllerActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.clear_username_img:
                // Clearing the text fires onTextChanged with length 0, which hides the clear icon.
                usernameEdit.setText("");
                break;
            case R.id.saveusername_txt:
                // Trimming makes whitespace-only input such as "   " become empty, so it hits the
                // toast branch.
                String newname = usernameEdit.getText().toString().trim();
                if (newname.isEmpty()) {
                    Toast.makeText(this, getString(R.string.update_name_input_can_not_empty), Toast.LENGTH_SHORT).show();
                } else {
                    Intent newIntent = new Intent(this, UserInfoWithControllerActivity.class);
                    // The receiving activity must read the extra under the key "name".
                    newIntent.putExtra("name", newname);//intent传值
                    startActivity(newIntent);
                    finish();
                }
                break;
        }
    }
}
