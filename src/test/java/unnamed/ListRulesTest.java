/*
 * Checks ScrollList and ItemList outside the MIDlet. Up and down keep the selection in range and
 * scroll it into view, a tap in a scrolled list picks the line under it, and a line's later font
 * change moves the item placed after it. A proxy device answers only for the font manager, since
 * font metrics are all the lists need from a device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.j2se.J2SEFontManager;

/** The rules of the lists the screens rest on, on the real list classes (only font metrics need a device). */
public class ListRulesTest {

    @BeforeClass
    public static void fonts() {
        FontManager fonts = new J2SEFontManager();
        // Every Device method except getFontManager returns null.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class[] {Device.class}, (p, m, a) -> m.getName().equals("getFontManager") ? fonts : null));
    }

    private static void key(ScrollList list, int action) {
        // All three action fields get the same value, so handleKey sees it whichever one it reads;
        // 1 and 6 are MIDP's UP and DOWN game actions.
        GameCanvas.pressedAction = GameCanvas.repeatAction = GameCanvas.keyAction = action;
        list.handleKey();
    }

    /** A friend-list-like panel: n rows, each with the entries 发信息/查看/删除 on one line. */
    private ScrollList rows(int n, int viewHeight) {
        ScrollList list = new ScrollListPanel();
        list.init(240);
        for (int i = 0; i < n; i++) {
            ListItem row = new ListItem();
            row.width = list.viewWidth;
            ItemList content = new ItemList();
            content.font = Fonts2.normalFont;
            row.setContent(content);
            // The name line is not added to entries, so only the three actions are selectable in a
            // row.
            content.addLine("player" + i, 0);
            content.entries.addElement(content.addLine("发信息", 0));
            content.addItem(new TextItem(0, "查看", content.font));
            content.entries.addElement(content.childItems.lastElement());
            content.addItem(new TextItem(0, "删除", content.font));
            content.entries.addElement(content.childItems.lastElement());
            // Rows start inactive; only the focused row's content is activated by the list.
            content.active = false;
            row.setContent(content);
            list.addItem(row);
        }
        // Placed at y 50 with the given height; reset then focuses the first row.
        list.setBounds(0, 50, 240, viewHeight);
        list.active = true;
        list.reset();
        return list;
    }

    private static void assertInView(ScrollList list) {
        TextItem row = list.getFocusedItem();
        // Row y is in content coordinates, so it is checked against the scrolled window from
        // scrollOffset to scrollOffset + viewHeight.
        assertTrue(row.y >= list.scrollOffset && row.y + row.height <= list.scrollOffset + list.viewHeight);
    }

    @Test
    public void upDownStayInBoundsAndScrollTheSelectionIntoView() {
        ScrollList list = rows(10, 100);
        ListItem first = (ListItem) list.getFocusedItem();
        assertTrue(list.contentHeight > list.viewHeight);
        // UP on the first row keeps index 0 and offset 0.
        key(list, 1);
        assertEquals(0, list.selectedIndex);
        assertEquals(0, list.scrollOffset);
        assertTrue(first.content.active);
        // Twelve DOWNs on ten rows stop at index 9, with the offset at its maximum, contentHeight
        // - viewHeight.
        for (int i = 0; i < 12; i++) {
            key(list, 6);
            assertInView(list);
        }
        assertEquals(9, list.selectedIndex);
        assertEquals(list.contentHeight - list.viewHeight, list.scrollOffset);
        assertFalse("the row left behind loses its focus", first.content.active);
        assertEquals(-1, first.content.selectedIndex);
        assertTrue(((ListItem) list.getFocusedItem()).content.active);
        // Eight UPs from 9 end at 1.
        for (int i = 0; i < 8; i++) {
            key(list, 1);
            assertInView(list);
        }
        assertEquals(1, list.selectedIndex);
        list.clearSelection();
        assertNull(list.getFocusedItem());
        assertFalse(((ListItem) list.entries.elementAt(1)).content.active);
    }

    @Test
    public void aPendingTapLowInTheViewOfAScrolledListPicksTheLineThere() {
        ItemList list = new ItemList();
        for (int i = 0; i < 10; i++) {
            list.entries.addElement(list.addLine("line" + i, 0));
        }
        list.setBounds(0, 50, 240, 60);
        TextItem last = (TextItem) list.entries.lastElement();
        // Scrolled so the last line's bottom meets the view's bottom edge.
        list.scrollOffset = last.y + last.height - 60;
        GameCanvas.pointerX = 5;
        // A tap 2 pixels above the view's bottom, at 108, falls in the last line once the scroll
        // offset is added.
        GameCanvas.tapY = 50 + 60 - 2;
        list.handlePointer();
        assertEquals(9, list.selectedIndex);
    }

    @Test
    public void aLineGivenABoldFontAfterItWasPlacedTakesTheBoldFontsRoom() {
        ItemList row = new ItemList();
        row.font = Fonts2.normalFont;
        row.gap = 2;
        TextItem name = row.addLine("Tom", 0);
        // The font changes after addLine has placed the line with the normal font.
        name.textFont = Fonts2.titleFont;
        TextItem points = row.addTextItem("10", 0);
        // The next item must start at the title-font width of Tom plus the gap of 2, so placement
        // uses the line's current font.
        assertEquals(Fonts2.titleFont.stringWidth("Tom") + 2, points.x - name.x);
    }
}
