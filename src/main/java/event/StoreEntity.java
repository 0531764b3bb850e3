/*
 * Immutable pair of a store name and an integer entity value, set once by the constructor.
 */
package event;

public class StoreEntity {

    private int entity;
    private String storename;

    public StoreEntity(String storename, int entity) {
        this.storename=storename;
        this.entity=entity;
    }

    public String getStorename() {
        return storename;
    }

    public int getEntity() {
        return entity;
    }
}
