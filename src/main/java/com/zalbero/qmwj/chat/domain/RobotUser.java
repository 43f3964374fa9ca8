/*
 * Builds an EaseUser whose username is lowercased first; a null username throws
 * NullPointerException.
 */
package com.zalbero.qmwj.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人
 *
 */

public class RobotUser extends EaseUser {
	
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
