package com.dalsaria.remotecontroller.ui.atmosphere;

/**
 * One choice of the screen-saver list: its title, its type and whether it is the current one.
 */
public class AtmosphereSet {

    private String title;
    private int type;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
