/*
 * Empty class with no fields or methods; it carries no data.
 */
package event;

public class EventStub {
}
