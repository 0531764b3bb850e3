/*
 * Holds one shared push client in a volatile static field.
 */
package app.notify;

import client.PushClient;

public abstract class PushManagerHolder {
    public static volatile PushClient instance = null;

}
