package com.ralrerix.ralrerix_base_support.rx;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: each register gets its own SubscriptionManager, a post reaches every manager
 * registered for exactly the event's class, and unregister stops delivery to that manager.
 */
public final class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final Map<Class<?>, List<SubscriptionManager<?>>> managers = new ConcurrentHashMap<>();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public <T> SubscriptionManager<T> register(Class<T> eventType) {
        FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();
        return add(eventType, new SubscriptionManager<>(processor));
    }

    public void unregister(Class<?> eventType, SubscriptionManager<?> manager) {
        if (manager == null) {
            return;
        }
        List<SubscriptionManager<?>> list = managers.get(eventType);
        if (list != null) {
            list.remove(manager);
        }
        manager.cancelAll();
        manager.getProcessor().onComplete();
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<SubscriptionManager<?>> list = managers.get(event.getClass());
        if (list == null) {
            return;
        }
        for (SubscriptionManager<?> manager : list) {
            ((FlowableProcessor<Object>) manager.getProcessor()).onNext(event);
        }
    }

    /**
     * Puts a registration made elsewhere (RxBus2) on this bus.
     */
    public <M extends SubscriptionManager<?>> M add(Class<?> eventType, M manager) {
        managers.computeIfAbsent(eventType, key -> new CopyOnWriteArrayList<>()).add(manager);
        return manager;
    }
}
