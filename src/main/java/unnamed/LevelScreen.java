package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Sound setting (menu entry 6): asks whether to turn the music on; the left soft key turns it on,
 * the right soft key leaves it off.
 */
public final class LevelScreen {

    private String prompt = "是否开启音乐？";
    private String onLabel = "开启";
    private String offLabel = "关闭";

    public final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, 240, 320);
        g.setColor(0xffffff);
        g.setFont(Fonts.defaultFont);
        // Assumes the prompt is 7 CJK characters wide; (320 - lineHeight) / 2 centres it
        // vertically.
        g.drawString(prompt, 240 - Fonts.cjkCharWidth * 7 >> 1, 320 - Fonts.lineHeight >> 1, 0);
        g.drawString(onLabel, 0, 320 - Fonts.lineHeight, 0);
        // Right-aligned by the width of two CJK characters.
        g.drawString(offLabel, 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
    }

    /**
     * The screen holds only text, so there is nothing to free.
     */
    public final void release() {
    }

}
