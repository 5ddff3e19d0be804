/*
 * Counterpart of BorrowPictureState that passes 2 to b.c() instead of 1. Its c skips the a_2.a().b
 * call, while a(SurfaceHolder, float) still makes it, and every call into b ends by passing b.g()
 * to b.a.
 */
package com.cjt2325.cameralibrary.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.cjt2325.cameralibrary.a_2;
import com.cjt2325.cameralibrary.c.f;

public class BorrowVideoState implements e {

    private final String a = "BorrowVideoState";
    private c b;

    public BorrowVideoState(c machine) {
        this.b = machine;
    }

    @Override
    public void a(Surface surface, float screenProp) {

    }

    @Override
    public void b(SurfaceHolder holder, float screenProp) {

    }

    @Override
    public void c(SurfaceHolder holder, float screenProp) {
        // Unlike the picture state, no a_2.a().b(holder, screenProp) call comes before this.
        b.c().a(2);
        b.a(b.g());
    }

    @Override
    public void a(String duration) {

    }

    @Override
    public void a(boolean isStart, long recordTime) {

    }

    @Override
    public void a(float zoom, int type) {
        // Zoom requests only pass the string a and "zoom" to f.a.
        f.a(a, "zoom");
    }

    @Override
    public void a(SurfaceHolder holder, float screenProp) {
        a_2.a().b(holder, screenProp);
        b.a(b.g());
    }

    @Override
    public void a() {

    }

    @Override
    public void a(float x, float y, a_2.c callback) {

    }

    @Override
    public void b() {
        b.c().b(2);
        b.a(b.g());
    }

}
