package com.dalsaria.remotecontroller.decoration;

/**
 * Names the group of the item at a position; null means the item belongs to no group.
 */
public interface GroupNameProvider {
    String getGroupName(int position);
}
