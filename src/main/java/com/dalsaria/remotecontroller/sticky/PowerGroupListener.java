/*
 * Maps a list position to its group name and group view.
 */
package com.dalsaria.remotecontroller.sticky;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
