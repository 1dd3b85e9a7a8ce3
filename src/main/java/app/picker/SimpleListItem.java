/*
 * Mutable ListItem whose id and name are set after construction; createDialog fills one per row.
 */
package app.picker;

public class SimpleListItem implements ListItem {

    private String itemId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    private String itemName;

    @Override
    public String getId() {
        return itemId;
    }

    @Override
    public String getName() {
        return itemName;
    }

}
