package event;

/**
 * The current store changed: its id (entity) and name.
 */
public class StoreChangeEvent {
    private final String entity;
    private final String storename;

    public StoreChangeEvent(String entity, String storename) {
        this.entity = entity;
        this.storename = storename;
    }

    public String getEntity() {
        return entity;
    }

    public String getStorename() {
        return storename;
    }
}
