// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: the callbacks a float reports (created, shown, hidden, dismissed), set from Kotlin with
// registerCallback { createResult { .. }; show { .. }; hide { .. }; dismiss { .. } }.
package com.lzf.easyfloat.interfaces;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface OnFloatCallbacks {

    final class Builder {
        private Function3<? super Boolean, ? super String, ? super View, Unit> createResult;
        private Function1<? super View, Unit> show;
        private Function1<? super View, Unit> hide;
        private Function0<Unit> dismiss;

        public void createResult(Function3<? super Boolean, ? super String, ? super View, Unit> action) {
            createResult = action;
        }

        public void show(Function1<? super View, Unit> action) {
            show = action;
        }

        public void hide(Function1<? super View, Unit> action) {
            hide = action;
        }

        public void dismiss(Function0<Unit> action) {
            dismiss = action;
        }

        public void created(boolean isCreated, String msg, View view) {
            if (createResult != null) {
                createResult.invoke(isCreated, msg, view);
            }
        }

        public void shown(View view) {
            if (show != null) {
                show.invoke(view);
            }
        }

        public void hidden(View view) {
            if (hide != null) {
                hide.invoke(view);
            }
        }

        public void dismissed() {
            if (dismiss != null) {
                dismiss.invoke();
            }
        }
    }
}
