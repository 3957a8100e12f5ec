package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.j2se.J2SEFontManager;

/** The list rules the screens rest on, on the real list classes (only font metrics need a device). */
public class ListRulesTest {

    private final List<Object[]> actions = new ArrayList<>();
    private final ActionListener listener = (source, code) -> actions.add(new Object[] {source, code});

    @BeforeClass
    public static void fonts() {
        FontManager fonts = new J2SEFontManager();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class[] {Device.class}, (p, m, a) -> m.getName().equals("getFontManager") ? fonts : null));
    }

    private static void key(ScrollList list, int action) {
        GameCanvas.pressedAction = GameCanvas.repeatAction = GameCanvas.keyAction = action;
        list.handleKey();
    }

    /** A friend-list-like panel: n rows, each with the entries 发信息/查看/删除 on one line. */
    private ScrollList rows(int n, int viewHeight) {
        ScrollList list = new ScrollListPanel();
        list.init(240);
        list.listener = listener;
        for (int i = 0; i < n; i++) {
            ListItem row = new ListItem();
            row.width = list.viewWidth;
            ItemList content = new ItemList();
            content.font = Fonts2.normalFont;
            row.setContent(content);
            content.addLine("player" + i, 0);
            content.entries.addElement(content.addLine("发信息", 0));
            content.addItem(new TextItem(0, "查看", content.font));
            content.entries.addElement(content.childItems.lastElement());
            content.addItem(new TextItem(0, "删除", content.font));
            content.entries.addElement(content.childItems.lastElement());
            content.active = false;
            row.setContent(content);
            list.addItem(row);
        }
        list.setBounds(0, 50, 240, viewHeight);
        list.active = true;
        list.reset();
        return list;
    }

    private static void assertInView(ScrollList list) {
        TextItem row = list.getFocusedItem();
        assertTrue(row.y >= list.scrollOffset && row.y + row.height <= list.scrollOffset + list.viewHeight);
    }

    @Test
    public void upDownStayInBoundsAndScrollTheSelectionIntoView() {
        ScrollList list = rows(10, 100);
        ListItem first = (ListItem) list.getFocusedItem();
        assertTrue(list.contentHeight > list.viewHeight);
        key(list, 1);
        assertEquals(0, list.selectedIndex);
        assertEquals(0, list.scrollOffset);
        assertTrue(first.content.active);
        for (int i = 0; i < 12; i++) {
            key(list, 6);
            assertInView(list);
        }
        assertEquals(9, list.selectedIndex);
        assertEquals(list.contentHeight - list.viewHeight, list.scrollOffset);
        assertFalse("the row left behind loses its focus", first.content.active);
        assertEquals(-1, first.content.selectedIndex);
        assertTrue(((ListItem) list.getFocusedItem()).content.active);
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
    public void leftRightMoveTheRowsEntryAndFireNotifiesWithTheList() {
        ScrollList list = rows(3, 300);
        key(list, 6);
        ItemList content = ((ListItem) list.getFocusedItem()).content;
        assertEquals(0, content.selectedIndex);
        key(list, 2);
        assertEquals(0, content.selectedIndex);
        key(list, 5);
        key(list, 5);
        key(list, 5);
        assertEquals(2, content.selectedIndex);
        key(list, 2);
        assertEquals(1, content.selectedIndex);
        assertEquals(1, list.selectedIndex);
        assertTrue(actions.isEmpty());
        key(list, 8);
        assertEquals(1, actions.size());
        assertSame(list, actions.get(0)[0]);
        assertEquals(1, actions.get(0)[1]);
    }

    @Test
    public void tabsSwitchWithLeftRightAndNotifyEachChange() {
        ScrollList tabs = new ListPanel();
        tabs.setBounds(0, 40, 240, 25);
        tabs.addTab("好友列表");
        tabs.addTab("好友请求");
        tabs.listener = listener;
        tabs.reset();
        assertEquals(120, ((TextItem) tabs.entries.elementAt(1)).x);
        key(tabs, 6);
        key(tabs, 2);
        assertEquals(0, tabs.selectedIndex);
        assertTrue(actions.isEmpty());
        key(tabs, 5);
        key(tabs, 5);
        assertEquals(1, tabs.selectedIndex);
        assertEquals(1, actions.size());
        assertSame(tabs, actions.get(0)[0]);
        assertEquals(1, actions.get(0)[1]);
    }

    private static String[] pager(int pages, int page) {
        ScrollList list = new ScrollListPanel();
        list.init(240);
        Draw.fillPanel(list, 240, pages, page);
        if (list.entries.isEmpty()) {
            return new String[0];
        }
        ListItem item = (ListItem) list.entries.lastElement();
        assertEquals(1, item.state);
        String[] labels = new String[item.content.entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextItem) item.content.entries.elementAt(i)).text;
        }
        return labels;
    }

    @Test
    public void pagerEntriesAndEmptyPlaceholder() {
        assertArrayEquals(new String[0], pager(1, 1));
        assertArrayEquals(new String[] {"下一页"}, pager(3, 1));
        assertArrayEquals(new String[] {"上一页", "下一页"}, pager(3, 2));
        assertArrayEquals(new String[] {"上一页"}, pager(3, 3));

        // an empty page: UP reads the focused row's content (slip 12), fire finds state 2
        ScrollList list = new ScrollListPanel();
        list.setBounds(0, 50, 240, 200);
        list.listener = listener;
        list.addIcon(Draw.emptyIcon(list.viewWidth, (byte) 8));
        list.reset();
        ListItem empty = (ListItem) list.getFocusedItem();
        assertNotNull(empty.content);
        assertEquals(2, empty.state);
        assertTrue(empty.height > 0);
        key(list, 8);
        assertEquals(0, actions.get(0)[1]);
    }
}
