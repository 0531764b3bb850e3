package com.quarinex.component.function.kwim;

/**
 * Listener a page registers with the chat session (KwimSession.registerChatListener).
 */
public interface ChatListener {
}
