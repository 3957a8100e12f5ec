/*
 * Holds the interactive layer's shared state in statics: the current screen and the screen to
 * return to, the login token and nickname, the last error, the paging numbers and the dialog slot.
 * onSelectItem builds the screen for an id. update and paintContent then drive that screen, giving
 * keys to the dialog in slot 1 when one is open, and taking no input while the loading flag is
 * set. Screens and the fetch helpers all reach the server through call, and the helpers turn its
 * tab-separated lines into records.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;

/**
 * The interactive layer: opens the screen for a queued id, runs and paints it with its dialog and
 * the loading note, and talks to the community server.
 */
public final class App extends ProgressScreen {

    /**
     * Shared instance; screens queue the next screen id by writing its pending field.
     */
    public static App tasks = new App();
    public static BaseScreen screen;
    /**
     * Only ids 9, 52 and 111 save the covered screen here, so back() can return to it; opening any
     * other screen leaves it as it was.
     */
    private static BaseScreen previous;
    /**
     * Null until a login succeeds; once set, call puts it in front of every request body.
     */
    public static String token;
    public static String nickname;
    /**
     * Set by a failed call, either to the server's reason or to a fixed network message; the login
     * and message screens display it.
     */
    public static String error;
    private static boolean loading;
    public static int pageCount;
    public static int currentPage;
    /**
     * Slot 1 holds the open confirm dialog; while it is set, update gives it the keys instead of
     * the screen, and the dialog clears the slot itself when it closes.
     */
    public static Widget[] dialogs = new Widget[2];
    public static Icon pointsIcon;
    public static Icon timeIcon;
    public static Icon doneIcon;
    public static Icon todoIcon;

    public final void onSelectItem(int id) {
        switch (id) {
            case 0:
                screen = new HomeScreen();
                break;
            case 1:
                screen = new FriendScreen();
                break;
            case 2:
                screen = new AchievementScreen();
                break;
            case 3:
                screen = new ArenaScreen();
                break;
            case 4:
                screen = new ScoreScreen();
                break;
            case 9:
                // The message, add-friend and profile screens remember the screen they cover, so a
                // right soft key that calls back() can return to it.
                previous = screen;
                screen = new MessageScreen();
                break;
            case 52:
                previous = screen;
                screen = new AddFriendScreen();
                break;
            case 111:
                previous = screen;
                screen = new ProfileScreen();
                break;
            case 53:
                // A failed login leaves the login screen up, showing App.error.
                if (token != null) {
                    // With screen null, paintContent and update skip the layer entirely.
                    SplashScreen.loadingStarted = true;
                    SplashScreen.splashDone = true;
                    screen = null;
                }
                break;
            case 200:
                // Clears a stale error so the new login screen does not show it.
                error = null;
                screen = new LoginScreen();
                break;
        }
    }

    public final void paintContent(Graphics g) {
        if (screen != null) {
            screen.paint(g);
        }
        if (dialogs[1] != null) {
            dialogs[1].paint(g);
        }
        // The note is drawn last, over the screen and the dialog, in a 160x40 box spanning x 40 to
        // 200 with its text centred at x 120.
        if (loading) {
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(0x2A5CAA);
            g.fillRect(40, 140, 160, 40);
            g.setColor(0xFFFFFF);
            g.setFont(Fonts2.normalFont);
            g.drawString("正在加载…", 120, 152, 17);
        }
    }

    /**
     * Keys go to the open dialog, else to the screen; none while the loading note is up.
     */
    public final void update() {
        if (loading || screen == null) {
            return;
        }
        if (dialogs[1] != null) {
            dialogs[1].update();
        } else {
            screen.update();
        }
    }

    // 返回上一界面
    public static final void back() {
        screen = previous;
    }

    /**
     * POSTs key=value lines to Community-URL + action, with the token once logged in. Returns the
     * reply's lines after the status line, or null with the reason in error.
     */
    public static final String[] call(String action, String body) {
        HttpConnection c = null;
        try {
            if (token != null) {
                // The token becomes its own first line, so a friends request reads token=T, then
                // page=1, then size=N.
                body = "token=" + token + "\n" + body;
            }
            // The address is the MIDlet's Community-URL property with the action name appended
            // directly.
            c = (HttpConnection) Connector.open(GameMIDlet.instance.getAppProperty("Community-URL") + action);
            c.setRequestMethod(HttpConnection.POST);
            c.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream out = c.openOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = c.openInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            // Buffers the whole reply before decoding, so a UTF-8 multi-byte character is never
            // cut between reads.
            for (int b = in.read(); b != -1; b = in.read()) {
                data.write(b);
            }
            in.close();
            String[] lines = split(new String(data.toByteArray(), "UTF-8"), '\n');
            // The first line is the status and anything but OK fails; a line such as "ERR bad
            // password" leaves only "bad password" in error.
            if (!lines[0].equals("OK")) {
                error = lines[0].startsWith("ERR ") ? lines[0].substring(4) : lines[0];
                return null;
            }
            // Drops the status line; a bare "OK" reply gives an empty array.
            String[] reply = new String[lines.length - 1];
            System.arraycopy(lines, 1, reply, 0, reply.length);
            return reply;
        } catch (Exception e) {
            // Any exception while connecting, sending or reading reports this same message.
            error = "网络连接失败";
            return null;
        } finally {
            // The connection is closed on every path, and a failure to close is swallowed so it
            // cannot replace the result.
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keeps empty pieces: "a\t\tb" gives a, "", b; a trailing separator gives a final ""; a string
     * without c gives one element, so the result is never empty.
     */
    public static final String[] split(String s, char c) {
        Vector parts = new Vector();
        int from = 0;
        for (int i = s.indexOf(c); i != -1; i = s.indexOf(c, from)) {
            parts.addElement(s.substring(from, i));
            from = i + 1;
        }
        parts.addElement(s.substring(from));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * Turns a list reply into PlayerInfo records; kind 0 friends/requests, 1 ranking, 2 scores.
     * pageCount and currentPage get the number of pages and the page returned.
     */
    private static Vector players(String[] reply, int kind) {
        Vector list = new Vector();
        // Defaults to a single page, so a failed call leaves one empty page.
        pageCount = currentPage = 1;
        if (reply == null) {
            return list;
        }
        // The first reply line is "pageCount currentPage", for example "3 2" for page 2 of 3; each
        // later line is one tab-separated player.
        String[] pages = split(reply[0], ' ');
        pageCount = Integer.parseInt(pages[0]);
        currentPage = Integer.parseInt(pages[1]);
        for (int i = 1; i < reply.length; i++) {
            String[] f = split(reply[i], '\t');
            PlayerInfo p = new PlayerInfo();
            p.openId = f[0];
            // Field layouts: kind 2 is openId, rank, nickname, score; kind 1 is openId, nickname,
            // achievement text, gameFeint, signature; kind 0 is openId, nickname, province, city,
            // signature, last login.
            if (kind == 2) {
                p.rank = Integer.parseInt(f[1]);
                p.nickname = f[2];
                p.score = Integer.parseInt(f[3]);
            } else {
                p.nickname = f[1];
            }
            if (kind == 1) {
                p.achieveText = f[2];
                p.gameFeint = f[3];
                p.signature = f[4];
            }
            if (kind == 0) {
                p.province = f[2];
                p.city = f[3];
                p.signature = f[4];
                p.lastLogin = f[5];
            }
            list.addElement(p);
        }
        return list;
    }

    private static String page(int page, int size) {
        return "page=" + page + "\nsize=" + size;
    }

    public static final Vector fetchScores(int page, int size, String arenaId) {
        return players(call("scores", "arena=" + arenaId + "\n" + page(page, size)), 2);
    }

    public static final Vector fetchFriends(int page, int size) {
        return players(call("friends", page(page, size)), 0);
    }

    public static final Vector fetchRequests(int page, int size) {
        return players(call("requests", page(page, size)), 0);
    }

    public static final Vector fetchRanking(String id, int page, int size) {
        return players(call("ranking", "id=" + id + "\n" + page(page, size)), 1);
    }

    public static final Vector getAchievements() {
        Vector list = new Vector();
        String[] reply = call("achievements", "");
        // Starts at index 1, so the first reply line is skipped as in the list replies; the fields
        // are name, description, points, time and a done flag, where only "1" counts as done.
        for (int i = 1; reply != null && i < reply.length; i++) {
            String[] f = split(reply[i], '\t');
            AchievementInfo a = new AchievementInfo();
            a.name = f[0];
            a.description = f[1];
            a.points = Integer.parseInt(f[2]);
            a.time = Long.parseLong(f[3]);
            a.done = f[4].equals("1");
            list.addElement(a);
        }
        return list;
    }

    // 显示加载提示
    public static final void showLoading() {
        loading = true;
    }

    // 关闭加载提示
    public static final void hideLoading() {
        loading = false;
    }

    public static final void afterLogin() {
        // Its only step is to hide the loading note.
        hideLoading();
    }

    public static final void addFriend(String openId) {
        // The reply is not read here; a failure only shows up in error.
        call("accept", "openId=" + openId);
    }

    public static final void deleteFriend(String openId) {
        // Removes a friend, and IgnoreConfirmDialog also uses it to drop a friend request.
        call("remove", "openId=" + openId);
    }
}
