package event;

/** Posted to the picker: an item was deleted in the edit preview. */
public class AlbumEditDeleteEvent {
}
