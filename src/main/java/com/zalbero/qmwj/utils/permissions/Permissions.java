package com.zalbero.qmwj.utils.permissions;

/**
 * Object representing permission state.
 */
enum Permissions {
    /**
     * State for granted permissions.
     */
    GRANTED,

    /**
     * State for denied permissions.
     */
    DENIED,

    /**
     * State for permissions not present in manifest.
     */
    NOT_FOUND
}
