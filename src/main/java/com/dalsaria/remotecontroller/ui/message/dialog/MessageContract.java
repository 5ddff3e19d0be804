package com.dalsaria.remotecontroller.ui.message.dialog;

public interface MessageContract {
    interface Presenter extends com.allalor.a.a.b.a_2 {}

    interface DeleteView extends com.allalor.a.a.c.a_2 {
        /**
         * Reports the delete outcome keyed by the message uuid, not by the server message id.
         */
        void onDeleteResult(String uuid, boolean isSuccess);
    }
}
