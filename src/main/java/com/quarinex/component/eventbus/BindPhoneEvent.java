package com.quarinex.component.eventbus;

/**
 * A phone number was bound to the account.
 */
public class BindPhoneEvent {
}
