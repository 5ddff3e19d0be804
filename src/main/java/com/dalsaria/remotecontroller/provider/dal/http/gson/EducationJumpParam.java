package com.dalsaria.remotecontroller.provider.dal.http.gson;

import com.dalsaria.leradbase.base_data.entity.JumpParam;

/**
 * Param of an education jump; its fields are read by the box, not by this app.
 */
public class EducationJumpParam implements JumpParam {
}
