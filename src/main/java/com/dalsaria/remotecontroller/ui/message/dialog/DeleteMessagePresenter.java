/*
 * Deletes a message on the server using the stored token, removes the local copy only when the
 * server reports success, and reports a boolean outcome to the delete view. The view is held
 * weakly, so a view that has been collected simply gets no callback.
 */
package com.dalsaria.remotecontroller.ui.message.dialog;

import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;
import com.dalsaria.remotecontroller.provider.bll.api2.MessageInteractor;
import com.dalsaria.remotecontroller.ui.base.presenter.BasePresenter;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

public class DeleteMessagePresenter extends BasePresenter implements MessageContract.Presenter {

    private WeakReference<MessageContract.DeleteView> viewRef;
    MessageBoardApi repository;

    public DeleteMessagePresenter(com.allalor.mvparchitecture.library.viewer.Viewer deleteView) {
        // The cast assumes the viewer is a DeleteView; any other viewer fails here with a
        // ClassCastException.
        viewRef = new WeakReference<>((MessageContract.DeleteView) deleteView);
        repository = new MessageInteractor();
    }

    public void deleteMessage(final String uuid, String messageId) {
        repository.deleteRemoteMessage(SpUtils.getDefaultString("token", ""), messageId)
                .map(success -> checkDeleteResult(uuid, success))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(Object o) {
                        // The mapped value is the Boolean returned by checkDeleteResult, so this
                        // cast holds.
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // A failed request is reported as an unsuccessful delete for the same
                        // uuid.
                        MessageContract.DeleteView view = viewRef.get();
                        if (view != null) {
                            view.onDeleteResult(uuid, false);
                        }
                    }

                    public void handleResult(Boolean result) {
                        MessageContract.DeleteView view = viewRef.get();
                        if (view != null) {
                            view.onDeleteResult(uuid, result);
                        }
                    }
                });
    }

    // Removes the local copy only after the server reported success
    private Boolean checkDeleteResult(String uuid, Boolean success) throws Exception {
        // An exception from the local delete ends the stream with an error, so the view then
        // receives false even though the server call succeeded.
        if (success) {
            repository.deleteLocalMessage(uuid);
        }
        return success;
    }
}
