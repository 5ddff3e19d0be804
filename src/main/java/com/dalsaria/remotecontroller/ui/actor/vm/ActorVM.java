package com.dalsaria.remotecontroller.ui.actor.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;

/**
 * One row of the actor page. Film rows keep the index of their group in the model's "other" list
 * and the index of the film inside that group.
 */
public class ActorVM extends VM<ActorModel> {
    private int viewType = -1;
    private String title;
    private int otherPosition;
    private int itemPosition;

    public ActorVM(ActorModel model) {
        super(model);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOtherPosition(int otherPosition) {
        this.otherPosition = otherPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getFirstPosition() {
        return otherPosition;
    }

    public int getOpusIndex() {
        return otherPosition;
    }

    public int getSecondPosition() {
        return itemPosition;
    }

    public int getMovieIndex() {
        return itemPosition;
    }
}
