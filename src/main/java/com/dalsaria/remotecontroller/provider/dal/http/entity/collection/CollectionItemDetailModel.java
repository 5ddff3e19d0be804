package com.dalsaria.remotecontroller.provider.dal.http.entity.collection;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;

/**
 * One favourite of /ykq/user/myfavoritesdata.
 */
public class CollectionItemDetailModel implements java.io.Serializable {
    private int id;
    private String film_id;
    private String title;
    private String img;
    private String act;
    private String cat;
    private String director;
    private JumpConfig jumpConfig;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getFilm_id() {
        return film_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getAct() {
        return act;
    }

    public String getCat() {
        return cat;
    }

    public String getDirector() {
        return director;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
