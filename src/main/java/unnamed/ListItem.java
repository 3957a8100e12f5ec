package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Row of a list whose content is an ItemList drawn inside it, right of the optional icon.
 */
public class ListItem extends TextItem {

    public ItemList content;
    public int leftMargin;

    /**
     * Gives the list the row's inner width and takes its height; called again once it is filled.
     */
    public void setContent(ItemList list) {
        content = list;
        // The inner width is the row width less the inset: width 200, leftMargin 4 and a 12-pixel
        // icon leave 182.
        list.viewWidth = width - inset();
        // The row takes the list's full content height, so the list shows without scrolling.
        height = list.viewHeight = list.contentHeight;
    }

    public void deactivate() {
        content.hide();
    }

    public void drawText(Graphics g) {
        if (icon != null) {
            icon.paint(g, x + leftMargin, y + 2);
        }
        // Set on every paint so the content follows the row when it moves.
        content.originX = x + inset();
        content.originY = y;
        content.paint(g);
    }

    private int inset() {
        // Adds the icon width plus a 2-pixel gap, only when there is an icon.
        return leftMargin + (icon == null ? 0 : icon.width + 2);
    }
}
