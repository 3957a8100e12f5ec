package unnamed;

/**
 * SKELETON - to be written.
 */
public final class AccountService {

    public static final void login(String user, String pass) {
    }
}
