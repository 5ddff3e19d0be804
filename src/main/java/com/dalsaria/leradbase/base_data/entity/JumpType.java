package com.dalsaria.leradbase.base_data.entity;

/**
 * The kind of a JumpConfig; its ordinal is the "type" number in the JSON.
 */
public enum JumpType {
    UNKNOWN, LAUNCHER_INNER, THIRD_OUTER, H5, ETNA_COMMAND, EDUCATION;

    /** The type of a "type" number; UNKNOWN for a number out of range. */
    public static JumpType convert(int type) {
        return type >= 0 && type < values().length ? values()[type] : UNKNOWN;
    }
}
