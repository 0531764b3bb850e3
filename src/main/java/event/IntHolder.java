/*
 * Mutable box around one int, read and written through the public field v.
 */
package event;

@Deprecated
public class IntHolder {

    public int v;

    public IntHolder(int v) {
        this.v = v;
    }
}
