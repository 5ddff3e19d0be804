// Plain stand-in for the DCA SDK's (not served) batch position request entry, written from this
// program's callers: the skill whose appliances' positions are asked for.
package com.quavador.dca.smartHome.bean;

public class BatchPosRequest {
    private final String skillId;

    public BatchPosRequest(String skillId) {
        this.skillId = skillId;
    }
}
