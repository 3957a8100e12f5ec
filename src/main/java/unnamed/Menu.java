package unnamed;

/**
 * Row with an icon and a detail list as its content.
 */
public final class Menu extends ListItem {

    public boolean expandable;
    public ItemList detailList;

    public final void setIcon(Icon icon) {
        this.icon = icon;
    }

    public final void setDetailList(ItemList list) {
        detailList = list;
        // The detail list also becomes the row's content, sized to the row.
        setContent(list);
    }
}
