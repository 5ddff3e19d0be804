/*
 * Wraps a single ActorCollectModel in a serializable holder so the actor's collect state travels
 * as one object. The constructor sets the wrapped model, and the setter can replace it later, so
 * read it through the getter each time.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class ActorCollectEventModel implements Serializable {

    private ActorCollectModel actorCollectModel;

    public ActorCollectEventModel(ActorCollectModel actorCollectModel) {
        this.actorCollectModel = actorCollectModel;
    }

    public ActorCollectModel getActorCollectModel() {
        return actorCollectModel;
    }

    public void setActorCollectModel(ActorCollectModel actorCollectModel) {
        this.actorCollectModel = actorCollectModel;
    }
}
