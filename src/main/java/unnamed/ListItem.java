package unnamed;

/**
 * SKELETON - to be written.
 */
public class ListItem extends TextItem {

    public ItemList content;
    public int leftMargin;

    public void setContent(ItemList list) {
        content = list;
    }

    public void deactivate() {
    }
}
