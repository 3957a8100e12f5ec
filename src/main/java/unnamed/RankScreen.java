package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class RankScreen {

    public final void paint(Graphics g) {
    }

    public final void release() {
    }

}
