package com.dalsaria.leradbase.base_data.entity;

/**
 * The typed "param" of a JumpConfig (RouterInfo, CommandJumpParam, EducationJumpParam).
 */
public interface JumpParam {
}
