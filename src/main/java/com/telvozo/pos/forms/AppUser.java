/*
 * Wraps the UserInfo of the person logged in, which JFramePOS sets once at construction.
 */
package com.telvozo.pos.forms;

import com.telvozo.pos.ticket.UserInfo;

/**
 * The logged-in user.
 */
public class AppUser {

    private final UserInfo userInfo;

    public AppUser(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
