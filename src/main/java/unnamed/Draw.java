package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing and text helpers of the interactive layer, and the placeholder and pager rows of its lists.
 */
public final class Draw {

    public static final boolean pointInRect(int px, int py, int x, int y, int w, int h) {
        // Right and bottom edges are exclusive: x 10 with w 5 accepts 10 to 14.
        return px >= x && py >= y && px < x + w && py < y + h;
    }

    public static final void drawCenteredString(Graphics g, String s, int cx, int cy) {
        // Anchor 17 is TOP|HCENTER; moving up by half the font height also centres the text
        // vertically on cy.
        g.drawString(s, cx, cy - g.getFont().getHeight() / 2, 17);
    }

    public static final void log(String s) {
        System.out.println(s);
    }

    /**
     * The row shown on an empty page: state 2, so it is neither a data row nor the pager.
     */
    public static final ListItem emptyRow(int w, byte padding) {
        ItemList list = new ItemList();
        list.viewWidth = w;
        list.paddingX = list.paddingY = padding;
        list.addLine("暂无数据", 0x808080);
        ListItem item = new ListItem();
        item.width = w;
        item.state = 2;
        item.setContent(list);
        return item;
    }

    /**
     * Appends the pager row (state 1) when there is more than one page: its entries are "上一页"
     * unless on the first page and "下一页" unless on the last.
     */
    public static final void addPagerRow(ScrollList list, int screenW, int pageCount, int page) {
        // A single page, or none, gets no pager row.
        if (pageCount <= 1) {
            return;
        }
        ItemList pager = new ItemList();
        pager.viewWidth = list.viewWidth;
        pager.paddingX = pager.paddingY = 4;
        // Pages count from 1. Page 1 has no 上一页 and page == pageCount has no 下一页, so a middle page
        // shows both.
        if (page > 1) {
            pager.entries.addElement(pager.addLine("上一页", 5876190));
        }
        if (page < pageCount) {
            pager.entries.addElement(pager.addTrailingText("下一页", 5876190));
        }
        ListItem item = new ListItem();
        item.width = list.viewWidth;
        item.state = 1;
        item.setContent(pager);
        list.addItem(item);
    }

    public static final String formatTime(long t) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(t));
        // Calendar.MONTH counts from 0, hence the + 1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Month and day are padded to two digits: month 3 and day 5 give "-03-05".
        return c.get(Calendar.YEAR) + (month < 10 ? "-0" : "-") + month + (day < 10 ? "-0" : "-") + day;
    }

    public static final void appendWrappedText(ItemList list, String s, int w, int color) {
        // The wrap width leaves out the padding on both sides: w 200 with paddingX 4 wraps at 192.
        String[] lines = TextUtil.splitLines(s, list.font, w - 2 * list.paddingX);
        for (int i = 0; i < lines.length; i++) {
            list.addLine(lines[i], color);
        }
    }
}
