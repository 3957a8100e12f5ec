/*
 * Runs the game's flow on one full-screen canvas as a state machine keyed by screen. keyPressed
 * turns raw key codes into small command numbers in the static subState. paint, reached through
 * repaint, then gives the current screen either a draw (subState 0) or that command, and clears
 * subState once the command is handled. Each show method switches screens in a fixed order:
 * pauseThread stops the running loop, screen and its object are set, and startThread starts a new
 * thread whose run picks a repaint loop by screen. playState and sound hold the music setting that
 * all screens share.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas2 extends Canvas implements Runnable {
	
	// Current screen id; selects the paint, run and key handlers
	private int screen;
	// Pending command set by key input and consumed by the current screen while painting
	public static int subState;
	/**
	 * The single canvas handed out by getInstance, built on the first call.
	 */
	private static Displayable instance;
	private SplashScreen2 splashScreen;
	private MenuRenderer menuScreen;
	private HelpScreen helpScreen;
	private LevelScreen levelScreen;
	private PuzzleCanvas gameplayScreen;
	private InfoScreen infoScreen;
	private CreditsScreen creditsScreen;
	private RankScreen rankScreen;
	private ExitMenu exitMenu;
	private boolean running;
	/**
	 * Only index 0 is used here, by the no-records screen.
	 */
	private int[] frameCounters;
	public static MidiPlayer sound;
	/**
	 * 1 once the player has chosen music on, 0 when it is off; read when the canvas is shown or
	 * hidden and when the splash ends.
	 */
	public static int playState;
	/**
	 * While false, keyPressed drops every key.
	 */
	public static boolean inputEnabled = true;

	/**
	 * Synchronized so that two first calls cannot build two canvases, each of which would start
	 * its own splash thread.
	 */
	public static final synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new GameCanvas2();
		}
		return instance;
	}

	public final void hideNotify() {
		super.hideNotify();
		// The music is closed while the canvas is hidden; showNotify starts it again if playState
		// is still 1.
		if (playState == 1) {
			sound.close();
		}
	}

	public final void showNotify() {
		super.showNotify();
		if (playState == 1) {
			sound.play("fish", -1);
			sound.start();
		}
		// On a return to the play screen the puzzle's screenState is set to 2; other screens carry
		// on as they were.
		if (screen == 20) {
			gameplayScreen.screenState = 2;
		}
	}

	public GameCanvas2() {
		this.frameCounters = new int[10];
		this.running = true;
		setFullScreenMode(true);
		sound = new MidiPlayer();
		// sound must exist before the splash thread starts, because the splash keys call
		// sound.play.
		this.showSplash();
		SplashScreen.verify();
	}

	private void showSplash() {
		// In every show method pauseThread comes first and startThread comes after screen is set.
		// run reads screen only once, when its thread starts, so a thread started earlier would
		// keep running the old loop.
		this.pauseThread();
		inputEnabled = true;
		this.screen = 18;
		subState = 0;
		if (this.splashScreen == null) {
			this.splashScreen = new SplashScreen2();
		}
		this.startThread();
	}

	private void showInfo() {
		this.pauseThread();
		this.screen = 14;
		subState = 0;
		if (this.infoScreen == null) {
			this.infoScreen = new InfoScreen();
		}
		this.repaint();
		this.startThread();
	}

	private void showMenu() {
		this.pauseThread();
		inputEnabled = true;
		this.screen = 10;
		subState = 0;
		// A new MenuRenderer is built on each visit. releaseImages only nulls references, so
		// calling it again after the splash has already released its images changes nothing.
		this.menuScreen = new MenuRenderer();
		this.splashScreen.releaseImages();
		this.repaint();
		this.startThread();
	}

	private void showLevel() {
		this.pauseThread();
		inputEnabled = true;
		// Stops any music and clears playState, so the level screen's keys decide again whether
		// music plays.
		if (playState == 1) {
			sound.close();
			playState = 0;
		}
		this.screen = 13;
		subState = 0;
		this.levelScreen = new LevelScreen();
		this.startThread();
		this.repaint();
	}

	private void showGameplay() {
		this.pauseThread();
		this.screen = 20;
		subState = 0;
		this.gameplayScreen = new PuzzleCanvas();
		// Frees the menu images before play; showMenu builds a new menu on return.
		this.menuScreen.releaseImages();
		this.repaint();
		this.startThread();
	}

	private void showHelp() {
		this.pauseThread();
		this.screen = 12;
		subState = 0;
		if (this.helpScreen == null) {
			this.helpScreen = new HelpScreen();
			this.repaint();
		}
		this.startThread();
	}

	private void showCredits() {
		this.pauseThread();
		this.screen = 21;
		subState = 0;
		if (this.creditsScreen == null) {
			this.creditsScreen = new CreditsScreen();
		}
		this.startThread();
		this.repaint();
	}

	private void showRank() {
		this.pauseThread();
		this.screen = 22;
		subState = 0;
		if (this.rankScreen == null) {
			this.rankScreen = new RankScreen();
		}
		this.repaint();
		this.startThread();
	}

	private void showResume() {
		this.pauseThread();
		// If a puzzle exists from an earlier game, play resumes on it unchanged. If none exists,
		// screen 23 shows the no-records message over the menu background.
		if (this.gameplayScreen != null) {
			this.pauseThread();
			this.screen = 20;
			subState = 0;
		} else {
			this.pauseThread();
			MenuBackground.loadBackground();
			this.screen = 23;
			subState = 0;
		}
		this.repaint();
		this.startThread();
	}

	private void showExitMenu() {
		this.pauseThread();
		// A fresh ExitMenu is built each time, so the dialog always opens at mode 0.
		this.exitMenu = new ExitMenu();
		this.screen = 24;
		subState = 0;
		this.startThread();
		this.repaint();
	}

	public final void paint(final Graphics graphics) {
		graphics.setFont(Fonts.defaultFont);
		switch (this.screen) {
		case 18: {
			this.renderSplash(graphics);
			break;
		}
		case 10: {
			this.renderMenu(graphics);
			// drawSplash is called after the menu and after the play screen, so whatever it draws
			// sits on top of them.
			SplashScreen.drawSplash(graphics);
			break;
		}
		case 14: {
			this.renderInfo(graphics);
			break;
		}
		case 13: {
			this.renderLevel(graphics);
			break;
		}
		case 20: {
			// While the puzzle reports backToMenu the play screen is not drawn; runPlayLoop then
			// returns to the menu.
			if (!PuzzleCanvas.backToMenu) {
				this.renderPlay(graphics);
			}
			SplashScreen.drawSplash(graphics);
			break;
		}
		case 12: {
			this.renderHelp(graphics);
			break;
		}
		case 21: {
			this.renderCredits(graphics);
			break;
		}
		case 22: {
			this.renderRank(graphics);
			break;
		}
		case 23: {
			this.renderNoRecords(graphics);
			break;
		}
		case 24: {
			this.renderExitMenu(graphics);
			break;
		}
		}
	}

	private void renderExitMenu(final Graphics graphics) {
		// Commands 10 and 11 are acted on here, on the paint path, rather than in keyPressed;
		// nothing is drawn on that pass, and the 100 ms loop's next repaint shows the result.
		switch (subState) {
		case 0: {
			this.exitMenu.render(graphics);
			break;
		}
		case 10: {
			this.handleCommand(subState);
			subState = 0;
			break;
		}
		case 11: {
			this.handleCommand(subState);
			subState = 0;
			break;
		}
		}
	}

	/**
	 * Unlike showMenu, this neither frees the splash images, resets inputEnabled nor calls
	 * repaint; the new loop's first repaint draws the menu.
	 */
	private void resetToMenu() {
		this.pauseThread();
		this.screen = 10;
		subState = 0;
		this.menuScreen = new MenuRenderer();
		this.startThread();
	}

	/**
	 * Two-step quit. On page 0, confirm (10) moves to page 1 and back (11) returns to the menu. On
	 * page 1, confirm calls GameMIDlet.openLink and then quits, while 11 quits at once.
	 */
	private void handleCommand(final int n) {
		switch (n) {
		case 10: {
			if (this.exitMenu.mode == 0) {
				this.exitMenu.mode = 1;
				break;
			}
			if (this.exitMenu.mode == 1) {
				GameMIDlet.openLink("  ");
				GameMIDlet.quit();
			}
			break;
		}
		case 11: {
			if (this.exitMenu.mode == 0) {
				this.resetToMenu();
				break;
			}
			if (this.exitMenu.mode == 1) {
				GameMIDlet.quit();
				break;
			}
			break;
		}
		}
	}

	private void renderNoRecords(final Graphics graphics) {
		switch (subState) {
		// A soft key (10, 11) changes nothing here: the frames are still counted.
		case 10:
		case 11:
		case 0: {
			graphics.drawImage(MenuBackground.background, 120, 150, 3);
			TextDraw.draw(graphics, 255, 16777215, "\u6ca1\u6709\u6e38\u620f\u8bb0\u5f55", 240 - 6 * Fonts.cjkCharWidth >> 1, 150, Fonts.defaultFont);
			// Counted once per paint; with the 100 ms loop, 10 frames is about one second.
			++this.frameCounters[0];
			// Return to the menu after the message has been shown for a few frames
			if (this.frameCounters[0] == 10) {
				// showMenu sleeps 200 ms inside paint. The counter is reset afterwards, so a later
				// visit again waits 10 frames.
				this.showMenu();
				this.frameCounters[0] = 0;
				break;
			}
			break;
		}
		}
		// Asks for another paint on every pass, on top of the loop's own repaint.
		this.repaint();
	}

	private void renderPlay(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.gameplayScreen.paint(graphics);
			break;
		}
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12: {
			// handlePlayKey maps 2, 8, 4 and 6 (or -1 to -4) to 6 to 9, -5 or 5 to 12, and the
			// soft keys to 10 and 11. subState is cleared after the puzzle handles the command, so
			// each key acts once.
			this.gameplayScreen.handleKey(subState);
			subState = 0;
			break;
		}
		}
	}

	private void renderSplash(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.splashScreen.render(graphics);
			// frame restarts at 0 when the sound choice is made. With the 100 ms splash loop, the
			// logo therefore runs for about 32 paints, roughly 3.2 s, before the menu. The state
			// check keeps the title page from moving on by itself, even though frame also grows
			// there.
			if (this.splashScreen.frame >= 32 && this.splashScreen.state == 1) {
				this.showMenu();
				this.splashScreen.releaseImages();
				// The menu music starts only when the player turned sound on.
				if (playState != 1) {
					break;
				}
				sound.play("fish", 1);
				sound.start();
				break;
			}
			break;
		}
		// Confirm (left soft key or key code 8, both mapped to 10) turns sound on; the right soft
		// key (11) leaves it off. Either way the logo animation restarts from frame 0.
		case 10:
		case 12: {
			playState = 1;
			sound.play("sound1", 1);
			sound.start();
			this.splashScreen.state = 1;
			this.splashScreen.frame = 0;
			subState = 0;
			break;
		}
		case 11: {
			playState = 0;
			this.splashScreen.state = 1;
			this.splashScreen.frame = 0;
			subState = 0;
			break;
		}
		}
	}

	private void renderLevel(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.levelScreen.paint(graphics);
			break;
		}
		// Fire or 5 (12) turns the music on like the left soft key.
		case 10:
		case 12: {
			this.levelScreen.paint(graphics);
			// The level screen is painted once more before its images are freed; then the menu
			// takes over.
			this.levelScreen.release();
			this.levelScreen = null;
			this.showMenu();
			subState = 0;
			// Music is started and playState set to 1 only for commands 10 and 12. Command 11
			// leaves it off, as showLevel left it.
			sound.play("fish", 1);
			sound.start();
			playState = 1;
			break;
		}
		case 11: {
			this.levelScreen.paint(graphics);
			this.levelScreen.release();
			this.levelScreen = null;
			this.showMenu();
			subState = 0;
			break;
		}
		}
	}

	private void renderHelp(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.helpScreen.paint(graphics);
			break;
		}
		case 6:
		case 7: {
			this.helpScreen.onKey(subState);
			subState = 0;
			break;
		}
		case 11:
		case 12: {
			// Both 11 and 12 close help. The help object is dropped, and showHelp builds a new one
			// on the next visit.
			this.helpScreen.release();
			this.helpScreen = null;
			this.showMenu();
			subState = 0;
			break;
		}
		}
	}

	private void renderInfo(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.infoScreen.paint(graphics);
			subState = 0;
			break;
		}
		case 12: {
			// Leaving the info screen always starts a new game: showGameplay builds a new
			// PuzzleCanvas, which replaces any earlier puzzle.
			this.infoScreen.release();
			this.infoScreen = null;
			this.showGameplay();
			subState = 0;
			break;
		}
		}
	}

	private void renderCredits(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.creditsScreen.paint(graphics);
			break;
		}
		case 9: {
			// Left and right (8, 9, from 4/6 or -3/-4) are passed to the credits screen; only 11
			// leaves it.
			this.creditsScreen.handleKey(9);
			subState = 0;
			break;
		}
		case 8: {
			this.creditsScreen.handleKey(8);
			subState = 0;
			break;
		}
		case 11: {
			this.creditsScreen.release();
			this.creditsScreen = null;
			this.showMenu();
			subState = 0;
			break;
		}
		}
	}

	private void renderRank(final Graphics graphics) {
		switch (subState) {
		// Up and down (6, 7) change nothing: the list fits the screen.
		case 6:
		case 7:
		case 0: {
			this.rankScreen.paint(graphics);
			break;
		}
		case 12: {
			// Only the right soft key, which handleRankKey maps to 12, leaves the rank screen.
			this.rankScreen.release();
			this.rankScreen = null;
			this.showMenu();
			subState = 0;
			break;
		}
		}
	}

	private void renderMenu(final Graphics graphics) {
		switch (subState) {
		case 0: {
			this.menuScreen.paint(graphics);
			break;
		}
		case 8:
		case 9: {
			// 8 and 9 move the menu selection, and 12 acts on the selected entry.
			this.menuScreen.handleKey(subState);
			subState = 0;
			break;
		}
		case 12: {
			this.selectMenuEntry(graphics);
			subState = 0;
			break;
		}
		}
	}

	/**
	 * Dispatches on the menu's selected index. Each entry either switches screen, quits, or hands
	 * control to SplashScreen.
	 */
	private void selectMenuEntry(final Graphics graphics) {
		switch (this.menuScreen.selected) {
		case 7: {
			this.showHelp();
			break;
		}
		case 9: {
			this.showExitMenu();
			break;
		}
		case 4: {
			// Entry 4 opens a link and quits at once, without the exit dialog.
			GameMIDlet.openLink("  ");
			subState = 0;
			GameMIDlet.quit();
			break;
		}
		case 1: {
			this.showResume();
			break;
		}
		case 6: {
			this.showLevel();
			break;
		}
		case 0: {
			this.showInfo();
			break;
		}
		case 5: {
			this.showCredits();
			break;
		}
		case 3: {
			// Entries 3 and 2 start a game through SplashScreen once loadingStarted is set.
			// Otherwise, clearing splashDone makes keyPressed send the menu and play screens' keys
			// to SplashScreen.setPendingCommand.
			if (SplashScreen.loadingStarted) {
				SplashScreen.startGame();
				break;
			}
			SplashScreen.splashDone = false;
			break;
		}
		case 2: {
			if (SplashScreen.loadingStarted) {
				SplashScreen.startGameWithCode();
				break;
			}
			SplashScreen.splashDone = false;
			break;
		}
		case 8: {
			this.showRank();
			break;
		}
		}
	}

	/**
	 * The loop is chosen once, from screen, when the thread starts. Each loop repaints until
	 * pauseThread clears running, and then the thread ends. The splash, no-records and exit
	 * screens wait 100 ms per pass; the others wait 68 ms.
	 */
	public final void run() {
		switch (this.screen) {
		case 10: {
			this.runMainLoop();
			break;
		}
		case 12: {
			this.runHelpLoop();
			break;
		}
		case 18: {
			this.runSplashLoop();
			break;
		}
		case 13: {
			this.runLevelLoop();
			break;
		}
		case 20: {
			this.runPlayLoop();
			break;
		}
		case 14: {
			this.runInfoLoop();
			break;
		}
		case 21: {
			this.runCreditsLoop();
			break;
		}
		case 22: {
			this.runRankLoop();
			break;
		}
		case 23: {
			this.runNoRecordsLoop();
			break;
		}
		case 24: {
			while (this.running) {
				this.sleep(100);
				this.repaint();
			}
			break;
		}
		}
	}

	private void runNoRecordsLoop() {
		while (this.running) {
			this.sleep(100);
			this.repaint();
		}
		this.repaint();
	}

	private void runPlayLoop() {
		while (this.running) {
			// 68 ms per pass is about 14.7 repaints per second.
			this.sleep(68);
			// Once the puzzle sets backToMenu, the loop returns to the menu, clears the flag and ends,
			// as the menu has its own loop. The puzzle keeps its images and board, so menu entry 1
			// resumes it as it was.
			if (PuzzleCanvas.backToMenu) {
				this.showMenu();
				PuzzleCanvas.backToMenu = false;
				return;
			}
			this.repaint();
		}
	}

	private void runSplashLoop() {
		while (this.running) {
			this.sleep(100);
			this.repaint();
		}
	}

	private void runLevelLoop() {
		while (this.running) {
			this.sleep(68);
			this.repaint();
		}
	}

	private void runHelpLoop() {
		while (this.running) {
			this.sleep(68);
			this.repaint();
		}
	}

	private void runInfoLoop() {
		while (this.running) {
			this.sleep(68);
			this.repaint();
		}
	}

	private void runMainLoop() {
		while (this.running) {
			this.sleep(68);
			this.repaint();
		}
	}

	private void runCreditsLoop() {
		while (this.running) {
			this.sleep(68);
			this.repaint();
		}
	}

	private void runRankLoop() {
		while (this.running) {
			this.sleep(68);
			this.repaint();
		}
	}

	/**
	 * -6 or key code 8 give command 10 and -7 gives 11; any other key leaves subState as it was.
	 */
	public final void handleSoftKey(final int n) {
		switch (n) {
		case -6:
		case 8: {
			subState = 10;
			break;
		}
		case -7: {
			subState = 11;
			break;
		}
		}
	}

	/**
	 * Key handlers only set subState, and most of them request a repaint; the action runs in the
	 * next paint. A second key pressed before that paint overwrites the first one's command.
	 */
	public final void keyPressed(final int keyCode) {
		if (!GameCanvas2.inputEnabled) {
			return;
		}
		switch (this.screen) {
		case 18: {
			this.handleSoftKey(keyCode);
			break;
		}
		case 20: {
			// On the play and menu screens, keys go to SplashScreen instead while splashDone is
			// false.
			if (!SplashScreen.splashDone) {
				SplashScreen.setPendingCommand(keyCode);
				break;
			}
			this.handlePlayKey(keyCode);
			break;
		}
		case 10: {
			if (!SplashScreen.splashDone) {
				SplashScreen.setPendingCommand(keyCode);
				break;
			}
			this.handleMainKey(keyCode);
			break;
		}
		case 12: {
			this.handleHelpKey(keyCode);
			break;
		}
		case 14: {
			this.handleInfoKey(keyCode);
			break;
		}
		case 13: {
			this.handleLevelKey(keyCode);
			break;
		}
		case 21: {
			this.handleCreditsKey(keyCode);
			break;
		}
		case 22: {
			this.handleRankKey(keyCode);
			break;
		}
		case 23: {
			this.handleNoRecordsKey(keyCode);
			break;
		}
		case 24: {
			this.handleExitMenuKey(keyCode);
			break;
		}
		}
	}

	private void handleExitMenuKey(final int n) {
		switch (n) {
		case -6:
		case 8: {
			subState = 10;
			break;
		}
		case -7: {
			subState = 11;
			break;
		}
		}
		this.repaint();
	}

	private void handleNoRecordsKey(final int n) {
		switch (n) {
		case -6: {
			subState = 10;
			break;
		}
		case -7: {
			subState = 11;
			break;
		}
		}
	}

	private void handlePlayKey(final int n) {
		switch (n) {
		case -1:
		case KEY_NUM2: {
			subState = 6;
			break;
		}
		case -2:
		case KEY_NUM8: {
			subState = 7;
			break;
		}
		case -3:
		case KEY_NUM4: {
			subState = 8;
			break;
		}
		case -4:
		case KEY_NUM6: {
			subState = 9;
			break;
		}
		case -5:
		case KEY_NUM5: {
			subState = 12;
			break;
		}
		case -6: {
			subState = 10;
			break;
		}
		case -7: {
			subState = 11;
			break;
		}
		}
		this.repaint();
	}

	private void handleLevelKey(final int n) {
		switch (n) {
		// -6 or 4 give 10 (music on), -5 or 5 give 12 (also music on), and -7 or 6 give 11 (music
		// stays off).
		case -6:
		case KEY_NUM4: {
			subState = 10;
			break;
		}
		case -5:
		case KEY_NUM5: {
			subState = 12;
			break;
		}
		case -7:
		case KEY_NUM6: {
			subState = 11;
			break;
		}
		}
		this.repaint();
	}

	private void handleHelpKey(final int n) {
		switch (n) {
		case -1:
		case KEY_NUM2: {
			subState = 6;
			break;
		}
		case -2:
		case KEY_NUM8: {
			subState = 7;
			break;
		}
		// Here the left soft key (-6) maps to 12 as well, so it closes help just as 5 does.
		case -6:
		case -5:
		case KEY_NUM5: {
			subState = 12;
			break;
		}
		case -7: {
			subState = 11;
			break;
		}
		}
		this.repaint();
	}

	private void handleInfoKey(final int n) {
		switch (n) {
		// Both soft keys, -5 and 5 all give 12, so any of them leaves the info screen.
		case -7:
		case -6:
		case -5:
		case KEY_NUM5: {
			subState = 12;
			break;
		}
		}
		this.repaint();
	}

	private void handleMainKey(final int n) {
		switch (n) {
		case -4:
		case KEY_NUM6: {
			subState = 9;
			break;
		}
		case -3:
		case KEY_NUM4: {
			subState = 8;
			break;
		}
		case -5:
		case KEY_NUM5: {
			subState = 12;
			break;
		}
		}
		this.repaint();
	}

	private void handleCreditsKey(final int n) {
		switch (n) {
		case -4:
		case KEY_NUM6: {
			subState = 9;
			this.repaint();
			break;
		}
		case -3:
		case KEY_NUM4: {
			subState = 8;
			this.repaint();
			break;
		}
		case -7: {
			subState = 11;
			this.repaint();
			break;
		}
		}
	}

	private void handleRankKey(final int n) {
		switch (n) {
		// On this screen the right soft key gives 12 rather than 11, because renderRank only
		// leaves on 12.
		case -7: {
			subState = 12;
			this.repaint();
			break;
		}
		case -1:
		case KEY_NUM2: {
			subState = 6;
			this.repaint();
			break;
		}
		case -2:
		case KEY_NUM8: {
			subState = 7;
			this.repaint();
			break;
		}
		}
	}

	private void startThread() {
		this.running = true;
		// Each call starts a new thread running run; the previous loop must already have seen
		// running set to false.
		new Thread(this).start();
	}

	// Stops the current loop and gives its thread time to finish
	private void pauseThread() {
		this.running = false;
		// 200 ms is longer than the 68 or 100 ms each loop sleeps, which gives the old loop time
		// to wake, see running false and end before startThread sets it true again.
		this.sleep(200);
	}

	/**
	 * An interrupt is only printed, and the wait may then end early.
	 */
	private void sleep(final int millis) {
		try {
			Thread.sleep(millis);
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
