package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Scrolling list of rows (or, as an ItemList, of items laid out in lines) with one selected entry,
 * painted inside its view; a list of tabs lays its entries out side by side.
 */
public class ScrollList extends Widget {

    public boolean hitWholeRow;
    public boolean wrapAtTop;
    public boolean wrapAtBottom;
    public int scrollOffset;
    public int viewHeight;
    public int contentHeight;
    public int originX;
    public int originY;
    public int hitX;
    // the focused row, whose content list is active
    public ListItem activeItem;
    public boolean wrap;
    public boolean scrollable;
    // the selectable entries; childItems holds everything painted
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
    // tabs: entries side by side, switched with left/right
    public boolean horizontal;
    private int lineTop;
    private int lineBottom;
    private int lineEnd;

    /**
     * Brings selectedIndex back among the entries: clamped, or round the end when wrap is set.
     */
    public void keepSelectionInRange() {
        int count = entries.size();
        // With no entries the index ends at 0 or -1; getFocusedItem treats both as no selection.
        if (selectedIndex < 0) {
            selectedIndex = wrap ? count - 1 : 0;
        } else if (selectedIndex >= count) {
            selectedIndex = wrap ? 0 : count - 1;
        }
    }

    /**
     * The row left behind loses its content's focus, the new one gains it, and it is scrolled into
     * the view.
     */
    public void onSelectionChanged() {
        if (activeItem != null) {
            activeItem.deactivate();
        }
        TextItem item = getFocusedItem();
        activeItem = item instanceof ListItem ? (ListItem) item : null;
        if (activeItem != null) {
            activeItem.content.active = true;
            activeItem.content.reset();
        }
        if (item != null) {
            // Scroll only as far as needed: an item at y 300, 20 high, with offset 0 and a 280
            // view gives delta 40; an item above the view gives a negative delta.
            int delta = 0;
            if (item.y < scrollOffset) {
                delta = item.y - scrollOffset;
            } else if (item.y + item.height > scrollOffset + viewHeight) {
                delta = item.y + item.height - scrollOffset - viewHeight;
            }
            scrollOffset = ScrollMath.clampScroll(false, scrollOffset, delta, viewHeight, contentHeight);
        }
    }

    public void notifyListener(boolean pressed) {
        if (listener != null) {
            listener.onAction(this, selectedIndex);
        }
    }

    public void hide() {
        active = false;
    }

    public void reset() {
        selectItem(entries.size() > 0 ? 0 : -1);
    }

    /**
     * Up/down move the selection (left/right on tabs, which tell the listener of each change);
     * left/right otherwise go to the focused row's content; fire, or the left soft key that the
     * screen's bar labels 确定, tells the listener.
     */
    public void handleKey() {
        int key = GameCanvas.repeatAction;
        int old = selectedIndex;
        switch (key) {
            case Canvas.UP:
            case Canvas.DOWN:
                if (horizontal) {
                    return;
                }
                // The index is brought back into range only below, after the move.
                selectedIndex += key == Canvas.UP ? -1 : 1;
                break;
            case Canvas.LEFT:
            case Canvas.RIGHT:
                if (!horizontal) {
                    if (activeItem != null) {
                        activeItem.content.handleKey();
                    }
                    return;
                }
                selectedIndex += key == Canvas.LEFT ? -1 : 1;
                break;
            case Canvas.FIRE:
            // 99 is the left soft key as setPendingCommand maps it; it falls through to return, so
            // firing never moves the selection.
            case 99:
                notifyListener(true);
            default:
                return;
        }
        keepSelectionInRange();
        // Only a real move counts: at an end the clamp restores the old index and nobody is told.
        if (selectedIndex != old) {
            onSelectionChanged();
            if (horizontal) {
                notifyListener(true);
            }
        }
    }

    public TextItem getFocusedItem() {
        if (selectedIndex < 0 || selectedIndex >= entries.size()) {
            return null;
        }
        return (TextItem) entries.elementAt(selectedIndex);
    }

    public void selectItem(int index) {
        selectedIndex = index;
        onSelectionChanged();
    }

    /**
     * Adds a selectable row under the others (a tab beside them).
     */
    public void addItem(TextItem item) {
        entries.addElement(item);
        // Tabs go on the current line (mode 1); rows each start a new line (mode 0).
        place(item, horizontal ? 1 : 0);
    }

    public void addPlaceholder(TextItem item) {
        addItem(item);
    }

    /**
     * Adds a tab half the view wide; the list becomes a tab list.
     */
    public final void addTab(String s) {
        horizontal = true;
        TextItem tab = new TextItem(0, s, Fonts2.normalFont);
        // Set the bounds first: a 240-wide view gives tabs 120 wide, so two fill it.
        tab.width = viewWidth / 2;
        tab.height = viewHeight;
        addItem(tab);
    }

    public void setBounds(int x, int y, int w, int h) {
        originX = x;
        originY = y;
        viewWidth = w;
        viewHeight = h;
    }

    public void init(int w) {
        viewWidth = w;
    }

    public void clearSelection() {
        selectItem(-1);
    }

    public TextItem addLine(String s) {
        return addLine(s, 0);
    }

    public TextItem addLine(String s, int color) {
        return place(new TextItem(color, s, font), 0);
    }

    public TextItem addTextItem(String s, int color) {
        return place(new TextItem(color, s, font), 1);
    }

    public TextItem addTrailingText(String s, int color) {
        return place(new TextItem(color, s, font), 2);
    }

    // the last line added is the bottom one
    public TextItem addFooterText(String s, int color) {
        return addLine(s, color);
    }

    public void addTrailingItem(TextItem item) {
        place(item, 2);
    }

    /**
     * Items are placed as they are added, so this only measures the content again after the
     * caller moved some.
     */
    public void layout(int mode) {
        contentHeight = 0;
        for (int i = 0; i < childItems.size(); i++) {
            TextItem item = (TextItem) childItems.elementAt(i);
            contentHeight = Math.max(contentHeight, item.y + item.height + paddingY);
        }
    }

    /**
     * Places an item on a new line (mode 0), after the last one on the current line (1) or at its
     * right end (2).
     */
    public final TextItem place(TextItem item, int mode) {
        // a line placed last in the list's font and since given another takes that font's room
        TextItem last = childItems.size() == 0 ? null : (TextItem) childItems.lastElement();
        // The re-measure applies only when last was the latest item on its line, as lineEnd still
        // points just past it.
        if (last != null && last.text != null && font != null && last.textFont != font
                && lineEnd == last.x + last.width + gap) {
            last.width = last.textFont.stringWidth(last.text);
            last.height = last.textFont.getHeight();
            lineEnd = last.x + last.width + gap;
            lineBottom = Math.max(lineBottom, last.y + last.height);
        }
        if (mode == 0 || childItems.size() == 0) {
            // The first line starts at paddingY; later ones start lineSpacing below the lowest
            // item so far.
            lineTop = childItems.size() == 0 ? paddingY : lineBottom + lineSpacing;
            lineBottom = lineTop;
            lineEnd = paddingX;
        }
        // Right-aligned items leave lineEnd alone, so a following mode-1 item goes after the last
        // left-flowing one. With paddingX 4, gap 6 and widths 50, mode 0 puts an item at x 4 and
        // the next mode-1 one at 60.
        item.x = mode == 2 ? viewWidth - paddingX - item.width : lineEnd;
        item.y = lineTop;
        if (mode != 2) {
            lineEnd = item.x + item.width + gap;
        }
        lineBottom = Math.max(lineBottom, item.y + item.height);
        // contentHeight is the lowest bottom plus the bottom padding.
        contentHeight = lineBottom + paddingY;
        childItems.addElement(item);
        return item;
    }

    /**
     * Paints the items clipped to the view; the selected entry is highlighted while the list has
     * the focus (a tab list always shows its selected tab).
     */
    public void paint(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // clipRect only narrows the clip, so the caller's clip is saved and restored below.
        g.clipRect(originX, originY, viewWidth, viewHeight);
        // After this, item coordinates are content coordinates; scrollOffset moves them up.
        g.translate(originX, originY - scrollOffset);
        TextItem focused = active || horizontal ? getFocusedItem() : null;
        for (int i = 0; i < childItems.size(); i++) {
            TextItem item = (TextItem) childItems.elementAt(i);
            if (item == focused) {
                // a row gets a light bar, so that its content's own selected entry stands out
                item.fillBox(g, !active ? 0xB0B0B0 : item instanceof ListItem ? 0xBFDDF2 : 0x3296D4);
                item.drawHighlighted(g);
            } else {
                item.paint(g);
            }
        }
        // Undoes exactly the translate above, before the clip is restored.
        g.translate(-originX, scrollOffset - originY);
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
