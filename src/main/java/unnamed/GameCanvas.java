package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class GameCanvas {

    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int repeatAction;
    public static int pressedAction;
    public static int keyAction;
    public static int pointerX;
    public static int pointerY;
    public static int noKey = -1;
    public static Graphics graphics;
}
