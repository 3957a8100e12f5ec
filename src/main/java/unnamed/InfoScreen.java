package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shown before a new game: the goal in one line; fire, 5 or a soft key goes on to the level select.
 */
public final class InfoScreen {

    private Image backgroundImage;
    private String goalText = "把大方块移到下方出口即可过关";
    private String startText = "按5键开始";

    public InfoScreen() {
        try {
            // If the image cannot be loaded, the stack trace is printed and backgroundImage stays
            // null.
            backgroundImage = Image.createImage("/UI/allback.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void paint(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, 0);
        TextDraw.draw(g, 0x000000, 0xffffff, goalText, 240 - Fonts.defaultFont.stringWidth(goalText) >> 1, 140, Fonts.defaultFont);
        // Both lines are centred as (240 - width) / 2; the second sits two line heights below the
        // first.
        TextDraw.draw(g, 0x000000, 0xffffff, startText, 240 - Fonts.defaultFont.stringWidth(startText) >> 1, 140 + Fonts.lineHeight * 2, Fonts.defaultFont);
    }

    public final void release() {
        backgroundImage = null;
        // Dropping the reference lets the image be reclaimed; gc() only requests that.
        System.gc();
    }

}
