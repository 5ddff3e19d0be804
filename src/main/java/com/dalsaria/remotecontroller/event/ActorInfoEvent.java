package com.dalsaria.remotecontroller.event;

/**
 * An actor was picked: opens the actor page.
 */
public class ActorInfoEvent {
    private Integer actorId;
    private String actorName;

    public ActorInfoEvent(Integer actorId, String actorName) {
        this.actorId = actorId;
        this.actorName = actorName;
    }

    public Integer getActorId() {
        return actorId;
    }

    public String getActorName() {
        return actorName;
    }
}
