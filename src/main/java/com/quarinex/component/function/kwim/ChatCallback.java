package com.quarinex.component.function.kwim;

/**
 * Callback a page registers with the chat session (KwimSession.registerChatCallback).
 */
public interface ChatCallback {
}
