package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Records (menu entry 8): the best move count of every solved level, read from RecordStore2 when
 * the screen is built; the right soft key returns.
 */
public final class RankScreen {

    private int[] scores;

    public RankScreen() {
        // Without a saved record every level counts as unsolved, all zeros.
        scores = RecordStore2.hasRecord() ? RecordStore2.loadArray(33) : new int[33];
    }

    /**
     * Solved levels are listed in two columns of 17 rows.
     */
    public final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, 240, 320);
        g.setColor(0xffffff);
        g.setFont(Fonts.defaultFont);
        // The shift binds after the minus, so this centres a title four CJK characters wide.
        g.drawString("最佳步数", 240 - Fonts.cjkCharWidth * 4 >> 1, 4, 0);
        int n = 0;
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] != 0) {
                // n counts solved levels only, so gaps close up: the 18th solved one (n 17) starts
                // the second column at x 130, row 1 below the title.
                g.drawString("第" + (i + 1) + "关  " + scores[i] + "步", 10 + n / 17 * 120, 8 + (n % 17 + 1) * Fonts.lineHeight, 0);
                n++;
            }
        }
        if (n == 0) {
            g.drawString("暂无记录", 240 - Fonts.cjkCharWidth * 4 >> 1, 320 - Fonts.lineHeight >> 1, 0);
        }
        g.drawString("返回", 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
    }

    public final void release() {
        scores = null;
    }

}
