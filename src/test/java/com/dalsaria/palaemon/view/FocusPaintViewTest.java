package com.dalsaria.palaemon.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The focus highlight: a focus region bound to the paint view takes the highlight while the
 * target lies in it and gives it back to the paint view when the target leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusPaintViewTest {

    @Test
    public void highlightMovesIntoABoundRegionAndBack() {
        Context app = RuntimeEnvironment.getApplication();
        FocusPaintView paintView = new FocusPaintView(app, null);
        FocusRectView region = new FocusRectView(app, null);
        region.setRect(new Rect(100, 40, 300, 90));
        paintView.bindRectView(region);
        paintView.setCurbmp(new FocusedBgResource(PalaemonFocusPaintViewDelegate.DrawType.nine, R.mipmap.icon_focusing,
                8, 48, 48, 0, 0, 0, 0));

        paintView.moveFocus(new Rect(110, 50, 290, 80));
        assertTrue(region.draw);
        assertFalse(paintView.draw);
        region.onDraw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));

        paintView.moveFocus(new Rect(400, 50, 500, 80));
        assertTrue(paintView.draw);
        assertFalse(region.draw);
    }
}
