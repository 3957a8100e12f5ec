package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Credits (menu entry 5): pages of text turned with left and right; the right soft key returns.
 */
public final class CreditsScreen {

    private String[][] pages = {
        {"游戏制作", "策划：游戏制作组", "程序：游戏制作组", "美术：游戏制作组"},
        {"鸣谢", "感谢每一位玩家的支持", "祝您游戏愉快"}
    };
    private int page;

    public final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, 240, 320);
        g.setFont(Fonts.defaultFont);
        String[] lines = pages[page];
        for (int i = 0; i < lines.length; i++) {
            g.setColor(i == 0 ? 0xffff00 : 0xffffff);
            // Centres each line: '-' binds tighter than '>>', so x = (240 - width) / 2, and a
            // 96-pixel line starts at x 72. The heading line is yellow.
            g.drawString(lines[i], 240 - Fonts.defaultFont.stringWidth(lines[i]) >> 1, 80 + i * (Fonts.lineHeight + 10), 0);
        }
        g.setColor(0xffffff);
        // Shown counting from 1, as "1/2" on the first page.
        g.drawString((page + 1) + "/" + pages.length, 0, 320 - Fonts.lineHeight, 0);
        g.drawString("返回", 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
    }

    /**
     * The screen holds only text, so there is nothing to free.
     */
    public final void release() {
    }

    /**
     * 8 turns to the previous page, 9 to the next, both wrapping round.
     */
    public final void handleKey(int key) {
        if (key == 8) {
            // Adding pages.length before subtracting keeps the operand non-negative, so page 0
            // wraps to the last page instead of -1.
            page = (page + pages.length - 1) % pages.length;
        } else if (key == 9) {
            page = (page + 1) % pages.length;
        }
    }
}
