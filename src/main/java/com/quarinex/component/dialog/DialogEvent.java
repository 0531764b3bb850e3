package com.quarinex.component.dialog;

/**
 * Posted on the event bus when a KidDialogFragment comes to the front.
 */
public class DialogEvent {
    private final String content;

    public DialogEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
