package unnamed;

/**
 * SKELETON - to be written.
 */
public final class LoginScreen extends BaseScreen {

    public TextHolder nameInput = new TextHolder();
    public TextHolder passwordInput = new TextHolder();

    public final void resetState() {
    }
}
