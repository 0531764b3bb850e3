package com.quarinex.applogin.eventbus;

/**
 * The user declined to complete the profile after login.
 */
public class LoginGiveUpEvent {
}
