package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Input state of the interactive layer: the action of the last phone key (MIDP game actions, 99
 * left soft, 98 right soft), seen by one update() and cleared after it.
 */
public final class GameCanvas {

    /**
     * The default is 240×320, the size several screens draw at directly without reading these
     * fields.
     */
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int repeatAction;
    public static int pressedAction;
    public static int keyAction;
    public static int pointerX;
    public static int pointerY;
    public static int tapY = -1;
    public static Graphics graphics;
}
