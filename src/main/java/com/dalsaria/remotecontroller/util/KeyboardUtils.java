/*
 * Helpers for dismissing the soft keyboard: one tests whether a touch lies outside an EditText's
 * bounds, and the other hides the input method for a window token.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

  public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = {0, 0};

      // 获得当前得到焦点的View的坐标
      v.getLocationInWindow(leftTop);
      // The bounds use window coordinates, while event.getX and getY are relative to the view that
      // received the event. The test therefore relies on both sharing one origin, as they do in a
      // window-level dispatch. A point exactly on an edge counts as outside.
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // 判断当前点击位置,在当前得到焦点的View内部还是外部
      return !(event.getX() > left) || !(event.getX() < right)
              || !(event.getY() > top) || !(event.getY() < bottom);
    }
    // A null view or any view that is not an EditText counts as inside, so no hiding follows.
    return false;
  }

  public static void hideKeyboard(IBinder token, Context ctx) {
    // With a null token, for example when no view holds focus, nothing happens.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) ctx
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
