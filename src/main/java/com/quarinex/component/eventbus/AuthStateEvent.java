package com.quarinex.component.eventbus;

/**
 * Posted when the user's authorisation state may have changed; web pages re-check it
 * (window.checkAuthState).
 */
public class AuthStateEvent {
}
