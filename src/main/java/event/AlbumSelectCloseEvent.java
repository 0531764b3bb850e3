package event;

/** Posted to the picker: close the picker. */
public class AlbumSelectCloseEvent {
}
