package unnamed;

/**
 * SKELETON - to be written (screen id 111).
 */
public final class ProfileScreen extends BaseScreen {

    public static PlayerInfo player;
    public static String caption;

    public final void resetState() {
    }
}
