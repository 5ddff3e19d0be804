package com.dalsaria.remotecontroller.event;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;

/**
 * Opens a link described by a JumpConfig.
 */
public class JumpConfigEvent {
    private JumpConfig jumpConfig;
    private int type;

    public JumpConfigEvent(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public JumpConfigEvent(JumpConfig jumpConfig, int type) {
        this.jumpConfig = jumpConfig;
        this.type = type;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public int getType() {
        return type;
    }
}
