package com.ralrerix.ralrerix_base_support.rxbus;

import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import io.reactivex.processors.PublishProcessor;

/**
 * The same bus as EventBusHelper, handing out RxBusSubscription registrations.
 */
public final class RxBus2 {
    private static final RxBus2 INSTANCE = new RxBus2();

    private RxBus2() {
    }

    public static RxBus2 get() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBusHelper.getInstance().post(event);
    }

    public <T> RxBusSubscription<T> register(Class<T> eventType) {
        return EventBusHelper.getInstance().add(eventType,
                new RxBusSubscription<>(PublishProcessor.<T>create().toSerialized()));
    }

    public void unregister(Class<?> eventType, RxBusSubscription<?> subscription) {
        EventBusHelper.getInstance().unregister(eventType, subscription);
    }
}
