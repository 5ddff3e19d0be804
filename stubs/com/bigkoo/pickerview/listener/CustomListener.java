// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written from this
// program's callers: receives a picker's own layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
