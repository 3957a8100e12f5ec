/*
 * Takes the icon's size as its own, so lists lay it out like text, and paints the icon at x, y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Item showing an icon instead of text.
 */
public final class TextItem2 extends TextItem {

    public TextItem2(int color, Icon icon) {
        this.color = color;
        this.icon = icon;
        width = icon.width;
        height = icon.height;
    }

    public final void drawText(Graphics g) {
        icon.paint(g, x, y);
    }
}
