/*
 * Maps a list position to the name of its group.
 */
package com.dalsaria.remotecontroller.sticky;

public interface GroupListener {
    String getGroupName(int position);
}
