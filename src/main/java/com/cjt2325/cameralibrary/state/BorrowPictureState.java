/*
 * Implements e around the object b passed to the constructor, and leaves most callbacks empty so
 * they do nothing in this state. Only c, a(SurfaceHolder, float) and b call into b, and each of
 * them ends by passing b.g() to b.a.
 */
package com.cjt2325.cameralibrary.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.cjt2325.cameralibrary.a_2;
import com.cjt2325.cameralibrary.c.f;

public class BorrowPictureState implements e {

    private final String a = "BorrowPictureState";
    private c b;

    public BorrowPictureState(c machine) {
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
        a_2.a().b(holder, screenProp);
        // This picture state passes 1 here and in b(), where BorrowVideoState passes 2.
        b.c().a(1);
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
        f.a(a, "zoom");
    }

    @Override
    public void a(SurfaceHolder holder, float screenProp) {
        a_2.a().b(holder, screenProp);
        // Same as c, but without the b.c().a(1) call.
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
        b.c().b(1);
        b.a(b.g());
    }

}
