package com.dalsaria.remotecontroller.provider.dal.util.collection;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
