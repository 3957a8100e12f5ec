package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet in MicroEmulator's Headless at 240x320 with the shipped JAD
 * (its Community-URL pointed at the given address), presses phone keys and reads fields.
 */
public final class Phone {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public static GameCanvas2 canvas;

    public static GameCanvas2 start(String communityUrl) throws Exception {
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        StringBuffer text = new StringBuffer();
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader("game.jad"));
        for (String line; (line = in.readLine()) != null;) {
            text.append(line.startsWith("Community-URL:") ? "Community-URL: " + communityUrl : line).append('\n');
        }
        in.close();
        FileOutputStream out = new FileOutputStream(jad);
        out.write(text.toString().getBytes("UTF-8"));
        out.close();
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "--propertiesjad", jad.getPath(), "unnamed.GameMIDlet"});
        for (int i = 0; i < 100 && GameMIDlet.instance == null; i++) {
            Thread.sleep(50);
        }
        canvas = (GameCanvas2) GameCanvas2.getInstance();
        return canvas;
    }

    /**
     * Presses each key as the emulator's keypad does, through the display's event queue, so a key is
     * taken between two paints and never while one runs; lets a few frames run after each.
     */
    public static void press(int... keys) throws InterruptedException {
        for (int i = 0; i < keys.length; i++) {
            MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess().keyPressed(keys[i]);
            Thread.sleep(250);
        }
    }

    /** Waits until the canvas shows the given screen id, then lets the screen finish building. */
    public static boolean waitScreen(int screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (((Integer) get(canvas, "screen")).intValue() == screen) {
                Thread.sleep(300);
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static Object get(Object owner, String name) throws Exception {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }
}
