// Stand-in for the WheelView library (com.contrarywind, not served by any registry), written from this
// program's callers: told the index a WheelView settles on after the user turns it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
