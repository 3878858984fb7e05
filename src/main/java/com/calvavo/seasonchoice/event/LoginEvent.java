/*
 * Empty marker types, so subscribers tell login from logout by class alone.
 */
package com.calvavo.seasonchoice.event;

/**
 * 登录事件post
 */

public class LoginEvent {

    public static class OnLoginEvent {
    }

    public static class OnLogoutEvent {
    }
}
