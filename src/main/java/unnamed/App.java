package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class App extends ProgressScreen {

    public static App tasks = new App();
    public static int startX;
    public static int startY;
    public static Widget[] dialogs = new Widget[2];
    public static Icon pointsIcon;
    public static Icon timeIcon;
    public static Icon doneIcon;
    public static Icon todoIcon;

    public final void onSelectItem(int id) {
    }

    public final void paintContent(Graphics g) {
    }

    public final void update() {
    }

    public static final Vector fetchScores(int page, int size, String token) {
        return new Vector();
    }

    public static final Vector fetchFriends(int page, int size) {
        return new Vector();
    }

    public static final Vector fetchRequests(int page, int size) {
        return new Vector();
    }

    public static final Vector fetchRanking(String id, int page, int size) {
        return new Vector();
    }

    public static final Vector getAchievements() {
        return new Vector();
    }

    public static final void refresh() {
    }

    public static final void shutdown() {
    }

    public static final void afterLogin() {
    }

    public static final void addFriend(String openId) {
    }

    public static final void deleteFriend(String openId) {
    }
}
