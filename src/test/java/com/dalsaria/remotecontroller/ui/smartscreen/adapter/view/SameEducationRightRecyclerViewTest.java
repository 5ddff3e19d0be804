package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The VIP lock of an education course: without a VIP record a paid chapter shows the lock
 * and a VIP-only chapter is reported as not playable.
 */
@RunWith(RobolectricTestRunner.class)
public class SameEducationRightRecyclerViewTest {

    private static EducationResponseModel.Item item(String id, int isFree) {
        EducationResponseModel.Item item = new EducationResponseModel.Item();
        item.setId(id);
        item.setTitle("chapter " + id);
        item.setIsFree(isFree);
        return item;
    }

    @Test
    public void lockedItemStaysLockedWithoutVip() {
        SameEducationRightRecyclerView list = new SameEducationRightRecyclerView(RuntimeEnvironment.getApplication());
        list.getMultipleItemQuickAdapter().getData().addAll(Arrays.asList(item("1", 0), item("2", 1)));
        list.getMultipleItemQuickAdapter().setSelectedId(-1f);
        boolean[] playable = {true};
        list.setOnClickRightItemListener((pos, it, isFree) -> playable[0] = isFree);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        ImageView label = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_education_label_img);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(R.mipmap.icon_locked, shadowOf(label.getDrawable()).getCreatedFromResId());

        list.getLayoutManager().findViewByPosition(0).performClick();
        assertFalse(playable[0]);
    }
}
