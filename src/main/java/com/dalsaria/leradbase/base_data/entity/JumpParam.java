package com.dalsaria.leradbase.base_data.entity;

/**
 * The typed "param" of a JumpConfig (RouterInfo, CommandJumpParam, EducationJumpParam).
 */
public interface JumpParam {
    /** The episode an education jump starts at; other params have none. */
    default String getPlayEpisode() {
        return null;
    }
}
