package com.ralrerix.ralrerix_base_support.interactor;

import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.ObservableTransformer;

/**
 * Base of the data-layer interactors: the default check of a back-end answer.
 */
public class BaseInteractor {
    public static final int CODE_SUCCESS = 0;

    /**
     * An answer whose code is not 0 becomes an RxCompatException with its code and message; any
     * other item passes unchanged.
     */
    public static <T> ObservableTransformer<T, T> checkResponseDefault() {
        return upstream -> upstream.map(item -> {
            if (item instanceof BaseHttpResponse) {
                BaseHttpResponse response = (BaseHttpResponse) item;
                int code = response.getCode(CODE_SUCCESS);
                if (code != CODE_SUCCESS) {
                    throw new RxCompatException(code, response.getMessage());
                }
            }
            return item;
        });
    }
}
