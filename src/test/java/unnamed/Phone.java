package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Test helper: starts the real MIDlet in MicroEmulator's Headless at 240x320 with the shipped JAD
 * (its Community-URL pointed at the given address), presses phone keys and reads fields.
 */
public final class Phone {

    /**
     * The key codes passed to keyPressed for the arrows, fire and the two soft keys.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public static GameCanvas2 canvas;

    public static GameCanvas2 start(String communityUrl) throws Exception {
        // A copy of game.jad with only the Community-URL line replaced; a JAD without that line
        // gets no URL added.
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
        // The MIDlet starts on another thread, so this waits for it.
        until(() -> GameMIDlet.instance != null);
        canvas = (GameCanvas2) GameCanvas2.getInstance();
        return canvas;
    }

    /**
     * Presses each key as the emulator's keypad does, through the display's event queue, so a key is
     * taken between two paints and never while one runs; returns once it has been taken and drawn.
     */
    public static void press(int... keys) throws Exception {
        for (int i = 0; i < keys.length; i++) {
            MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess().keyPressed(keys[i]);
            paint();
        }
    }

    /**
     * Waits until the keys and paints the event queue holds have run, then until two more paints
     * have: the game takes a key in one paint and draws what it did in the next.
     */
    public static void paint() throws Exception {
        queued();
        for (int i = 0; i < 2; i++) {
            canvas.repaint();
            queued();
        }
    }

    /** Waits until what the event queue holds has run, or the MIDlet has ended. */
    private static void queued() throws Exception {
        MIDletContext midlet = MIDletBridge.getMIDletContext(GameMIDlet.instance);
        DisplayAccess display = midlet == null ? null : midlet.getMIDletAccess().getDisplayAccess();
        // Once the MIDlet has ended there is no display; returning at once keeps waits after a
        // quit from hanging.
        if (display == null) {
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs once the events queued before it have run.
        display.getDisplay().callSerially(done::countDown);
        // Each try waits 50 ms, and the wait ends early if the MIDlet quits meanwhile.
        until(() -> done.await(50, TimeUnit.MILLISECONDS) || MIDletBridge.getMIDletContext(GameMIDlet.instance) == null);
    }

    /**
     * Presses the key once, right after the first paint of the given screen from now on, as a
     * player's key comes between two paints; tells when it has been pressed.
     */
    public static boolean[] pressWhenShown(int screen, int key) throws Exception {
        boolean[] pressed = new boolean[1];
        EmulatorContext context = (EmulatorContext) get(DeviceFactory.getDevice().getDeviceDisplay(), "context");
        // The listener stays registered for the rest of the run; the flag limits it to one press.
        context.getDisplayComponent().addDisplayRepaintListener(image -> {
            try {
                if (!pressed[0] && ((Integer) get(canvas, "screen")).intValue() == screen) {
                    pressed[0] = true;
                    MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess().keyPressed(key);
                }
            } catch (Exception e) {
                // The listener cannot throw checked exceptions, so a failure surfaces unchecked.
                throw new RuntimeException(e);
            }
        });
        return pressed;
    }

    /** Waits until the canvas shows the given screen id, then until the screen has been painted. */
    public static void waitScreen(int screen) throws Exception {
        until(() -> ((Integer) get(canvas, "screen")).intValue() == screen);
        paint();
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Waits for a state that a paint, a loader or the stand-in sets; a slow machine only waits longer. */
    public static void until(Check check) throws Exception {
        // At most 600 × 50 ms, about 30 s; then the check runs once more and fails the test.
        for (int i = 0; i < 600 && !check.ok(); i++) {
            Thread.sleep(50);
        }
        assertTrue(check.ok());
    }

    /** Presses the keys, then waits until the loader they started has ended and its result is painted. */
    public static void load(int... keys) throws Exception {
        press(keys);
        // App.loading is a static field, so it is read through the class.
        until(() -> !(Boolean) get(App.class, "loading"));
        paint();
    }

    /** The colour that the painter leaves at x, y of a screen-sized image. */
    public static int pixel(Consumer<Graphics> painter, int x, int y) {
        Image screen = Image.createImage(240, 320);
        painter.accept(screen.getGraphics());
        int[] pixel = new int[1];
        // getRGB gives ARGB, so opaque black reads as 0xff000000.
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0];
    }

    public static Object get(Object owner, String name) throws Exception {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        // Only fields declared by the owner's own class are found; an inherited one throws
        // NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A Class owner means a static field, read with a null instance.
        return field.get(owner instanceof Class ? null : owner);
    }
}
