package unnamed;

/**
 * SKELETON - to be written.
 */
public final class Menu extends ListItem {

    public boolean expandable;
    public ItemList detailList;

    public final void setIcon(Icon icon) {
        this.icon = icon;
    }

    public final void setDetailList(ItemList list) {
        detailList = list;
        setContent(list);
    }
}
