package unnamed;

/**
 * SKELETON - to be written (screen id 9).
 */
public final class MessageScreen extends BaseScreen {

    public static PlayerInfo recipient;

    public final void resetState() {
    }
}
