package event;

/** Posted when a picked item is deleted from the picker's date groups. */
public class MediaDeleteEvent {
}
