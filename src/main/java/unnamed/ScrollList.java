package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * SKELETON - to be written.
 */
public class ScrollList extends Widget {

    public boolean useBounds;
    public boolean clampTop;
    public boolean clampBottom;
    public int scrollOffset;
    public int viewHeight;
    public int contentHeight;
    public int originX;
    public int originY;
    public int dragStartX;
    public ListItem activeItem;
    public boolean wrap;
    public boolean scrollable;
    public Vector entries = new Vector();
    public Font font;
    public int selectedIndex = -1;
    public int viewWidth;
    public int alignment;
    public int columns;
    public int gap;
    public int layoutMode;
    public byte lineSpacing;
    public int paddingX;
    public int paddingY;
    public boolean showFrame;
    public Vector childItems = new Vector();

    public void handleKeyOnList() {
    }

    public void onSelectionChanged() {
    }

    public void notifyListener(boolean pressed) {
    }

    public void hide() {
    }

    public void reset() {
    }

    public void handleKey() {
    }

    public TextItem getFocusedItem() {
        return null;
    }

    public void selectItem(int index) {
        selectedIndex = index;
    }

    public void addItem(TextItem item) {
        entries.addElement(item);
    }

    public void addIcon(TextItem item) {
        addItem(item);
    }

    public void setBounds(int x, int y, int w, int h) {
    }

    public void init(int w) {
        viewWidth = w;
    }

    public void clearSelection() {
    }

    public TextItem addLine(String s) {
        return addLine(s, 0);
    }

    public TextItem addLine(String s, int color) {
        TextItem item = new TextItem(color, s, font);
        addItem(item);
        return item;
    }

    public TextItem addTextItem(String s, int color) {
        return addLine(s, color);
    }

    public TextItem addTrailingText(String s, int color) {
        return addLine(s, color);
    }

    public TextItem addFooterText(String s, int color) {
        return addLine(s, color);
    }

    public void addTrailingItem(TextItem item) {
        addItem(item);
    }

    public void layout(int mode) {
    }
}
