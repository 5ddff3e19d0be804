package com.dalsaria.remotecontroller.provider.bll.vm;

import java.io.Serializable;

/**
 * Wraps one model object. getCode always returns 0 here.
 */
public class VM<T> implements Serializable {

    private T model;

    public VM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    public int getCode() {
        return 0;
    }

    /** The holder type a list shows this item with; one type unless a subclass says otherwise. */
    public int getViewType() {
        return 0;
    }
}
