/*
 * Carries out a message delete for the dialog. It first sends the server delete using the stored
 * token. On success it also calls the interactor's local removal for the uuid, then reports the
 * boolean to the viewer. Any stream error reaches the viewer as a false result.
 */
package com.dalsaria.remotecontroller.ui.message.dialog;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MessageInteractorImpl;
import com.dalsaria.remotecontroller.ui.base.mvp.BasePresenter;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class DialogDeletePresenter extends BasePresenter implements DialogDeleteContract.IDialogDeletePresenter {

    MessageInteractor messageInteractor;
    /**
     * The viewer is held weakly so a pending request does not keep the fragment alive; each
     * callback reads it again and skips delivery once it has been cleared.
     */
    private WeakReference<DialogDeleteContract.IDialogDeleteViewer> viewer;

    public DialogDeletePresenter(Viewer viewer) {
        // The constructor argument must implement IDialogDeleteViewer, otherwise this cast throws
        // ClassCastException.
        this.viewer = new WeakReference<>((DialogDeleteContract.IDialogDeleteViewer) viewer);
        messageInteractor = new MessageInteractorImpl();
    }

    @Override
    public void onDelete(String uuid, String messageId) {
        // The token is read through SpUtil under the key "token", with an empty string as the
        // default when it is absent.
        messageInteractor.requestDelete(SpUtil.getString("token",""), messageId)
                .map(delete -> {
                    // The local removal by uuid runs only after the server confirms the delete.
                    // Its result is ignored, and the server's boolean passes on unchanged.
                    if (delete){
                        messageInteractor.requestDeleteMessageInfo(uuid);
                    }
                    return delete;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        DialogDeleteContract.IDialogDeleteViewer v = viewer.get();
                        if (v != null) {
                            v.onDeleteResult(uuid, aBoolean);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        DialogDeleteContract.IDialogDeleteViewer v = viewer.get();
                        if (v != null) {
                            v.onDeleteResult(uuid, false);
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }
                });
    }
}
