package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import community.CommunityServer;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The interactive layer through the real MIDlet: login, community home, arena, sending a score. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LayerTest {

    static CommunityServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The MIDlet's Community-URL takes whatever port server.port() reports.
        server = new CommunityServer(0, "stubs/community/seed.txt");
        server.start();
        Phone.start("http://127.0.0.1:" + server.port() + "/");
        Phone.waitScreen(18);
        // Declines sound at the splash and reaches the main menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitScreen(10);
    }

    /** Moves the main menu to a row and fires it. */
    static void menu(int row) throws Exception {
        MenuRenderer menu = (MenuRenderer) Phone.get(Phone.canvas, "menuScreen");
        // At most 9 presses; the assert catches a row that is never reached.
        for (int i = 0; i < 9 && menu.selected != row; i++) {
            Phone.press(menu.selected < row ? Phone.RIGHT : Phone.LEFT);
        }
        assertEquals(row, menu.selected);
        Phone.press(Phone.FIRE);
    }

    /** First and last text of each row. */
    static String[] texts(ScrollList list) {
        String[] s = new String[list.entries.size()];
        for (int i = 0; i < s.length; i++) {
            ScrollList row = ((ListItem) list.entries.elementAt(i)).content;
            // A pager row has one item, so it reads "下一页|下一页".
            s[i] = ((TextItem) row.childItems.firstElement()).text + "|" + ((TextItem) row.childItems.lastElement()).text;
        }
        return s;
    }

    static void login(String name, String password) throws Exception {
        LoginScreen screen = (LoginScreen) App.screen;
        // The fields are set directly; two DOWNs and FIRE submit them, and load waits for the
        // reply.
        screen.nameInput.value = name;
        screen.passwordInput.value = password;
        Phone.load(Phone.DOWN, Phone.DOWN, Phone.FIRE);
    }

    // Before login both layer entries open the login screen; refused logins say why
    @Test
    public void a13login() throws Exception {
        menu(2);
        // splashDone is false while a layer screen is up, and true once it is left.
        assertFalse(SplashScreen.splashDone);
        assertTrue(App.screen instanceof LoginScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(SplashScreen.splashDone);
        menu(3);
        assertTrue(App.screen instanceof LoginScreen);
        login("", "tom123");
        assertEquals("用户名或密码不能为空", App.error);
        login("tom", "wrong");
        assertEquals("用户名或密码错误", App.error);
        // A refused login keeps the login screen.
        assertTrue(App.screen instanceof LoginScreen);
        login("tom", "tom123");
        assertTrue(SplashScreen.loadingStarted);
        assertTrue(SplashScreen.splashDone);
        assertEquals("小汤", App.nickname);
    }

    // The community home; its entries open friends and achievements (fire or left soft), right soft comes back
    @Test
    public void a14home() throws Exception {
        menu(3);
        assertTrue(App.screen instanceof HomeScreen);
        Phone.press(Phone.FIRE);
        assertTrue(App.screen instanceof FriendScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(App.screen instanceof HomeScreen);
        Phone.press(Phone.DOWN, Phone.LEFT_SOFT);
        assertTrue(App.screen instanceof AchievementScreen);
        Phone.press(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        assertTrue(SplashScreen.splashDone);
    }

    // The arenas, then an arena's results, ten a page, turned with the pager row; back to the arenas and out
    @Test
    public void a23arena() throws Exception {
        menu(2);
        ScrollList arenas = (ScrollList) App.screen.items.elementAt(0);
        // From the seed data: 12 entrants in the first arena.
        assertEquals("[新手擂台|12人参赛, 进阶擂台|2人参赛, 高手擂台|1人参赛]", Arrays.toString(texts(arenas)));
        Phone.press(Phone.FIRE);
        assertTrue(App.screen instanceof ScoreScreen);
        String[] rows = texts((ScrollList) App.screen.items.elementAt(0));
        // Ten results plus the pager row.
        assertEquals(11, rows.length);
        assertEquals("1. 阿梅|分数:1500", rows[0]);
        assertEquals("2. 麦克|分数:1200", rows[1]);
        assertEquals("下一页|下一页", rows[10]);
        // Ten DOWNs reach the pager row.
        Phone.press(CommunityTest.downs(10));
        Phone.load(Phone.FIRE);
        // Page two holds results 11 and 12, then the row back.
        assertEquals("[11. 常青|分数:300, 12. 阿俊|分数:200, 上一页|上一页]",
                Arrays.toString(texts((ScrollList) App.screen.items.elementAt(0))));
        Phone.press(Phone.DOWN, Phone.DOWN);
        Phone.load(Phone.FIRE);
        assertEquals("1. 阿梅|分数:1500", texts((ScrollList) App.screen.items.elementAt(0))[0]);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(App.screen instanceof ArenaScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(SplashScreen.splashDone);
    }

    // After a win, fire sends the score; the arena home opens and the results list it
    @Test
    public void a25sendScore() throws Exception {
        menu(0);
        Phone.press(Phone.FIRE);
        Phone.waitScreen(20);
        PuzzleCanvas game = (PuzzleCanvas) Phone.get(Phone.canvas, "gameplayScreen");
        Phone.press(Phone.RIGHT);
        win(game);
        // One RIGHT on the level select picks level 17 here.
        assertEquals(17, PuzzleCanvas.selectedLevel);
        BaseScreen arenas = App.screen;
        Phone.press(Phone.FIRE);
        // Sending opens a fresh arena screen, not the one shown before.
        Phone.until(() -> App.screen != arenas && App.screen instanceof ArenaScreen);
        assertFalse(SplashScreen.splashDone);
        Phone.press(Phone.DOWN, Phone.FIRE);
        // 500 puts the player third, behind 1500 and 1200.
        assertEquals("3. 小汤|分数:500", texts((ScrollList) App.screen.items.elementAt(0))[2]);
        Phone.press(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        assertTrue(SplashScreen.splashDone);
        // Once the layer closes, the game waits in state 100; left soft returns to the level
        // select.
        assertEquals(100, game.screenState);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, game.screenState);
    }

    // the stand-in is down: the send fails and says so, the game goes on
    @Test
    public void a26failedSend() throws Exception {
        server.stop();
        PuzzleCanvas game = (PuzzleCanvas) Phone.get(Phone.canvas, "gameplayScreen");
        win(game);
        Phone.press(Phone.FIRE);
        // 2 is the result the submit task ends with when the send fails.
        Phone.until(() -> ((BaseTask) Phone.get(SplashScreen.class, "submit")).result == 2);
        assertEquals("网络连接失败", App.error);
        assertTrue(SplashScreen.splashDone);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, game.screenState);
    }

    /** Starts the level selected on the level select, puts the board in a solved state and waits for the win screen. */
    static void win(PuzzleCanvas game) throws Exception {
        Phone.press(Phone.FIRE);
        assertEquals(1, game.screenState);
        // The win check fires with only these two bottom cells of the exit set.
        PuzzleCanvas.board[5][2] = PuzzleCanvas.board[5][3] = 1;
        Phone.until(() -> game.screenState == 4);
        Phone.paint();
    }
}
