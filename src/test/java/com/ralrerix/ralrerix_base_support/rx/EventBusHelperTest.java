package com.ralrerix.ralrerix_base_support.rx;

import static org.junit.Assert.assertEquals;

import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

/**
 * One bus under two names: an event reaches its subscribers until they unregister.
 */
public class EventBusHelperTest {

    static class Ping {
        final int n;

        Ping(int n) {
            this.n = n;
        }
    }

    @Test
    public void eventReachesSubscriberUntilItUnregisters() {
        List<Integer> got = new ArrayList<>();
        List<Integer> gotByRxBus2 = new ArrayList<>();
        RxBusSubscription<Ping> subscription = RxBus2.get().register(Ping.class);
        subscription.subscribeOn(Schedulers.trampoline()).subscribe(new RestrictedSubscriber<Ping>() {
            @Override
            public void onNextCompat(Ping ping) {
                gotByRxBus2.add(ping.n);
            }
        });
        SubscriptionManager<Ping> manager = EventBusHelper.getInstance().register(Ping.class);
        manager.observeOn(Schedulers.trampoline()).subscribe(manager.new ManagedSubscriber<Ping>() {
            @Override
            public void accept(Ping ping) {
                got.add(ping.n);
            }
        });

        EventBusHelper.getInstance().post(new Ping(1));
        RxBus2.get().post(new Ping(2));
        EventBusHelper.getInstance().post("not a ping");
        EventBusHelper.getInstance().unregister(Ping.class, manager);
        EventBusHelper.getInstance().post(new Ping(3));
        RxBus2.get().unregister(Ping.class, subscription);
        RxBus2.get().post(new Ping(4));

        assertEquals(List.of(1, 2), got);
        assertEquals(List.of(1, 2, 3), gotByRxBus2);
    }
}
