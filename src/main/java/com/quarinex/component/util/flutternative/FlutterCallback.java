/*
 * Callback pair for sending a named event, with or without string arguments.
 */
package com.quarinex.component.util.flutternative;

import java.util.List;

public interface FlutterCallback {
    void sendEvent(String event);

    void sendEventWithArgs(String event, List<String> args);
}
