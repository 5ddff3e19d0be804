package com.allalor.mvparchitecture.library.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the presenter's subscriptions together.
 */
public class RxBasePresenter implements Presenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
