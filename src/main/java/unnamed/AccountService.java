package unnamed;

/**
 * The login call: on success the community's token and the player's nickname are kept in App.
 */
public final class AccountService {

    public static final void login(String user, String pass) {
        String[] reply = App.call("login", "name=" + user + "\npassword=" + pass);
        if (reply != null) {
            // The first reply line holds the token, a tab, then the nickname; a failed call
            // changes neither.
            String[] fields = App.split(reply[0], '\t');
            App.token = fields[0];
            App.nickname = fields[1];
        }
    }
}
