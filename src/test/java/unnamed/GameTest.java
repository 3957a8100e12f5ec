/*
 * Drives the game's main menu, puzzle play, in-game menu, music and record store through one
 * running MIDlet, with each test pressing keys through Phone and reading private state by
 * reflection. The tests run in name order and share state. The count t04 saves is read in t10 and
 * t13, the board t05 leaves is checked in t06, and the level select where t12 and t13 stop is
 * where the next test starts. Helpers open menu rows, start a new game, and put a 2x2 block one
 * slide from the exit so a win comes with a chosen move count.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/**
 * The puzzle game's jobs, one test each and in order, on one real MIDlet in Headless; then the
 * rules they rest on. Every test after the splash starts and ends on the main menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * The canvas from the first start; t14 keeps using it after the MIDlet is started again, since
     * the second start shows the same canvas.
     */
    static GameCanvas2 c;
    /**
     * Copy of the board as t05 leaves the game, compared in t06 after resuming.
     */
    static int[][] leftBoard;

    @BeforeClass
    public static void start() throws Exception {
        // Phone.start returns once the MIDlet instance exists; the scores store is deleted after
        // that, so level select and rank hold no saved counts until a test writes them.
        c = Phone.start("http://127.0.0.1:1/");
        try {
            RecordStore.deleteRecordStore("scores");
        } catch (Exception e) {
            // no records from an earlier run
        }
    }

    /**
     * Reads a field by reflection, private ones too, because the tests check state the screens
     * keep in private fields.
     */
    static Object f(Object o, String name) throws Exception {
        return Phone.get(o, name);
    }

    static PuzzleCanvas pc() throws Exception {
        // Null until the game screen has been made; newGame waits on this.
        return (PuzzleCanvas) f(c, "gameplayScreen");
    }

    /** From the main menu, moves to entry row and opens it. */
    static void open(int row) throws Exception {
        Phone.waitScreen(10);
        // The menu has ten rows and wraps (t02), so rows above 5 are reached going LEFT from 0:
        // row 8 takes two LEFTs (0 to 9 to 8) instead of eight RIGHTs.
        while (((MenuRenderer) f(c, "menuScreen")).selected != row) {
            Phone.press(row > 5 ? Phone.LEFT : Phone.RIGHT);
        }
        Phone.press(Phone.FIRE);
    }

    /** From the main menu through the info screen to a new game's level select. */
    static PuzzleCanvas newGame() throws Exception {
        open(0);
        // Screen 14 is the info screen a new game shows first; FIRE leaves it.
        Phone.waitScreen(14);
        Phone.press(Phone.FIRE);
        // Waits until the canvas exists and scoresPending has cleared, so t03 reads hasScores and
        // scores only after the saved counts are in.
        Phone.until(() -> pc() != null && !pc().scoresPending);
        return pc();
    }

    static int[][] copy(int[][] b) {
        // Each row is cloned, so a later change to PuzzleCanvas.board leaves the copy as it was;
        // cloning only the outer array would share the rows.
        int[][] r = new int[b.length][];
        for (int i = 0; i < b.length; i++) {
            r[i] = (int[]) b[i].clone();
        }
        return r;
    }

    /** A level-6 board with the 2x2 block (1) at play rows top..top+1, columns left..left+1. */
    static int[][] blockAt(int top, int left) {
        // Board rows 1..5 and columns 1..4 are the play area, one more than play coordinates (in
        // t04, play row 3, column 1 is board[4][2]); cells outside it keep the layout's values.
        int[][] b = BoardLayout.getLayout();
        for (int r = 1; r <= 5; r++) {
            for (int k = 1; k <= 4; k++) {
                // Worked case blockAt(2, 1): board rows 3 and 4, columns 2 and 3 get 1, and every
                // other play cell gets 0.
                b[r][k] = r - 1 >= top && r - 1 <= top + 1 && k - 1 >= left && k - 1 <= left + 1 ? 1 : 0;
            }
        }
        return b;
    }

    /**
     * In play, puts the block one slide above the exit after moves - 1 moves, slides it there and
     * leaves the win screen with the left soft key; returns the score the win screen showed.
     */
    static int win(int moves) throws Exception {
        PuzzleCanvas p = pc();
        assertEquals(1, p.screenState);
        // Block at play rows 2..3, columns 1..2; one slide down gives blockAt(3, 1), which wins
        // (t12), while blockAt(3, 0) does not.
        PuzzleCanvas.board = blockAt(2, 1);
        p.gridRow = 2;
        p.gridCol = 1;
        p.cursor[5] = 9;
        // cursor[8] is the move count (one slide in t04 leaves it at 1), so the closing slide
        // makes it exactly moves: win(10) starts from 9.
        p.cursor[8] = moves - 1;
        // With reverseMode on, DOWN slides the piece at the grid cursor instead of moving the
        // cursor; in t04 the '5' key turns it on.
        p.reverseMode = true;
        // The game takes the swapped board in a paint before the key arrives.
        Phone.paint();
        Phone.press(Phone.DOWN);
        // The win screen (state 4) can come some paints after the slide, so this waits instead of
        // asserting.
        Phone.until(() -> p.screenState == 4);
        // Read before leaving, while the win screen still holds the level's score.
        int score = p.levelScore;
        Phone.press(Phone.LEFT_SOFT);
        // The left soft key on the win screen goes straight to the level select (state 0), where
        // callers press FIRE to play again.
        assertEquals(0, p.screenState);
        return score;
    }

    @Test
    public void t01_splashAsksForSoundThenLogoThenMenu() throws Exception {
        // Screen 18 is the splash, and state 0 is its sound question.
        Phone.waitScreen(18);
        SplashScreen2 s = (SplashScreen2) f(c, "splashScreen");
        assertEquals(0, s.state);
        // Right soft answers no: the splash moves on to state 1 with music still off.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, s.state);
        assertEquals(0, GameCanvas2.playState);
        // The left soft key in state 1 sets playState from 0 to 1.
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(1, GameCanvas2.playState);
        int frame = s.frame;
        // The frame counter has to advance, showing the splash animates, before the menu appears.
        Phone.until(() -> s.frame > frame);
        Phone.waitScreen(10);
    }

    @Test
    public void t02_menuWrapsAndResumeWithoutGameReturnsByItself() throws Exception {
        Phone.waitScreen(10);
        MenuRenderer m = (MenuRenderer) f(c, "menuScreen");
        // LEFT from row 0 wraps to the last row, 9, and RIGHT wraps back to 0.
        Phone.press(Phone.LEFT);
        assertEquals(9, m.selected);
        Phone.press(Phone.RIGHT);
        assertEquals(0, m.selected);
        // The digit keys move the selection too; these three end one row right of 0.
        Phone.press('6', '4', '6');
        assertEquals(1, m.selected);
        // "no records" shows, and a soft key while it does leaves it returning to the menu by itself
        boolean[] pressed = Phone.pressWhenShown(23, Phone.LEFT_SOFT);
        // '5' fires row 1, resume; with no game yet, screen 23 shows.
        Phone.press('5');
        Phone.until(() -> pressed[0]);
        Phone.waitScreen(10);
    }

    @Test
    public void t03_newGameShowsInfoThenLevelSelectMarkedFromRecords() throws Exception {
        // The saved array is 33 ints with a best move count per level at index level - 1 (level
        // 6's count is at index 5 in t04); 3 at index 0 gives level 1 a count.
        int[] saved = new int[33];
        saved[0] = 3;
        RecordStore2.saveArray(saved);
        PuzzleCanvas p = newGame();
        assertEquals(0, p.screenState);
        assertTrue(p.hasScores);
        assertEquals(3, p.scores[0]);
        assertEquals(0, p.scores[5]);
        // cursor[9] walks three columns with wrap: two RIGHTs give 2, a third wraps to 0 and LEFT
        // wraps back to 2.
        Phone.press(Phone.RIGHT, Phone.RIGHT);
        assertEquals(2, p.cursor[9]);
        Phone.press(Phone.RIGHT);
        assertEquals(0, p.cursor[9]);
        Phone.press(Phone.LEFT);
        assertEquals(2, p.cursor[9]);
        // UP from cursor[10] at 0 takes it to -1, and DOWN brings it back to 0.
        Phone.press(Phone.RIGHT, Phone.UP);
        assertEquals(-1, p.cursor[10]);
        Phone.press(Phone.DOWN);
        assertEquals(0, p.cursor[10]);
    }

    @Test
    public void t04_playSlidesCountsMovesAndWinIsSavedAndShown() throws Exception {
        PuzzleCanvas p = pc();
        // FIRE on the level-select position t03 left starts level 6.
        Phone.press(Phone.FIRE);
        assertEquals(1, p.screenState);
        assertEquals(6, PuzzleCanvas.selectedLevel);
        // RIGHT, DOWN, DOWN put the grid cursor on play row 3, column 1, where cursor[5] reads 13,
        // the value the slide then moves from board[4][2] to board[5][2].
        Phone.press(Phone.RIGHT, Phone.DOWN, Phone.DOWN);
        assertEquals(3, p.gridRow);
        assertEquals(1, p.gridCol);
        assertEquals(13, p.cursor[5]);
        Phone.press('5');
        assertTrue(p.reverseMode);
        Phone.press(Phone.DOWN);
        // After one slide the cell left behind is empty and the count is 1.
        assertEquals(0, PuzzleCanvas.board[4][2]);
        assertEquals(13, PuzzleCanvas.board[5][2]);
        assertEquals(1, p.cursor[8]);
        // win(10) sets the count to 9 and its slide makes it 10; 500 is the score the win screen
        // shows for that count.
        assertEquals(500, win(10));
        // The count is in the record store at level 6's index 5 by the time the win screen is
        // left.
        assertEquals(10, RecordStore2.loadArray(33)[5]);
        // The level select's own copy of the scores is refreshed later, so this waits for it.
        Phone.until(() -> p.scores[5] == 10);
    }

    @Test
    public void t05_inGameMenuContinueRestartMusicHelpBack() throws Exception {
        PuzzleCanvas p = pc();
        // FIRE starts the level again and left soft opens the in-game menu (state 2); its first
        // entry, continue, goes back to play.
        Phone.press(Phone.FIRE, Phone.LEFT_SOFT);
        assertEquals(2, p.screenState);
        Phone.press(Phone.FIRE);
        assertEquals(1, p.screenState);
        // Sets the board as after t04's slide, with seven moves, so restart has something to undo.
        PuzzleCanvas.board[5][2] = 13;
        PuzzleCanvas.board[4][2] = 0;
        p.cursor[8] = 7;
        // The second entry, restart, brings back level 6's layout and a count of 0 while staying
        // in play.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
        assertEquals(1, p.screenState);
        assertEquals(0, p.cursor[8]);
        assertArrayEquals(BoardLayout.getLayout(), PuzzleCanvas.board);
        // The fourth entry opens the music sub-screen (state 6, subScreen 4), where right soft
        // turns music off.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(6, p.screenState);
        assertEquals(4, p.subScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, GameCanvas2.playState);
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(5, p.subScreen);
        // Help scrolls by itself: its offset has to drop below the value read here.
        int y = p.helpScrollY;
        Phone.until(() -> p.helpScrollY < y);
        // Right soft leaves help for the in-game menu.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, p.screenState);
        // Leaves the game one slide in and keeps a copy for t06 to compare after resuming.
        PuzzleCanvas.board[5][2] = 13;
        PuzzleCanvas.board[4][2] = 0;
        p.cursor[8] = 1;
        leftBoard = copy(PuzzleCanvas.board);
        // The next entry opens subScreen 6, and its left soft key goes back to the main menu with
        // the game kept for t06.
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(6, p.subScreen);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitScreen(10);
    }

    @Test
    public void t06_resumeShowsTheGameAsItWas() throws Exception {
        PuzzleCanvas p = pc();
        // Row 1 resumes, and screen 20 shows the game as t05 left it.
        open(1);
        Phone.waitScreen(20);
        assertEquals(1, p.screenState);
        assertEquals(1, p.cursor[8]);
        assertArrayEquals(leftBoard, PuzzleCanvas.board);
        // cursor[7] is zeroed and has to climb back to 20, so the resumed game keeps updating.
        p.cursor[7] = 0;
        Phone.until(() -> p.cursor[7] == 20);
        Phone.press(Phone.LEFT_SOFT, Phone.FIRE, Phone.LEFT_SOFT);
        Phone.waitScreen(10);
    }

    @Test
    public void t07_helpScrollsAndMovesWithUpDown() throws Exception {
        open(7);
        Phone.waitScreen(12);
        HelpScreen h = (HelpScreen) f(c, "helpScreen");
        int y = h.scrollY;
        // Help scrolls on its own before any key is pressed.
        Phone.until(() -> h.scrollY < y);
        int y0 = h.scrollY;
        Phone.press(Phone.UP, Phone.UP, Phone.UP);
        // Both deltas include any scrolling on its own between presses: three UPs must lower
        // scrollY by at least 15, and three DOWNs must move it more than 20 beyond what the UPs
        // did.
        int up = h.scrollY - y0;
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
        int down = h.scrollY - y0 - up;
        assertTrue(up <= -15);
        assertTrue(down - up > 20);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitScreen(10);
    }

    @Test
    public void t08_soundScreenTurnsMusicOnOrLeavesItOff() throws Exception {
        open(6);
        Phone.waitScreen(13);
        // Right soft leaves music off.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitScreen(10);
        assertEquals(0, GameCanvas2.playState);
        open(6);
        Phone.waitScreen(13);
        // FIRE turns music on; playState is awaited because it can change after the menu shows.
        Phone.press(Phone.FIRE);
        Phone.waitScreen(10);
        Phone.until(() -> GameCanvas2.playState == 1);
    }

    @Test
    public void t09_creditsTurnPagesAndReturn() throws Exception {
        open(5);
        Phone.waitScreen(21);
        CreditsScreen s = (CreditsScreen) f(c, "creditsScreen");
        // Two pages, turned with wrap both ways.
        Phone.press(Phone.RIGHT);
        assertEquals(1, f(s, "page"));
        Phone.press(Phone.RIGHT);
        assertEquals(0, f(s, "page"));
        Phone.press(Phone.LEFT);
        assertEquals(1, f(s, "page"));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitScreen(10);
    }

    @Test
    public void t10_rankShowsBestCountsAndKeepsPaintingOnUpDown() throws Exception {
        open(8);
        Phone.waitScreen(22);
        // Counts written by t03 (3 at index 0) and t04 (10 at index 5).
        int[] shown = (int[]) f(f(c, "rankScreen"), "scores");
        assertEquals(3, shown[0]);
        assertEquals(10, shown[5]);
        Phone.press(Phone.UP);
        // After UP the canvas still paints its screen: a full paint leaves opaque black at the
        // top-left corner.
        assertEquals(0xff000000, Phone.pixel(c::paint, 0, 0));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitScreen(10);
    }

    @Test
    public void t11_musicRepeatsStopsWhenHiddenResumesWhenShown() throws Exception {
        // Music has been on since t08.
        assertEquals(1, GameCanvas2.playState);
        Display display = Display.getDisplay(GameMIDlet.instance);
        // Showing another displayable hides the canvas: the player is dropped, then made again
        // once the canvas is shown.
        display.setCurrent(new Form(""));
        Phone.until(() -> f(GameCanvas2.sound, "player") == null);
        display.setCurrent(c);
        Phone.until(() -> f(GameCanvas2.sound, "player") != null);
        // A loop count of -1 makes the player repeat without end.
        assertEquals(-1, f(f(GameCanvas2.sound, "player"), "iLoopCount"));
    }

    @Test
    public void t12_blockedSlideChangesNothingAndOnlyTheExitWins() throws Exception {
        PuzzleCanvas p = newGame();
        Phone.press(Phone.FIRE, Phone.FIRE);
        assertEquals(1, p.screenState);
        // DOWN and RIGHT at the start leave the board, cursor[5] and the count unchanged.
        Phone.press(Phone.DOWN, Phone.RIGHT);
        assertArrayEquals(BoardLayout.getLayout(), PuzzleCanvas.board);
        assertEquals(0, p.cursor[5]);
        assertEquals(0, p.cursor[8]);
        // The block on the bottom rows but one column left of the exit does not win.
        PuzzleCanvas.board = blockAt(3, 0);
        Phone.paint();
        assertFalse(p.levelComplete);
        assertEquals(1, p.screenState);
        // The winning position is set with no key pressed, and the game finds it on a later paint.
        p.cursor[8] = 30;
        PuzzleCanvas.board = blockAt(3, 1);
        Phone.until(() -> p.screenState == 4);
        // Back to the level select for t13.
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void t13_onlyALowerMoveCountReplacesTheStoredOne() throws Exception {
        assertEquals(10, RecordStore2.loadArray(33)[5]);
        Phone.press(Phone.FIRE);
        // 20 moves is more than the stored 10, so the record stays.
        win(20);
        assertEquals(10, RecordStore2.loadArray(33)[5]);
        Phone.press(Phone.FIRE);
        // 5 moves is fewer, so it replaces the 10.
        win(5);
        assertEquals(5, RecordStore2.loadArray(33)[5]);
    }

    @Test
    public void t14_moreGamesOpensTheLinkAndQuitsAndExitAsksThenQuits() throws Exception {
        Vector messages = new Vector();
        // Collects the texts of emulator messages, to tell whether quitting opened a link.
        Message.addListener((level, title, text, e) -> messages.add(text));
        // Starts a level and leaves it through the in-game menu, back to the main menu.
        Phone.press(Phone.FIRE, Phone.LEFT_SOFT, Phone.UP, Phone.FIRE, Phone.LEFT_SOFT);
        // Row 4 ends the MIDlet, and a message mentioning URL appears.
        open(4);
        Phone.until(() -> MIDletBridge.getMIDletContext(GameMIDlet.instance) == null);
        assertTrue(messages.toString().contains("URL"));
        messages.clear();
        // A second start of the MIDlet shows the same canvas, still on the menu.
        Phone.start("http://127.0.0.1:1/");
        // Row 9 shows screen 24; right soft goes back to the menu.
        open(9);
        Phone.waitScreen(24);
        Phone.press(Phone.RIGHT_SOFT);
        open(9);
        Phone.waitScreen(24);
        // Left soft sets the exit menu's mode to 1, and right soft then quits.
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(1, ((ExitMenu) f(c, "exitMenu")).mode);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.until(() -> MIDletBridge.getMIDletContext(GameMIDlet.instance) == null);
        // Quitting this way opens no link, so no message came.
        assertTrue(messages.isEmpty());
    }
}
