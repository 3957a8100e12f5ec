package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import community.CommunityServer;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The friend and achievement screens through the real MIDlet, logged in as tom. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommunityTest {

    /**
     * Tests run in name order and share one logged-in session: each starts on the screen the
     * previous one left.
     */
    static CommunityServer server;

    @BeforeClass
    public static void start() throws Exception {
        // A fixed zone, so the server's times show as the asserted local clock times.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        // Port 0 lets the server pick a free port, read back through port().
        server = new CommunityServer(0, "stubs/community/seed.txt");
        server.start();
        Phone.start("http://127.0.0.1:" + server.port() + "/");
        Phone.waitScreen(18);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitScreen(10);
        LayerTest.menu(3);
        LayerTest.login("tom", "tom123");
        assertTrue(SplashScreen.loadingStarted);
    }

    /** Opens the home (menu row 3), then its entry 0 friends or 1 achievements. */
    static BaseScreen open(int entry) throws Exception {
        LayerTest.menu(3);
        // The home opens focused on friends; achievements are one row down.
        Phone.press(entry == 0 ? Phone.FIRE : Phone.DOWN);
        if (entry == 1) {
            Phone.press(Phone.FIRE);
        }
        return App.screen;
    }

    /** The first two items of each row: nickname and place, or the pager's entries. */
    static String rows(ScrollList list) {
        String s = "";
        for (int i = 0; i < list.entries.size(); i++) {
            Vector c = ((ListItem) list.entries.elementAt(i)).content.childItems;
            s += (i > 0 ? ", " : "") + ((TextItem) c.elementAt(0)).text + (c.size() > 1 ? "|" + ((TextItem) c.elementAt(1)).text : "");
        }
        return "[" + s + "]";
    }

    static int[] downs(int n) {
        int[] keys = new int[n];
        Arrays.fill(keys, Phone.DOWN);
        return keys;
    }

    // Ten friends a page with nickname and place; the pager loads the other page and back
    @Test
    public void a15friendList() throws Exception {
        FriendScreen s = (FriendScreen) open(0);
        // Ten friends plus the pager row.
        assertEquals(11, s.friendList.entries.size());
        assertTrue(rows(s.friendList).startsWith("[阿梅|江苏南京, 大斌|广东广州, "));
        assertTrue(rows(s.friendList).endsWith(", 阿俊|云南昆明, 下一页]"));
        // One down into the list, ten more to the pager row.
        Phone.press(downs(11));
        Phone.load(Phone.FIRE);
        assertEquals("[金金|辽宁大连, 小狮|安徽合肥, 上一页]", rows(s.friendList));
        assertTrue(s.items.contains(s.friendList));
        assertTrue(s.friendList.active);
        // The new page gets the focus at its first row; two downs reach 上一页.
        Phone.load(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(11, s.friendList.entries.size());
        assertTrue(s.items.contains(s.friendList));
    }

    // The requests tab; 添加 accepts, 拒绝 asks first (cancel keeps it); the new friend pages in
    @Test
    public void a16requests() throws Exception {
        FriendScreen s = (FriendScreen) App.screen;
        // Up to the tabs, right to the requests tab.
        Phone.load(Phone.UP, Phone.RIGHT);
        assertEquals("[麦克|江西南昌, 阿内|广西桂林]", rows(s.requestList));
        // Fire on the first request's first entry, 添加, accepts max.
        Phone.load(Phone.DOWN, Phone.FIRE);
        assertEquals("[ned]", server.requestsOf("tom").toString());
        assertTrue(server.friendsOf("tom").contains("max"));
        assertEquals("[阿内|广西桂林]", rows(s.requestList));
        Phone.press(Phone.RIGHT, Phone.FIRE);
        assertTrue(App.dialogs[1] instanceof IgnoreConfirmDialog);
        // The right soft key cancels the dialog and keeps the request.
        Phone.press(Phone.RIGHT_SOFT);
        assertNull(App.dialogs[1]);
        assertSame(s, App.screen);
        assertEquals("[ned]", server.requestsOf("tom").toString());
        Phone.press(Phone.FIRE);
        // The left soft key confirms; the empty list shows its placeholder row.
        Phone.load(Phone.LEFT_SOFT);
        assertNull(App.dialogs[1]);
        assertEquals("[]", server.requestsOf("tom").toString());
        assertEquals("[暂无数据]", rows(s.requestList));
        // Back to the friends tab; ten downs reach the pager, and page two now holds max.
        Phone.press(Phone.UP, Phone.LEFT, Phone.DOWN);
        Phone.press(downs(10));
        Phone.load(Phone.FIRE);
        assertEquals("[金金|辽宁大连, 小狮|安徽合肥, 麦克|江西南昌, 上一页]", rows(s.friendList));
    }

    // A friend row's entries: message (sent with the left soft key) reaches the stand-in, profile opens, delete asks first
    @Test
    public void a17friendEntries() throws Exception {
        FriendScreen s = (FriendScreen) App.screen;
        Phone.press(Phone.FIRE);
        MessageScreen m = (MessageScreen) App.screen;
        // Text is set directly, without the system text box.
        m.text.value = "你好";
        Phone.press(Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals("发送成功", m.note);
        assertEquals("[tom: 你好]", server.messagesTo("kim").toString());
        Phone.press(Phone.RIGHT_SOFT, Phone.RIGHT, Phone.FIRE);
        ProfileScreen p = (ProfileScreen) App.screen;
        assertEquals("好友首页", p.title);
        // Lines with empty values, here the achievements, are left out.
        assertEquals("[昵称: 金金, 地区: 辽宁大连, 签名: 加油, 最近登录: 2024-04-18 10:27]", p.lines.toString());
        // Back, then one right to the delete entry.
        Phone.press(Phone.RIGHT_SOFT, Phone.RIGHT, Phone.FIRE);
        assertSame(s, App.screen);
        assertTrue(App.dialogs[1] instanceof DeleteConfirmDialog);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(server.friendsOf("tom").contains("kim"));
        // Cancel keeps kim: three friends and the pager.
        assertEquals(4, s.friendList.entries.size());
        Phone.press(Phone.FIRE);
        Phone.load(Phone.FIRE);
        assertFalse(server.friendsOf("tom").contains("kim"));
        assertEquals("[小狮|安徽合肥, 麦克|江西南昌, 上一页]", rows(s.friendList));
    }

    // The add-friend button sends a request by name (an unknown name is refused); back out
    @Test
    public void a18addFriend() throws Exception {
        FriendScreen s = (FriendScreen) App.screen;
        // Two ups pass the tabs to the add-friend button.
        Phone.press(Phone.UP, Phone.UP, Phone.FIRE);
        MessageScreen a = (MessageScreen) App.screen;
        assertTrue(a instanceof AddFriendScreen);
        a.text.value = "oli";
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals("好友请求已发送", a.note);
        assertEquals("[tom]", server.requestsOf("oli").toString());
        a.text.value = "nobody";
        Phone.press(Phone.FIRE);
        assertEquals("没有这个用户", a.note);
        // Three right soft keys lead back through the friend screen and home to closing the
        // overlay.
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(s, App.screen);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(App.screen instanceof HomeScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(SplashScreen.splashDone);
    }

    // Done achievements first with points and time, then the to-do ones with the description
    @Test
    public void a20achievements() throws Exception {
        AchievementScreen s = (AchievementScreen) open(1);
        assertEquals("[初出茅庐|2024-05-01, 渐入佳境|2024-05-02, 百步穿杨|一局内不走回头路, 闪电手|60秒内通过一关, 登峰造极|通过全部关卡]",
                Arrays.toString(LayerTest.texts(s.achieveList)));
        // Item 2 of a done row is its points.
        assertEquals("10", item(s.achieveList, 0, 2));
        assertSame(App.doneIcon, ((TextItem) s.achieveList.entries.elementAt(1)).icon);
        assertSame(App.todoIcon, ((TextItem) s.achieveList.entries.elementAt(2)).icon);
    }

    // The ranking, ten a page, its pager, a player's profile; up to the tabs, out to home
    @Test
    public void a21ranking() throws Exception {
        AchievementScreen s = (AchievementScreen) App.screen;
        Phone.load(Phone.RIGHT);
        assertEquals(11, s.rankList.entries.size());
        assertEquals("阿梅", item(s.rankList, 0, 0));
        assertEquals("60", item(s.rankList, 0, 3));
        assertEquals("已获得3个成就", item(s.rankList, 0, 2));
        Phone.press(downs(11));
        // the selected pager row, at the list's foot, is painted over the soft-key bar
        assertEquals(0xFFBFDDF2, Phone.pixel(s::paint, 60, 310));
        Phone.load(Phone.FIRE);
        assertEquals(7, s.rankList.entries.size());
        assertEquals(2, s.items.size()); // the tabs and the new page only
        Phone.press(Phone.FIRE);
        ProfileScreen p = (ProfileScreen) App.screen;
        assertEquals("成就排行", p.title);
        // Empty place and last login are left out; a count of 0 is still shown.
        assertEquals("[昵称: 常青, 签名: 绿意, 成就数: 0, 成就积分: 0]", p.lines.toString());
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(s, App.screen);
        Phone.press(Phone.UP);
        // Up moves the focus to the tabs, so the list loses it.
        assertFalse(s.rankList.active);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(App.screen instanceof HomeScreen);
        Phone.press(Phone.RIGHT_SOFT);
    }

    static String item(ScrollList list, int row, int i) {
        return ((TextItem) ((ListItem) list.entries.elementAt(row)).content.childItems.elementAt(i)).text;
    }
}
