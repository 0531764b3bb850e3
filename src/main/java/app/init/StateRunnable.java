/*
 * The Runnable type that StateGate.waitFor takes; it adds no members.
 */
package app.init;

public abstract class StateRunnable implements Runnable {
}
