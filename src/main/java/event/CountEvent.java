/*
 * Immutable holder of one integer count, posted without an event id.
 */
package event;

public class CountEvent {

    private int count;


    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
