package unnamed;

/**
 * SKELETON - to be written.
 */
public final class MidiPlayer {

    public final void play(String name, int loops) {
    }

    public final void start() {
    }

    public final void close() {
    }
}
