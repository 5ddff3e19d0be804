/*
 * Shows four fixed screen-saver choices and returns the one the user taps. The caller passes the
 * current choice under CURRENT_TYPE; findViews builds four AtmosphereSet rows, selects only the
 * one whose type matches, and hands them to AtmosphereSetAdapter. A tap marks that type selected
 * and finishes with RESULT_OK and the chosen type under NEW_TYPE. The back icon finishes without
 * setting a result, so the caller receives the default canceled result.
 */
package com.dalsaria.remotecontroller.ui.atmosphere;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity2;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

import java.util.ArrayList;
import java.util.List;

/**
 * description：屏保设置界面
 */
public class ScreenSaverSetActivity extends BaseActivity2 implements View.OnClickListener {

    private final static String TAG = ScreenSaverSetActivity.class.getSimpleName();
    //当前默认选项的位置，从1开始
    public static final String CURRENT_TYPE = "CURRENT_TYPE";
    /**
     * Result extra key holding the type the user tapped, an int from 1 to 4.
     */
    public static final String NEW_TYPE = "NEW_TYPE";

    private ImageView back;

    /**
     * Stays 1 when the intent has no CURRENT_TYPE extra; a value outside 1..4, such as 0, leaves
     * no row selected.
     */
    private int currentType = 1;//默认选中第一个

    private RecyclerView recyclerView;
    private List<AtmosphereSet> data;
    private AtmosphereSetAdapter atmosphereSetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver_set);

        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white), true);

        findViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_saver_set;
    }

    private void findViews() {

        back = findViewById(R.id.iv_start);
        if (getIntent().hasExtra(CURRENT_TYPE)) {
            // hasExtra returned true, so getExtras is non-null here.
            currentType = getIntent().getExtras().getInt(CURRENT_TYPE);
        }
        recyclerView = findViewById(R.id.rv);
        back.setOnClickListener(this);

        data = new ArrayList<>();
        AtmosphereSet item1 = new AtmosphereSet();
        item1.setTitle(getString(R.string.atmosphere_mode_screen_saver_1));
        item1.setType(1);
        // Example: with CURRENT_TYPE 3 the four rows get false, false, true, false.
        item1.setSelected(1 == currentType);
        data.add(item1);

        AtmosphereSet item2 = new AtmosphereSet();
        item2.setTitle(getString(R.string.atmosphere_mode_screen_saver_2));
        item2.setType(2);
        item2.setSelected(2 == currentType);
        data.add(item2);

        AtmosphereSet item3 = new AtmosphereSet();
        item3.setTitle(getString(R.string.atmosphere_mode_screen_saver_3));
        item3.setType(3);
        item3.setSelected(3 == currentType);
        data.add(item3);

        AtmosphereSet item4 = new AtmosphereSet();
        item4.setTitle(getString(R.string.atmosphere_mode_screen_saver_4));
        item4.setType(4);
        item4.setSelected(4 == currentType);
        data.add(item4);

        atmosphereSetAdapter = new AtmosphereSetAdapter(this, data, new XFunc1<Integer>() {
            @Override
            public void call(Integer integer) {
                // A null type is ignored, so no result is set and the screen stays open.
                if (integer == null) {
                    return;
                }
                for (AtmosphereSet atmosphereSet : data) {
                    // Example: tapping the second row passes 2, so only item2 ends up selected.
                    atmosphereSet.setSelected(atmosphereSet.getType() == integer);
                }
                currentType = integer;
                atmosphereSetAdapter.notifyDataSetChanged();

                // The launching intent is reused, so the returned data still carries CURRENT_TYPE
                // alongside NEW_TYPE.
                Intent intent = getIntent();
                intent.putExtra(NEW_TYPE, integer);
                ScreenSaverSetActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(atmosphereSetAdapter);
    }

    @Override
    public void onClick(View v) {
        // A tap that isFastClick reports as a rapid repeat is dropped before the id is checked.
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_start) {
            finish();
        }
    }
}
