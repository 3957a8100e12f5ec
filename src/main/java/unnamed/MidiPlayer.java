package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one MIDI track from /sound/ at a time; media errors (no synthesizer) are printed and ignored.
 */
public final class MidiPlayer {

    private Player player;

    /**
     * Replaces the current track with name.mid, played loops times (-1 = without end) once started.
     */
    public final void play(String name, int loops) {
        // Closing first keeps at most one player open.
        close();
        try {
            // If creation fails, player is left null and start() prints the resulting exception
            // instead of playing.
            player = Manager.createPlayer(getClass().getResourceAsStream("/sound/" + name + ".mid"), "audio/midi");
            // Set here, while the player is not yet started.
            player.setLoopCount(loops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void start() {
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void close() {
        if (player != null) {
            player.close();
            // Cleared so that a second close does nothing.
            player = null;
        }
    }
}
