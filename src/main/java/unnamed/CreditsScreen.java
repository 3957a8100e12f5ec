package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class CreditsScreen {

    public final void paint(Graphics g) {
    }

    public final void release() {
    }

    public final void handleKey(int key) {
    }
}
