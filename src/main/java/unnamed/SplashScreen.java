package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class SplashScreen {

    public static boolean loadingStarted;
    public static boolean splashDone = true;

    public static final void verify() {
    }

    public static final void drawSplash(Graphics g) {
    }

    public static final void startGame() {
    }

    public static final void startGameWithCode() {
    }

    public static final void setPendingCommand(int keyCode) {
    }

    public static final void drawAnimation(Graphics g, int score) {
    }

    public static final void drawLoading(Graphics g) {
    }
}
