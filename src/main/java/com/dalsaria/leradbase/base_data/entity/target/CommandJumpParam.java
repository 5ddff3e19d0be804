package com.dalsaria.leradbase.base_data.entity.target;

import com.dalsaria.leradbase.base_data.entity.JumpParam;

/**
 * Param of a jump that sends a command to the box; its fields are read by the box, not by this app.
 */
public class CommandJumpParam implements JumpParam {
}
