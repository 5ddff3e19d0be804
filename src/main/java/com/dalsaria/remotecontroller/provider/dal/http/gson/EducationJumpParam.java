package com.dalsaria.remotecontroller.provider.dal.http.gson;

import com.dalsaria.leradbase.base_data.entity.JumpParam;

/**
 * Param of an education jump; the app reads the episode it starts at (smart screen), the box the rest.
 */
public class EducationJumpParam implements JumpParam {
    private String playEpisode;

    @Override
    public String getPlayEpisode() {
        return playEpisode;
    }
}
