// Stand-in for the WheelView library (com.contrarywind, not served by any registry), written from this
// program's callers: the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();
}
