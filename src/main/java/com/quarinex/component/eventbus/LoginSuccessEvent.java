package com.quarinex.component.eventbus;

/**
 * A user signed in.
 */
public class LoginSuccessEvent {
}
