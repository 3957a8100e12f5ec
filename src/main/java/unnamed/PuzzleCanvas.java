/*
 * Runs a sliding-block puzzle for a 240 by 320 screen: a title page for picking one of 33 levels,
 * a 4 by 5 board, an in-game menu with its sub-screens, and a win screen that stores the lowest
 * move count per level. paint draws whatever screenState names and then calls update, which, only
 * in state 1, copies the board into the twenty Piece objects, tests for a win and clamps the
 * selection. handleKey passes each key to the handler for the same screenState. Those handlers
 * edit screenState, the board and the cursor counters, and the painters show the result on the
 * next frame. The board, selected level and character images are static fields, so every instance
 * shares them.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A plain class with no display superclass: it draws only into the Graphics passed to paint and
 * reacts to keys only through handleKey.
 */
public final class PuzzleCanvas {

    /**
     * 0 is the title, 1 playing, 2 the in-game menu over the board, 4 the win screen, 6 the
     * sub-screen picked by subScreen, and 100 the screen after a win that runs
     * SplashScreen.drawAnimation. States 3 and 5 are accepted by handleKey but ignore keys and draw
     * nothing.
     */
    public int screenState;
    /**
     * Set in this class only by confirming the return-to-menu prompt. It is separate from
     * SplashScreen.loadingStarted, which the menu and win handlers test.
     */
    public static boolean backToMenu;
    /**
     * Written every frame of play by updateWinState and read by paintGame, which runs earlier in
     * the next paint, so a win is acted on one frame after the board shows it. initLevel clears
     * it, and once screenState leaves 1, update stops rewriting it.
     */
    public boolean levelComplete;
    /**
     * When set, the direction keys in play slide the selected piece if the way is empty; when
     * clear, they only move the selection. Key 12 flips it, the restart menu item clears it, and
     * paintSelection picks the pane11 to pane14 outlines while it is set. initLevel leaves it
     * alone, so it carries into the next level.
     */
    public boolean reverseMode;
    /**
     * Holds the chosen level, 1 to 33, not a board cell. scores and savedScores are indexed by
     * selectedLevel - 1, and paintLevelName picks the level name from it.
     */
    public static int selectedLevel;
    // UI images: 0=num,1=allback,2=sname,3=boutl,4=pane0,5=NAME,
    // 6=yes,7=no,8=number2,9=ok,10=backWord,11=Main_menu2,12=goongame,
    // 13-16=pane1-4,17=gameback1,18-21=pane11-14,22=win,23=win1,24=lose1
    public Image[] uiImages;
    /**
     * Eleven piece images, allocated anew and filled through loadCharImages each time initLevel
     * starts a level, and emptied by releaseImages.
     */
    public static Image[] charImages;
    // Board cells, indexed [row][col]
    public static int[][] board;

    // UI state
    public int subScreen;
    // Assorted counters: 3=menu item, 5=selected cell, 8=move count, 9/10=title cursor
    public int[] cursor;

    /** Help text for instructions screen */
    public String helpText;
    /**
     * helpText split by TextUtil.splitLines with Fonts.defaultFont and a width of 200, once in the
     * constructor; the help sub-screen draws and scrolls these lines.
     */
    public String[] helpLines;
    /**
     * The constructor starts it at 160; each help frame lowers it by one, and it restarts at 250
     * once every line has scrolled past.
     */
    public int helpScrollY;  // vertical scroll position for help text

    /**
     * The question "turn on music?", drawn centred on sub-screen 4 as if it were seven CJK
     * characters wide.
     */
    private String musicPrompt;
    /**
     * The question "return to the menu?", drawn on sub-screen 6 with the same centring as
     * musicPrompt.
     */
    private String menuPrompt;
    /**
     * Cancel, drawn at the bottom right of sub-screen 6; key 11 answers it and goes back to the
     * menu.
     */
    private String cancelLabel;
    /**
     * OK, drawn at the bottom left of sub-screen 6; key 10 answers it, sets backToMenu and returns
     * to play.
     */
    private String okLabel;
    /**
     * On, drawn at the bottom left of sub-screen 4; key 10 starts the music.
     */
    private String onLabel;
    /**
     * Off, drawn at the bottom right of sub-screen 4; key 11 stops the music if it is playing.
     */
    private String offLabel;

    /**
     * Top-left corner where paintSubMenu case 0 draws one band of goongame. initLevel places it at
     * the top-left of Main_menu2 centred on the screen, and handleMenuKey moves highlightY by a
     * seventh of Main_menu2's height per item.
     */
    public int highlightX;
    public int highlightY;
    /**
     * Origin of that band inside goongame. handleMenuKey sets highlightSrcY to cursor[3] times a
     * seventh of Main_menu2's height, and confirming the return-to-menu question resets
     * highlightSrcX to 0.
     */
    public int highlightSrcX;
    public int highlightSrcY;

    /**
     * Entry i covers grid row i / 4 and column i % 4, so cursor[5] indexes it directly; entry 7,
     * for example, is row 1, column 3, read from board[2][4].
     */
    public Piece[] pieces; // one per board cell

    // Scores written when no record exists yet
    public static int[] savedScores = new int[33];

    /**
     * Loaded by loadCharImages and drawn only in state 1, placed by its own size against the
     * bottom-right corner.
     */
    public static Image overlayImage;
    /**
     * Full-screen background of the help sub-screen, loaded by loadPanelImages.
     */
    private Image backgroundImage;
    /**
     * Drawn at the bottom-right corner of the help sub-screen; loadPanelImages also loads the same
     * file into uiImages[10].
     */
    private Image backWordImage;

    /**
     * Per-level move counts read by paintTitle, at index level number minus one; a nonzero entry
     * marks the level solved and gets the win1 marker. Until a record is read it holds 33 zeros.
     */
    public int[] scores = new int[33];
    /**
     * True until paintTitle has read the record store; a completed level sets it again, so the
     * title re-reads the count saved on leaving the win screen.
     */
    public boolean scoresPending = true;
    /**
     * Result of the last RecordStore2.hasRecord call in paintTitle; while false, every title row
     * gets lose1 and scores is not consulted.
     */
    public boolean hasScores;

    /**
     * Set from the move count when a level is completed, shown as the number on the win screen and
     * passed to SplashScreen.drawAnimation in state 100.
     */
    public int levelScore = 0;
    /**
     * Drawn 10 pixels in from the bottom-left corner on the win screen and in state 100.
     */
    public Image continueImage;
    /**
     * The score label on the win screen, placed so its right edge sits where the left edge of a
     * centred copy would be.
     */
    public Image scoreImage;
    /**
     * A strip of digits; paintWin passes a tenth of its width and its full height to
     * TextUtil.drawDigits along with it.
     */
    public Image numberImage;

    /**
     * Row on the current title page, 1 to 11, set from cursor[10] when a level is picked.
     */
    public int levelOnPage;
    /**
     * Selected column, 0 to 3 after clampCursor; the move code adds 1 to turn it into a board
     * column and reads the columns on either side of the piece from there.
     */
    public int gridCol;
    /**
     * Selected row, 0 to 4 after clampCursor; one step here is four steps of cursor[5].
     */
    public int gridRow;

    /**
     * Sets the strings, loads the menu background and every UI image, and splits the help text,
     * leaving screenState at 0 so the title is the first screen. The board, pieces and character
     * images are not made here; initLevel makes them when a level is picked, so states 1 and 2
     * must not be painted before that.
     */
    public PuzzleCanvas() {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Eleven counters; the highest index used is 10, the title row.
        cursor = new int[11];
        helpText = "2键/向上键: 上         \n8键/向下键: 下         \n6键/向右键: 右         \n4键/向左键: 左         \n5键/中键：确定         \n左软键：菜单           \n右软键：返回     \n本游戏具有互动功能，使用互动功能将会产生流量，流量资费按中国移动流量资费标准收取。 ";
        helpScrollY = 160;

        musicPrompt = "是否开启音乐？";
        menuPrompt = "是否返回菜单?";
        cancelLabel = "取消";
        okLabel = "确定";
        onLabel = "开启";
        offLabel = "关闭";

        // Must run before any menu or sub-screen paint, since paintMenu and paintSubMenu draw
        // MenuBackground.background.
        MenuBackground.loadBackground();
        // All 25 slots exist before loading: loadUiImages fills 0 to 4, 23 and 24 itself and 5 to
        // 22 through loadPanelImages.
        uiImages = new Image[25];
        loadUiImages();
        screenState = 0;
        // Comes after helpText is set; its lines are what paintSubMenu case 5 scrolls.
        helpLines = TextUtil.splitLines(helpText, Fonts.defaultFont, 200);
    }

    /**
     * Starts the level picked on the title: it loads fresh character images, takes a new board
     * from BoardLayout, builds one Piece per grid cell in row-major order and zeroes cursor, which
     * selects cell 0, clears the move count and resets the menu item. The Piece array is kept
     * between levels, but its entries are replaced.
     */
    private void initLevel() {
        charImages = new Image[11];
        loadCharImages();
        // This top-left centers Main_menu2 on the 240 by 320 screen; handleMenuKey moves highlightY
        // from here as the menu item changes.
        highlightX = 120 - uiImages[11].getWidth() / 2;
        highlightY = 160 - uiImages[11].getHeight() / 2;
        levelComplete = false;
        // Replaces the static board; handleGameKey then edits this array in place until the next
        // getLayout call.
        board = BoardLayout.getLayout();
        // Twenty entries, one per cell of the 4 by 5 grid; the array is created on the first level
        // only.
        if (pieces == null) pieces = new Piece[20];
        // Walks board rows 1 to 5 and columns 1 to 4 in row-major order; each piece stores its
        // position minus one, so piece 0 gets row 0, column 0 from board[1][1], and piece 19 gets
        // row 4, column 3 from board[5][4].
        int row = 1, col = 1;
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = new Piece(board[row][col]);
            pieces[i].col = col - 1;
            pieces[i].row = row - 1;
            if (col < 4) col++;
            else {
                col = 1;
                row++;
            }
        }
        // gridCol and gridRow are not touched here; paintWin sets both to 0 after a win, which
        // matches the zeroed cursor[5].
        for (int i = 0; i < cursor.length; i++) cursor[i] = 0;
    }

    /**
     * Draws the screen for screenState and then calls update. States 3 and 5 draw nothing. States
     * 1 and 2 go through paintGame and need initLevel to have run; states 4 and 100 draw images
     * loaded at construction.
     */
    public final void paint(Graphics g) {
        switch (screenState) {
            case 0:
                paintTitle(g);
                break;
            case 1:
                paintGame(g);
                // The overlay is drawn in plain play only, not under the menu, with its top-left
                // taken from its own size so it sits against the bottom-right corner.
                g.drawImage(overlayImage, 240 - overlayImage.getWidth(), 320 - overlayImage.getHeight(), 0);
                break;

            case 2:
                paintGame(g);
                // The menu sits over a full game frame, so paintGame's win check still runs while
                // the menu is open.
                paintMenu(g);
                break;

            case 100:
                g.drawImage(uiImages[1], 0, 0, 0);
                // ">>" binds more loosely than "-", so x is (240 - width) / 2 and y is (320 -
                // height) / 4; for example, an 80-pixel-high image gets y 60. This is the win
                // layout, with the SplashScreen animation in place of the score digits.
                g.drawImage(uiImages[22], 240 - uiImages[22].getWidth() >> 1, 320 - uiImages[22].getHeight() >> 2, 0);
                g.drawImage(continueImage, 10, 320 - continueImage.getHeight() - 10, 0);
                SplashScreen.drawAnimation(g, levelScore);
                break;

            case 4:
                paintWin(g);
                break;

            case 6:
                paintSubMenu(g);
                break;
        }

        update();
    }


    /**
     * Draws the sub-screen for subScreen while screenState is 6.
     */
    private void paintSubMenu(Graphics g) {
        switch (subScreen) {
            // Case 0 redraws the menu centred on (120, 160) with anchor 3, ok at the bottom left
            // and backWord at (200, 300), then overlays the highlight band.
            case 0:
                g.drawImage(uiImages[9], 0, 320 - uiImages[9].getHeight(), 0);
                g.drawImage(uiImages[10], 200, 300, 0);
                g.drawImage(MenuBackground.background, 120, 160, 3);
                g.drawImage(uiImages[11], 120, 160, 3);
                // Clips one quarter of goongame's height at highlightX and highlightY, taken from
                // highlightSrcX and highlightSrcY inside the image.
                TextUtil.drawRegion(g, highlightX, highlightY, uiImages[12].getWidth(), uiImages[12].getHeight() / 4, uiImages[12], highlightSrcX, highlightSrcY);
                break;
            // Case 4: with a CJK width of 12, the question starts at x (240 - 84) >> 1 = 78 and
            // the Off label at 240 - 24 = 216; y centres one line of lineHeight.
            case 4:
                g.setColor(0x000000);
                g.fillRect(0, 0, 240, 320);
                g.setColor(0xffffff);
                g.drawString(musicPrompt, 240 - Fonts.cjkCharWidth * 7 >> 1, 320 - Fonts.lineHeight >> 1, 0);
                g.drawString(onLabel, 0, 320 - Fonts.lineHeight, 0);
                g.drawString(offLabel, 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
                break;
            // Case 5 scrolls the help lines up one pixel per paint, so the speed follows the frame
            // rate. With a lineHeight of 15 and 12 lines, the reset happens once helpScrollY falls
            // below -180, and the next frame starts from 250.
            case 5:
                g.drawImage(backgroundImage, 0, 0, 0);
                g.drawImage(backWordImage, 240 - backWordImage.getWidth(), 320 - backWordImage.getHeight(), 0);
                TextUtil.drawLines(g, helpLines, Fonts.defaultFont, 40, 20, Fonts.lineHeight + 2, 250, helpScrollY, 0xffffff, 0xffffff, 0xffffff, 0xffffff);
                helpScrollY--;
                if (helpScrollY < -Fonts.lineHeight * helpLines.length) {
                    helpScrollY = 250;
                }
                break;
            // Case 6 uses the case 4 layout, with the return question, OK on the left and Cancel
            // on the right.
            case 6:
                g.setColor(0x000000);
                g.fillRect(0, 0, 240, 320);
                g.setColor(0xffffff);
                g.drawString(menuPrompt, 240 - Fonts.cjkCharWidth * 7 >> 1, 320 - Fonts.lineHeight >> 1, 0);
                g.drawString(okLabel, 0, 320 - Fonts.lineHeight, 0);
                g.drawString(cancelLabel, 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
                break;
        }

    }

    /**
     * Draws the level picker: background, page strip, row marker and one solved or unsolved marker
     * per row. It reads the record store only while scoresPending is set, which is on the first
     * paint and after each win, not on every frame.
     */
    private void paintTitle(Graphics g) {
        // Anchor 3 centres the image on (120, 160).
        g.drawImage(uiImages[1], 120, 160, 3);
        // boutl is split into two 31 by 25 halves: the left half, from x 0, goes at the left edge
        // and the right half, from x 31, at x 210.
        TextUtil.drawRegion(g, 0, 160, 31, 25, uiImages[3], 0, 0);
        TextUtil.drawRegion(g, 210, 160, 31, 25, uiImages[3], 31, 0);
        g.drawImage(uiImages[0], 120, 30, 3);
        // sname holds one 73 by 220 column per page; cursor[9], 0 to 2, picks the column, so page
        // 2 reads from x 146.
        TextUtil.drawRegion(g, 35, 60, 73, 220, uiImages[2], cursor[9] * 73, 0);
        // pane0 marks the chosen row: cursor[10] runs from -5 to 5, so the marker's centre y runs
        // from 70 to 270 in steps of 20.
        g.drawImage(uiImages[4], 70, 170 + cursor[10] * 20, 3);

        // 加载存档
        if (scoresPending) {
            // The record store is read on the first title paint and again after each win.
            hasScores = RecordStore2.hasRecord();
            if (hasScores) {
                // loadArray is asked for 33 entries, one per level, and its array replaces scores.
                scores = RecordStore2.loadArray(33);
            }
            scoresPending = false;
        }

        if (hasScores) {
            // Row i on page cursor[9] is level cursor[9] * 11 + i + 1, stored at index cursor[9] *
            // 11 + i; page 1, row 3 is level 15 and reads scores[14].
            for (int i = 0; i < 11; i++) {
                if (scores[i + cursor[9] * 11] != 0) {
                    // Markers sit at x 162 from y 63, one per 20 pixels, the same step as pane0's
                    // rows.
                    g.drawImage(uiImages[23], 162, 63 + i * 20, 0);
                } else {
                    g.drawImage(uiImages[24], 162, 63 + i * 20, 0);
                }
            }
        } else {
            for (int i = 0; i < 11; i++) {
                g.drawImage(uiImages[24], 162, 63 + i * 20, 0);
            }
        }
    }

    /**
     * Draws the board screen and, when levelComplete is set, switches to the win screen and
     * derives levelScore from the move count.
     */
    private void paintGame(Graphics g) {
        // gameback1 is centred on the screen behind everything else.
        g.drawImage(uiImages[17], 120, 160, 3);
        paintLevelName(g);

        // Pieces draw in index order, top row first, each at its own stored grid position.
        for (int i = 0; i < pieces.length; i++)
            pieces[i].draw(g);
        // The selected cell's value, read with the one-cell offset, decides which outline
        // paintSelection may draw.
        paintSelection(g, board[gridRow + 1][gridCol + 1]);

        // Move count
        TextUtil.drawDigits(g, uiImages[8], cursor[8], 55, 306,
                7, 9, 0, false);

        // update sets levelComplete; it is acted on here, during drawing. The move count sets
        // the number shown on the win screen: under 50 gives 500, under 100 gives 300, under 150
        // gives 150, under 200 gives 100 and more give 0. For example, 120 moves give 150.
        if (levelComplete) {
            // Leaving state 1 stops update from rewriting levelComplete, so it stays set until
            // initLevel clears it; paintGame is not called in state 4, so this branch runs once
            // per win.
            screenState = 4;
            scoresPending = true;

            if (cursor[8] < 50) {
                levelScore = 500;
            } else if (cursor[8] < 100) {
                levelScore = 300;
            } else if (cursor[8] < 150) {
                levelScore = 150;
            } else if (cursor[8] < 200) {
                levelScore = 100;
            } else {
                levelScore = 0;
            }
        }
    }

    /**
     * Draws the seven-item menu: MenuBackground.background centred, backWord in its bottom-right
     * corner, Main_menu2 centred, and one band of goongame over item cursor[3]. Each band is
     * goongame's height / 7 tall and comes from the same offset inside the image as it is drawn on
     * screen; with a 210-pixel image, item 4 copies source y 120 to 120 pixels below the image's
     * top.
     */
    private void paintMenu(Graphics g) {
        g.drawImage(MenuBackground.background, 240 - MenuBackground.background.getWidth() >> 1, 320 - MenuBackground.background.getHeight() >> 1, 0);
        // With a 200-wide background and a 40-wide backWord, x is 20 + 200 - 40 = 180, flush with
        // the background's right edge; y does the same with the heights.
        g.drawImage(uiImages[10], (240 - MenuBackground.background.getWidth() >> 1) + MenuBackground.background.getWidth() - uiImages[10].getWidth(), (320 - MenuBackground.background.getHeight() >> 1) + MenuBackground.background.getHeight() - uiImages[10].getHeight(), 0);
        g.drawImage(uiImages[11], 240 - uiImages[11].getWidth() >> 1, 320 - uiImages[11].getHeight() >> 1, 0);
        TextUtil.drawRegion(g, 240 - uiImages[12].getWidth() >> 1, (320 - uiImages[12].getHeight() >> 1) + cursor[3] * (uiImages[12].getHeight() / 7), uiImages[12].getWidth(), uiImages[12].getHeight() / 7, uiImages[12], 0, cursor[3] * (uiImages[12].getHeight() / 7));
    }

    /**
     * Draws the win screen: background, title image, continue prompt, the score label with
     * levelScore beside it, then SplashScreen.drawLoading. With a 60-pixel label, the label's x is
     * 90 - 60 = 30 and the digits start at 90 + 30 = 120, the screen's centre.
     */
    private void paintWin(Graphics g) {
        g.drawImage(uiImages[1], 0, 0, 0);
        // Same placement as state 100: centred across, and a quarter of the leftover height down.
        g.drawImage(uiImages[22], 240 - uiImages[22].getWidth() >> 1, 320 - uiImages[22].getHeight() >> 2, 0);
        g.drawImage(continueImage, 10, 320 - continueImage.getHeight() - 10, 0);
        g.drawImage(scoreImage, (240 - scoreImage.getWidth() >> 1) - scoreImage.getWidth(), 320 - scoreImage.getHeight() >> 1, 0);

        TextUtil.drawDigits(g, numberImage, levelScore,
                (240 - scoreImage.getWidth() >> 1) + scoreImage.getWidth() / 2, 320 - numberImage.getHeight() >> 1,
                numberImage.getWidth() / 10, numberImage.getHeight(), 0, false);

        SplashScreen.drawLoading(g);
        // Resetting gridCol and gridRow on every win frame puts them at cell 0, in step with the
        // cursor[5] that initLevel zeroes for the next level.
        gridCol = 0;
        gridRow = 0;
    }

    /**
     * Sends a key code to the handler for screenState; states 3 and 5 ignore keys. In the
     * handlers, 6, 7, 8 and 9 step up, down, left and right, 10 answers the label drawn at the
     * bottom left and 11 the one at the bottom right, and 12 selects, or toggles reverseMode in
     * play.
     */
    public final void handleKey(int key) {
        switch (this.screenState) {
            case 0:
                handleTitleKey(key);
                break;

            case 1:
                handleGameKey(key);
                break;

            case 2:
                handleMenuKey(key);
                break;

            case 3:
                break;

            case 4:
                handleWinKey(key);
                break;

            case 5:
                break;

            case 6:
                handleOptionKey(key);
                break;

            case 100:
                handleResultKey(key);
                break;

        }
    }

    /**
     * Moves the title cursor and starts a level. Keys 8 and 9 change the page, wrapping over 0 to
     * 2; keys 6 and 7 move the row, wrapping over -5 to 5; key 12 loads and starts the level under
     * the cursor. Any other key is ignored.
     */
    private void handleTitleKey(int key) {
        switch (key) {
            case 8:
                // Page 0 wraps to 2 and the others step down, so 1 goes to 0 and 0 goes to 2.
                if (cursor[9] <= 0) cursor[9] = 2;
                else cursor[9]--;
                GameCanvas2.subState = 0;
                break;
            case 9:
                // Page 2 wraps to 0 and the others step up.
                if (cursor[9] >= 2) cursor[9] = 0;
                else cursor[9]++;
                GameCanvas2.subState = 0;
                break;
            case 6:
                // The test is < -4, so only -5 wraps, to 5; from 0 the row becomes -1 and pane0
                // moves up 20 pixels.
                if (cursor[10] < -4) cursor[10] = 5;
                else cursor[10]--;
                GameCanvas2.subState = 0;
                break;
            case 7:
                // Only 5 wraps, to -5; the other rows step down the screen.
                if (cursor[10] > 4) cursor[10] = -5;
                else cursor[10]++;
                GameCanvas2.subState = 0;
                break;
            case 12:
                // Maps rows -5 to 5 onto levelOnPage 1 to 11, which is cursor[10] + 6. A value
                // outside that range would leave levelOnPage unchanged.
                switch (cursor[10]) {
                    case -5:
                        levelOnPage = 1;
                        break;
                    case -4:
                        levelOnPage = 2;
                        break;
                    case -3:
                        levelOnPage = 3;
                        break;
                    case -2:
                        levelOnPage = 4;
                        break;
                    case -1:
                        levelOnPage = 5;
                        break;
                    case 0:
                        levelOnPage = 6;
                        break;
                    case 1:
                        levelOnPage = 7;
                        break;
                    case 2:
                        levelOnPage = 8;
                        break;
                    case 3:
                        levelOnPage = 9;
                        break;
                    case 4:
                        levelOnPage = 10;
                        break;
                    case 5:
                        levelOnPage = 11;
                }
                // Reloads the board, menu and win images before play; their first load was in the
                // constructor.
                loadPanelImages();
                // The level number runs from 1 to 33. For example, page 2, row 0 (levelOnPage 6)
                // gives 2 * 11 + 6 = 28. It must be computed before initLevel zeroes cursor[9], or
                // the page would be lost.
                selectedLevel = cursor[9] * 11 + levelOnPage;
                initLevel();
                // Play begins only after initLevel has built the pieces that paintGame and update
                // read in state 1.
                screenState = 1;
                GameCanvas2.subState = 0;
                break;
        }
    }

    /**
     * Seven menu items, cursor[3] 0 to 6, drawn by paintMenu. Key 11 returns to the game, keys 6
     * and 7 step with wraparound, and keys 12 or 10 choose.
     */
    private void handleMenuKey(int key) {
        switch (key) {
            // Key 11 leaves the menu for play; key 10 does not, since it chooses the highlighted
            // item.
            case 11:
                screenState = 1;
                break;
            case 6:
                // Up: cursor[3] drops by one with wraparound, highlightY moves one seventh of
                // Main_menu2's height up, and highlightSrcY follows the item.
                cursor[3]--;
                if (cursor[3] < 0) {
                    cursor[3] = 6;
                    // On the wrap from 0 to 6, highlightY is set to the bottom edge of Main_menu2
                    // so the shared step below puts it one band higher.
                    highlightY = 160 + uiImages[11].getHeight() / 2;
                }
                highlightY -= uiImages[11].getHeight() / 7;
                // The product is taken before the division, so with a 210-pixel Main_menu2 and
                // item 3 the source y is 630 / 7 = 90.
                highlightSrcY = cursor[3] * uiImages[11].getHeight() / 7;
                GameCanvas2.subState = 0;
                break;
            case 7:
                // Down mirrors up: cursor[3] rises and highlightY moves down a seventh.
                cursor[3]++;
                if (cursor[3] > 6) {
                    cursor[3] = 0;
                    // With a 210-pixel image this sets 160 - 90 + 5 = 75, and the shared step then
                    // makes it 105.
                    highlightY = 160 - uiImages[11].getHeight() * 3 / 7 + 5;
                }
                highlightY += uiImages[11].getHeight() / 7;
                highlightSrcY = cursor[3] * uiImages[11].getHeight() / 7;
                GameCanvas2.subState = 0;
                break;
            case 12:
            case 10:
                // subScreen takes the item first, so items 4, 5 and 6, which have no case below,
                // leave screenState at 6 and show their sub-screen.
                this.subScreen = cursor[3];
                GameCanvas2.subState = 0;
                screenState = 6;
                switch (this.subScreen) {
                    // Item 0 returns to play without changing anything.
                    case 0:
                        screenState = 1;
                        break;
                    // Item 1 restarts the level: a fresh board, the pieces re-read, move count 0
                    // and reverseMode off, while the selection stays on the same cell.
                    case 1:
                        board = BoardLayout.getLayout();
                        refreshPieces();
                        screenState = 1;
                        cursor[8] = 0;
                        reverseMode = false;
                        break;
                    // Items 2 and 3 stay in the menu; if SplashScreen.loadingStarted is set they
                    // call startGameWithCode or startGame, and otherwise they clear splashDone.
                    case 2: {
                        if (SplashScreen.loadingStarted) {
                            SplashScreen.startGameWithCode();
                        } else {
                            SplashScreen.splashDone = false;
                        }
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                    }

                    case 3: {
                        if (SplashScreen.loadingStarted) {
                            SplashScreen.startGame();
                        } else {
                            SplashScreen.splashDone = false;
                        }
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                    }

                }
                break;
        }
    }

    /**
     * Handles keys in play. Each direction reads pieces[cursor[5]].sprite to learn which cell of
     * which shape is selected: sprites 1 to 4 are the top-left, top-right, bottom-left and
     * bottom-right of the value-1 block; 5 and 6, 7 and 8, 11 and 12, 15 and 16, 19 and 20 the
     * left and right halves of the one-row pairs valued 10, 8, 6, 2 and 4; 9 and 10, 13 and 14, 17
     * and 18, 21 and 22 the top and bottom of the one-column pairs valued 9, 7, 3 and 5; 23 the
     * value-13 cell; 24 an empty cell.
     */
    private void handleGameKey(int key) {
        switch (key) {
            // Up; the top row, cells 0 to 3, ignores it. With reverseMode set, each case tests
            // that every cell above the piece is 0, then swaps along each of the piece's columns
            // so the piece rises one row, the empty cell ends below it and cursor[8] goes up by
            // one. The selection then follows onto the piece's new top row in the same column.
            // With reverseMode clear, the selection moves to the cell just above the piece. Every
            // up key ends by setting GameCanvas2.subState to 0.
            case 6:
                if ((cursor[5] != 0) && (cursor[5] != 1) && (cursor[5] != 2) && (cursor[5] != 3)) {
                    switch (pieces[cursor[5]].sprite) {
                        // Top-left of the block: board row gridRow is the row above it, tested at
                        // the block's columns gridCol + 1 and gridCol + 2, and three rows rotate
                        // in each column. Example column from row gridRow down: 0, 1, 1 becomes 1,
                        // 1, 0.
                        case 1:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            // After a slide the cells above hold 1, so the selection moves up to
                            // the block's new top-left; without reverseMode it moves up to the
                            // cell above the block.
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 1) && (board[gridRow][gridCol + 2] == 1)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Top-right of the block: the same slide with the block's columns at
                        // gridCol and gridCol + 1, because the selected cell is the right one.
                        case 2:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 1) && (board[gridRow][gridCol] == 1)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Bottom-left of the block; row 1, cells 4 to 7, is refused, since the
                        // block's top is then in row 0 and the two-row step would leave the grid.
                        // The row above the block is board row gridRow - 1: for cell 9 (gridRow 2,
                        // gridCol 1) the test reads board[1][2] and board[1][3].
                        case 3:
                            if ((cursor[5] == 4) || (cursor[5] == 5) || (cursor[5] == 6) || (cursor[5] == 7)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 0) && (board[gridRow - 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow - 1][gridCol + 1];
                                board[gridRow - 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow - 1][gridCol + 2];
                                board[gridRow - 1][gridCol + 2] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 1) && (board[gridRow - 1][gridCol + 2] == 1)) {
                                // The selection moves two rows. After a slide it lands on the
                                // block's new top-left; without reverseMode it lands on the cell
                                // just above the block.
                                cursor[5] -= 8;
                                gridRow -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            }
                            break;
                        // Bottom-right of the block: as case 3, with row 1 refused and columns
                        // gridCol and gridCol + 1.
                        case 4:
                            if ((cursor[5] == 4) || (cursor[5] == 5) || (cursor[5] == 6) || (cursor[5] == 7)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 0) && (board[gridRow - 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow - 1][gridCol + 1];
                                board[gridRow - 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow - 1][gridCol];
                                board[gridRow - 1][gridCol] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 1) && (board[gridRow - 1][gridCol] == 1)) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            }
                            break;
                        // Left half of the value-10 pair: it is one row tall, so each of its
                        // columns swaps only rows gridRow and gridRow + 1, and a following
                        // selection lands on the pair's new left half.
                        case 5:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 10) && (board[gridRow][gridCol + 2] == 10)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Right half of the value-10 pair, using columns gridCol and gridCol + 1.
                        case 6:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 10) && (board[gridRow][gridCol] == 10)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Left half of the value-8 pair; same swap as case 5, following when the
                        // cells above now hold 8.
                        case 7:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 8) && (board[gridRow][gridCol + 2] == 8)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Right half of the value-8 pair, mirroring case 6.
                        case 8:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 8) && (board[gridRow][gridCol] == 8)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Top of the value-9 pair: one column, but three rows rotate because the
                        // piece is two cells tall. Example from row gridRow down: 0, 9, 9 becomes
                        // 9, 9, 0, and the selection follows one row up.
                        case 9:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 9)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Bottom of the value-9 pair: refused in row 1 like the block's bottom
                        // cells; the test reads board row gridRow - 1, two rows above the selected
                        // cell's board row, and a following selection moves two rows to the pair's
                        // new top.
                        case 10:
                            if ((cursor[5] == 4) || (cursor[5] == 5) || (cursor[5] == 6) || (cursor[5] == 7)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow - 1][gridCol + 1];
                                board[gridRow - 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 9)) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            }
                            break;
                        // Left half of the value-6 pair; one-row swap across columns gridCol + 1
                        // and gridCol + 2.
                        case 11:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 6) && (board[gridRow][gridCol + 2] == 6)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Right half of the value-6 pair; columns gridCol and gridCol + 1.
                        case 12:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 6) && (board[gridRow][gridCol] == 6)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Top of the value-7 pair; three-row rotation in column gridCol + 1, as in
                        // case 9.
                        case 13:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 7)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Bottom of the value-7 pair; refused in row 1, otherwise as case 10 with
                        // value 7.
                        case 14:
                            if ((cursor[5] == 4) || (cursor[5] == 5) || (cursor[5] == 6) || (cursor[5] == 7)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow - 1][gridCol + 1];
                                board[gridRow - 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 7)) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            }
                            break;
                        // Left half of the value-2 pair, following when the cells above now hold
                        // 2.
                        case 15:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 2) && (board[gridRow][gridCol + 2] == 2)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Right half of the value-2 pair.
                        case 16:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 2) && (board[gridRow][gridCol] == 2)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Top of the value-3 pair, rotated as in case 9.
                        case 17:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 3)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Bottom of the value-3 pair, refused in row 1.
                        case 18:
                            if ((cursor[5] == 4) || (cursor[5] == 5) || (cursor[5] == 6) || (cursor[5] == 7)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow - 1][gridCol + 1];
                                board[gridRow - 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 3)) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            }
                            break;
                        // Left half of the value-4 pair.
                        case 19:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 4) && (board[gridRow][gridCol + 2] == 4)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Right half of the value-4 pair.
                        case 20:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 4) && (board[gridRow][gridCol] == 4)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Top of the value-5 pair.
                        case 21:
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 5)) {
                                cursor[5] -= 4;
                                gridRow--;
                            } else if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // Bottom of the value-5 pair, refused in row 1.
                        case 22:
                            if ((cursor[5] == 4) || (cursor[5] == 5) || (cursor[5] == 6) || (cursor[5] == 7)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow - 1][gridCol + 1];
                                board[gridRow - 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow - 1][gridCol + 1] == 5)) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 8;
                                gridRow -= 2;
                            }
                            break;
                        case 23:
                            // Case 23 is the one-cell piece. Board row gridRow is the row
                            // directly above it. Here the follow check sits inside the slide, so
                            // the selection moves only when the swap actually happened.
                            if ((reverseMode) && (board[gridRow][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                                if (board[gridRow][gridCol + 1] == 13) {
                                    cursor[5] -= 4;
                                    gridRow--;
                                }
                            }
                            // Without reverseMode the selection moves up one whether or not the
                            // cell above is free.
                            if (!reverseMode) {
                                cursor[5] -= 4;
                                gridRow--;
                            }
                            break;
                        // An empty cell has nothing to slide, so the selection moves up one in
                        // either mode.
                        case 24:
                            cursor[5] -= 4;
                            gridRow--;
                            break;
                    }
                }
                GameCanvas2.subState = 0;
                break;

            // Down; the bottom row, cells 16 to 19, ignores it. The slides mirror key 6: the cells
            // below the piece must be 0, each column rotates so the piece drops one row with the
            // empty cell on top, and the selection follows onto the piece's new bottom row in the
            // same column, which from a top-half cell is two rows down. With reverseMode clear the
            // selection moves to the cell just below the piece.
            case 7:
                if ((cursor[5] != 16) && (cursor[5] != 17) && (cursor[5] != 18) && (cursor[5] != 19)) {
                    switch (pieces[cursor[5]].sprite) {
                        // Top-left of the block; row 3, cells 12 to 15, is refused because the
                        // block's bottom then fills the last row. The row below is board row
                        // gridRow + 3: for cell 5 (gridRow 1, gridCol 1) the test reads
                        // board[4][2] and board[4][3].
                        case 1:
                            if ((cursor[5] == 12) || (cursor[5] == 13) || (cursor[5] == 14) || (cursor[5] == 15)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 0) && (board[gridRow + 3][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 3][gridCol + 1];
                                board[gridRow + 3][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 3][gridCol + 2];
                                board[gridRow + 3][gridCol + 2] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            // The selection moves two rows, from the old top-left to the block's
                            // new bottom-left; without reverseMode it jumps past the block to the
                            // cell below it.
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 1) && (board[gridRow + 3][gridCol + 2] == 1)) {
                                cursor[5] += 8;
                                gridRow += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 8;
                                gridRow += 2;
                            }
                            break;
                        // Top-right of the block: as case 1, with columns gridCol and gridCol + 1.
                        case 2:
                            if ((cursor[5] == 12) || (cursor[5] == 13) || (cursor[5] == 14) || (cursor[5] == 15)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 0) && (board[gridRow + 3][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 3][gridCol + 1];
                                board[gridRow + 3][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 3][gridCol];
                                board[gridRow + 3][gridCol] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 1) && (board[gridRow + 3][gridCol] == 1)) {
                                cursor[5] += 8;
                                gridRow += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 8;
                                gridRow += 2;
                            }
                            break;
                        // Bottom-left of the block: the row below is board row gridRow + 2 and the
                        // three rotated rows run from gridRow to gridRow + 2, so the selection
                        // follows one row to the new bottom-left.
                        case 3:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 1) && (board[gridRow + 2][gridCol + 2] == 1)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Bottom-right of the block: as case 3, with columns gridCol and gridCol +
                        // 1.
                        case 4:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 1) && (board[gridRow + 2][gridCol] == 1)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Left half of the value-10 pair: one row tall, so only rows gridRow + 1
                        // and gridRow + 2 swap, and the selection follows one row.
                        case 5:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 10) && (board[gridRow + 2][gridCol + 2] == 10)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Right half of the value-10 pair.
                        case 6:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 10) && (board[gridRow + 2][gridCol] == 10)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Left half of the value-8 pair.
                        case 7:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 8) && (board[gridRow + 2][gridCol + 2] == 8)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Right half of the value-8 pair.
                        case 8:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 8) && (board[gridRow + 2][gridCol] == 8)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Top of the value-9 pair: refused in row 3, it tests board row gridRow +
                        // 3 and rotates three rows; a following selection lands two rows down on
                        // the pair's new bottom cell.
                        case 9:
                            if ((cursor[5] == 12) || (cursor[5] == 13) || (cursor[5] == 14) || (cursor[5] == 15)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 3][gridCol + 1];
                                board[gridRow + 3][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 9)) {
                                cursor[5] += 8;
                                gridRow += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 8;
                                gridRow += 2;
                            }
                            break;
                        // Bottom of the value-9 pair: tests board row gridRow + 2. Example from
                        // row gridRow down: 9, 9, 0 becomes 0, 9, 9.
                        case 10:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 9)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Left half of the value-6 pair.
                        case 11:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 6) && (board[gridRow + 2][gridCol + 2] == 6)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Right half of the value-6 pair.
                        case 12:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 6) && (board[gridRow + 2][gridCol] == 6)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Top of the value-7 pair, refused in row 3.
                        case 13:
                            if ((cursor[5] == 12) || (cursor[5] == 13) || (cursor[5] == 14) || (cursor[5] == 15)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 3][gridCol + 1];
                                board[gridRow + 3][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 7)) {
                                cursor[5] += 8;
                                gridRow += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 8;
                                gridRow += 2;
                            }
                            break;
                        // Bottom of the value-7 pair.
                        case 14:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 7)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Left half of the value-2 pair.
                        case 15:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 2) && (board[gridRow + 2][gridCol + 2] == 2)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Right half of the value-2 pair.
                        case 16:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 2) && (board[gridRow + 2][gridCol] == 2)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Top of the value-3 pair, refused in row 3.
                        case 17:
                            if ((cursor[5] == 12) || (cursor[5] == 13) || (cursor[5] == 14) || (cursor[5] == 15)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 3][gridCol + 1];
                                board[gridRow + 3][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 3)) {
                                cursor[5] += 8;
                                gridRow += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 8;
                                gridRow += 2;
                            }
                            break;
                        // Bottom of the value-3 pair.
                        case 18:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 3)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Left half of the value-4 pair.
                        case 19:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 4) && (board[gridRow + 2][gridCol + 2] == 4)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Right half of the value-4 pair.
                        case 20:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 4) && (board[gridRow + 2][gridCol] == 4)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Top of the value-5 pair, refused in row 3.
                        case 21:
                            if ((cursor[5] == 12) || (cursor[5] == 13) || (cursor[5] == 14) || (cursor[5] == 15)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 3][gridCol + 1];
                                board[gridRow + 3][gridCol + 1] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 3][gridCol + 1] == 5)) {
                                cursor[5] += 8;
                                gridRow += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 8;
                                gridRow += 2;
                            }
                            break;
                        // Bottom of the value-5 pair.
                        case 22:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 5)) {
                                cursor[5] += 4;
                                gridRow++;
                            } else if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // One-cell piece: it swaps with the single cell below, and as with key 6
                        // the selection follows only inside the swap.
                        case 23:
                            if ((reverseMode) && (board[gridRow + 2][gridCol + 1] == 0)) {
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                                if (board[gridRow + 2][gridCol + 1] == 13) {
                                    cursor[5] += 4;
                                    gridRow++;
                                }
                            }
                            if (!reverseMode) {
                                cursor[5] += 4;
                                gridRow++;
                            }
                            break;
                        // Empty cell: the selection moves down one in either mode.
                        case 24:
                            cursor[5] += 4;
                            gridRow++;
                            break;
                    }
                }
                GameCanvas2.subState = 0;
                break;

            // Left; the left column, cells 0, 4, 8, 12 and 16, ignores it. Here each of the
            // piece's rows rotates across columns: the cells left of the piece must be 0, the
            // piece shifts one column left and the empty cell ends at its right. The selection
            // follows onto the piece's new leftmost column in the same row; with reverseMode clear
            // it moves to the cell just left of the piece.
            case 8:
                if ((cursor[5] != 0) && (cursor[5] != 4) && (cursor[5] != 8) && (cursor[5] != 12) && (cursor[5] != 16)) {
                    switch (pieces[cursor[5]].sprite) {
                        // Top-left of the block: tests board column gridCol, left of the block, in
                        // rows gridRow + 1 and gridRow + 2, then rotates columns gridCol to
                        // gridCol + 2. Example row: 0, 1, 1 becomes 1, 1, 0, and the selection
                        // moves one column to the new top-left.
                        case 1:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 1) && (board[gridRow + 2][gridCol] == 1)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Top-right of the block; column 1, cells 1, 5, 9, 13 and 17, is refused
                        // because the block then touches the left edge. The column to test is
                        // gridCol - 1, and the selection moves two columns to the new top-left.
                        case 2:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0) && (board[gridRow + 2][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol - 1];
                                board[gridRow + 2][gridCol - 1] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 1) && (board[gridRow + 2][gridCol - 1] == 1)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Bottom-left of the block: its rows are board rows gridRow and gridRow +
                        // 1, the second being the selected cell's own.
                        case 3:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 1) && (board[gridRow][gridCol] == 1)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Bottom-right of the block: refused in column 1, it tests column gridCol
                        // - 1 in rows gridRow and gridRow + 1.
                        case 4:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0) && (board[gridRow][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol - 1];
                                board[gridRow][gridCol - 1] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = cursor[6];
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 1) && (board[gridRow][gridCol - 1] == 1)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Left half of the value-10 pair: one row, so only row gridRow + 1 rotates
                        // across three columns.
                        case 5:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 10)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Right half of the value-10 pair: refused in column 1, it tests column
                        // gridCol - 1 and moves two columns.
                        case 6:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 10)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Left half of the value-8 pair.
                        case 7:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 8)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Right half of the value-8 pair, refused in column 1.
                        case 8:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 8)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Top of the value-9 pair: two rows tall but one column wide, so each row
                        // swaps just columns gridCol and gridCol + 1.
                        case 9:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 9) && (board[gridRow + 2][gridCol] == 9)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Bottom of the value-9 pair: the same swap in rows gridRow and gridRow +
                        // 1.
                        case 10:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 9) && (board[gridRow][gridCol] == 9)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Left half of the value-6 pair.
                        case 11:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 6)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Right half of the value-6 pair, refused in column 1.
                        case 12:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 6)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Top of the value-7 pair.
                        case 13:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 7) && (board[gridRow + 2][gridCol] == 7)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Bottom of the value-7 pair.
                        case 14:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 7) && (board[gridRow][gridCol] == 7)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Left half of the value-2 pair.
                        case 15:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 2)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Right half of the value-2 pair, refused in column 1.
                        case 16:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 2)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Top of the value-3 pair.
                        case 17:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 3) && (board[gridRow + 2][gridCol] == 3)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Bottom of the value-3 pair.
                        case 18:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 3) && (board[gridRow][gridCol] == 3)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Left half of the value-4 pair.
                        case 19:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 4)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Right half of the value-4 pair, refused in column 1.
                        case 20:
                            if ((cursor[5] == 1) || (cursor[5] == 5) || (cursor[5] == 9) || (cursor[5] == 13) || (cursor[5] == 17)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol - 1];
                                board[gridRow + 1][gridCol - 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol - 1] == 4)) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            } else if (!reverseMode) {
                                cursor[5] -= 2;
                                gridCol -= 2;
                            }
                            break;
                        // Top of the value-5 pair.
                        case 21:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow + 2][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 5) && (board[gridRow + 2][gridCol] == 5)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Bottom of the value-5 pair.
                        case 22:
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0) && (board[gridRow][gridCol] == 0)) {
                                cursor[6] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 5) && (board[gridRow][gridCol] == 5)) {
                                cursor[5]--;
                                gridCol--;
                            } else if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        case 23:
                            // Board column gridCol is the one left of the one-cell piece; the
                            // selection follows only inside a successful swap.
                            if ((reverseMode) && (board[gridRow + 1][gridCol] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                                if (board[gridRow + 1][gridCol] == 13) {
                                    cursor[5]--;
                                    gridCol--;
                                }
                            }
                            if (!reverseMode) {
                                cursor[5]--;
                                gridCol--;
                            }
                            break;
                        // Empty cell: the selection moves left one in either mode.
                        case 24:
                            cursor[5]--;
                            gridCol--;
                            break;
                    }
                }
                GameCanvas2.subState = 0;
                break;

            // Right; the right column, cells 3, 7, 11, 15 and 19, ignores it. The rotations mirror
            // key 8: the piece shifts one column right, the empty cell ends at its left, and the
            // selection follows onto the piece's new rightmost column in the same row; with
            // reverseMode clear it moves to the cell just right of the piece.
            case 9:
                if ((cursor[5] != 3) && (cursor[5] != 7) && (cursor[5] != 11) && (cursor[5] != 15) && (cursor[5] != 19)) {
                    switch (pieces[cursor[5]].sprite) {
                        // Top-left of the block; column 2, cells 2, 6, 10, 14 and 18, is refused
                        // because the block then reaches the right edge. The column to test is
                        // gridCol + 3: for cell 5 (gridRow 1, gridCol 1) that reads board[2][4]
                        // and board[3][4]. The selection moves two columns to the new top-right.
                        case 1:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0) && (board[gridRow + 2][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 3];
                                board[gridRow + 2][gridCol + 3] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 1) && (board[gridRow + 2][gridCol + 3] == 1)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Top-right of the block: tests column gridCol + 2 and moves one column.
                        // Example row: 1, 1, 0 becomes 0, 1, 1.
                        case 2:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = board[gridRow + 2][gridCol];
                                board[gridRow + 2][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 1) && (board[gridRow + 2][gridCol + 2] == 1)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Bottom-left of the block: refused in column 2; rows gridRow and gridRow
                        // + 1, column gridCol + 3.
                        case 3:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0) && (board[gridRow][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 3];
                                board[gridRow][gridCol + 3] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 1) && (board[gridRow][gridCol + 3] == 1)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Bottom-right of the block: rows gridRow and gridRow + 1, column gridCol
                        // + 2.
                        case 4:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = board[gridRow][gridCol];
                                board[gridRow][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 1) && (board[gridRow][gridCol + 2] == 1)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Left half of the value-10 pair: refused in column 2; one row rotates
                        // across columns gridCol + 1 to gridCol + 3.
                        case 5:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 10)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Right half of the value-10 pair.
                        case 6:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 10)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Left half of the value-8 pair, refused in column 2.
                        case 7:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 8)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Right half of the value-8 pair.
                        case 8:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 8)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Top of the value-9 pair: each of its two rows swaps columns gridCol + 1
                        // and gridCol + 2.
                        case 9:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 9) && (board[gridRow + 2][gridCol + 2] == 9)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Bottom of the value-9 pair, in rows gridRow and gridRow + 1.
                        case 10:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 9) && (board[gridRow][gridCol + 2] == 9)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Left half of the value-6 pair, refused in column 2.
                        case 11:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 6)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Right half of the value-6 pair.
                        case 12:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 6)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Top of the value-7 pair.
                        case 13:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 7) && (board[gridRow + 2][gridCol + 2] == 7)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Bottom of the value-7 pair.
                        case 14:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 7) && (board[gridRow][gridCol + 2] == 7)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Left half of the value-2 pair, refused in column 2.
                        case 15:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 2)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Right half of the value-2 pair.
                        case 16:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 2)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Top of the value-3 pair.
                        case 17:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 3) && (board[gridRow + 2][gridCol + 2] == 3)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Bottom of the value-3 pair.
                        case 18:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 3) && (board[gridRow][gridCol + 2] == 3)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Left half of the value-4 pair, refused in column 2.
                        case 19:
                            if ((cursor[5] == 2) || (cursor[5] == 6) || (cursor[5] == 10) || (cursor[5] == 14) || (cursor[5] == 18)) {
                                break;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 3];
                                board[gridRow + 1][gridCol + 3] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 3] == 4)) {
                                cursor[5] += 2;
                                gridCol += 2;
                            } else if (!reverseMode) {
                                cursor[5] += 2;
                                gridCol += 2;
                            }
                            break;
                        // Right half of the value-4 pair.
                        case 20:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = board[gridRow + 1][gridCol];
                                board[gridRow + 1][gridCol] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 4)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Top of the value-5 pair.
                        case 21:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow + 2][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow + 2][gridCol + 2];
                                board[gridRow + 2][gridCol + 2] = board[gridRow + 2][gridCol + 1];
                                board[gridRow + 2][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 5) && (board[gridRow + 2][gridCol + 2] == 5)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Bottom of the value-5 pair.
                        case 22:
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0) && (board[gridRow][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[6] = board[gridRow][gridCol + 2];
                                board[gridRow][gridCol + 2] = board[gridRow][gridCol + 1];
                                board[gridRow][gridCol + 1] = cursor[6];
                                cursor[8]++;
                            }
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 5) && (board[gridRow][gridCol + 2] == 5)) {
                                cursor[5]++;
                                gridCol++;
                            } else if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        case 23:
                            // Board column gridCol + 2 is the one right of the one-cell piece; the
                            // selection follows only inside a successful swap.
                            if ((reverseMode) && (board[gridRow + 1][gridCol + 2] == 0)) {
                                cursor[6] = board[gridRow + 1][gridCol + 2];
                                board[gridRow + 1][gridCol + 2] = board[gridRow + 1][gridCol + 1];
                                board[gridRow + 1][gridCol + 1] = cursor[6];
                                cursor[8]++;
                                if (board[gridRow + 1][gridCol + 2] == 13) {
                                    cursor[5]++;
                                    gridCol++;
                                }
                            }
                            if (!reverseMode) {
                                cursor[5]++;
                                gridCol++;
                            }
                            break;
                        // Empty cell: the selection moves right one in either mode.
                        case 24:
                            cursor[5]++;
                            gridCol++;
                            break;
                    }
                }
                GameCanvas2.subState = 0;
                break;

            // Both soft keys open the menu over the board; reverseMode and the board stay as they
            // are.
            case 10:
                screenState = 2;
                GameCanvas2.subState = 0;
                break;
            case 11:
                screenState = 2;
                GameCanvas2.subState = 0;
                break;
            // Key 12 flips reverseMode without changing the board, the selection or the move
            // count.
            case 12:
                if (reverseMode) {
                    reverseMode = false;
                } else {
                    reverseMode = true;
                }
                GameCanvas2.subState = 0;
                break;
        }
    }

    /**
     * Answers keys while screenState is 6, branching on subScreen. Sub-screens 2 and 3 only clear
     * subState; 4 turns music on or off; 5 returns to the menu on either soft key; 6 returns to
     * the menu or resumes play; 7 returns to play on any key.
     */
    private void handleOptionKey(int key) {
        switch (subScreen) {
            case 2:
                GameCanvas2.subState = 0;
                break;
            case 3:
                GameCanvas2.subState = 0;
                break;
            case 4:
                switch (key) {
                    case 11:
                        // The sound is closed only when playState is 1, so pressing Off twice
                        // closes it once.
                        if (GameCanvas2.playState == 1) GameCanvas2.sound.close();
                        GameCanvas2.playState = 0;
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                    case 10:
                        // Plays the "fish" sound with argument 1 and starts it; playState 1
                        // records that music is on, which the Off branch checks.
                        GameCanvas2.sound.play("fish", 1);
                        GameCanvas2.sound.start();
                        GameCanvas2.playState = 1;
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                }

                break;
            case 5:
                switch (key) {
                    case 10:
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                    case 11:
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                }
                break;
            case 6:
                switch (key) {
                    case 11:
                        screenState = 2;
                        GameCanvas2.subState = 0;
                        break;
                    case 10:
                        // backToMenu is set, but screenState goes to 1, back to play, and
                        // highlightSrcX is reset to 0.
                        backToMenu = true;
                        screenState = 1;
                        highlightSrcX = 0;
                        GameCanvas2.subState = 0;
                        break;
                }
                break;
            case 7:
                screenState = 1;
                break;
        }
    }

    /**
     * Key 10 leaves for the title and keeps the lowest move count per level. Entry selectedLevel -
     * 1 holds 0 until the level is first solved, and a stored count is replaced only by a smaller
     * one. Without a record, the static savedScores array is written whole, with only this level's
     * entry set here.
     */
    private void handleResultKey(int key) {
        switch (key) {
            case 10:
                screenState = 0;
                // The board is replaced before saving, so the solved position is gone when the
                // title shows.
                board = BoardLayout.getLayout();
                if (RecordStore2.hasRecord()) {
                    int[] scores = RecordStore2.loadArray(33);
                    if (scores[selectedLevel - 1] == 0) {
                        // Example: a stored 0 and 85 moves store 85; a stored 70 and 85 moves keep
                        // 70 and skip the write.
                        scores[selectedLevel - 1] = cursor[8];
                        RecordStore2.saveArray(scores);
                    } else {
                        if (scores[selectedLevel - 1] > cursor[8]) {
                            scores[selectedLevel - 1] = cursor[8];
                            RecordStore2.saveArray(scores);
                        }
                    }
                } else {
                    savedScores[selectedLevel - 1] = cursor[8];
                    RecordStore2.saveArray(savedScores);
                }
                GameCanvas2.subState = 0;
                break;
        }
    }

    /**
     * Key 10 saves exactly as handleResultKey does, and key 11 is ignored. Key 12 moves to state
     * 100 when SplashScreen.loadingStarted is set; otherwise it clears SplashScreen.splashDone and
     * stays here.
     */
    private void handleWinKey(int key) {
        switch (key) {
            case 11:
                break;
            case 10:
                // The count saved is the move count cursor[8], not levelScore.
                screenState = 0;
                board = BoardLayout.getLayout();
                if (RecordStore2.hasRecord()) {
                    int[] scores = RecordStore2.loadArray(33);
                    if (scores[selectedLevel - 1] == 0) {
                        scores[selectedLevel - 1] = cursor[8];
                        RecordStore2.saveArray(scores);
                    } else {
                        if (scores[selectedLevel - 1] > cursor[8]) {
                            scores[selectedLevel - 1] = cursor[8];
                            RecordStore2.saveArray(scores);
                        }
                    }
                } else {
                    savedScores[selectedLevel - 1] = cursor[8];
                    RecordStore2.saveArray(savedScores);
                }
                GameCanvas2.subState = 0;
                break;
            case 12:
                if (SplashScreen.loadingStarted) {
                    screenState = 100;
                } else {
                    SplashScreen.splashDone = false;
                }
                break;
        }
    }

    /**
     * Loads the title images and, through loadPanelImages, the rest, then asks for a collection.
     * Any exception is printed and the remaining loads are skipped, leaving their slots null.
     */
    private void loadUiImages() {
        try {
            uiImages[0] = Image.createImage("/UI/num.png");
            uiImages[1] = Image.createImage("/UI/allback.png");
            uiImages[2] = Image.createImage("/UI/sname.png");
            uiImages[3] = Image.createImage("/UI/boutl.png");
            uiImages[4] = Image.createImage("/UI/pane0.png");
            // Slots 23 and 24 are the solved and unsolved row markers paintTitle draws.
            uiImages[23] = Image.createImage("/UI/win1.png");
            uiImages[24] = Image.createImage("/UI/lose1.png");
            loadPanelImages();
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills uiImages 5 to 22 and the five separate images. It runs at construction and again each
     * time a level is picked, replacing the images; an IOException stops at the failing file and
     * leaves the earlier ones loaded.
     */
    public final void loadPanelImages() {
        try {
            backgroundImage = Image.createImage("/UI/allback.png");
            backWordImage = Image.createImage("/UI/backWord.png");
            continueImage = Image.createImage("/UI/jixu.png");
            scoreImage = Image.createImage("/UI/fenshu.png");
            numberImage = Image.createImage("/UI/shu.png");
            uiImages[9] = Image.createImage("/UI/ok.png");
            uiImages[10] = Image.createImage("/UI/backWord.png");
            uiImages[6] = Image.createImage("/UI/yes.png");
            uiImages[7] = Image.createImage("/UI/no.png");
            uiImages[12] = Image.createImage("/UI/goongame.png");
            uiImages[11] = Image.createImage("/UI/Main_menu2.png");
            uiImages[13] = Image.createImage("/player/pane1.png");
            uiImages[14] = Image.createImage("/player/pane2.png");
            uiImages[15] = Image.createImage("/player/pane3.png");
            uiImages[16] = Image.createImage("/player/pane4.png");
            uiImages[17] = Image.createImage("/UI/gameback1.png");
            uiImages[18] = Image.createImage("/player/pane11.png");
            uiImages[19] = Image.createImage("/player/pane12.png");
            uiImages[20] = Image.createImage("/player/pane13.png");
            uiImages[21] = Image.createImage("/player/pane14.png");
            uiImages[5] = Image.createImage("/UI/NAME.png");
            uiImages[8] = Image.createImage("/UI/number2.png");
            uiImages[22] = Image.createImage("/UI/win.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the static charImages, which must already exist: initLevel creates the eleven-slot
     * array just before calling this. overlayImage is loaded here as well, so state 1 can draw it.
     */
    public static final void loadCharImages() {
        try {
            charImages[0] = Image.createImage("/player/caocao.png");
            charImages[1] = Image.createImage("/player/guanyu0.png");
            charImages[2] = Image.createImage("/player/huangzhong0.png");
            charImages[3] = Image.createImage("/player/huangzhong1.png");
            charImages[4] = Image.createImage("/player/machao0.png");
            charImages[5] = Image.createImage("/player/machao1.png");
            charImages[6] = Image.createImage("/player/zhangfei0.png");
            charImages[7] = Image.createImage("/player/zhangfen1.png");
            charImages[8] = Image.createImage("/player/zhaoyun0.png");
            charImages[9] = Image.createImage("/player/zhaoyun1.png");
            charImages[10] = Image.createImage("/player/soldiery.png");
            overlayImage = Image.createImage("/I5.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops the references to every image and to the board, then asks for a collection.
     * charImages.length is read, so the array must exist, which initLevel arranges; afterwards the
     * loaders, and initLevel for play, must run again before these screens are painted.
     */
    public final void releaseImages() {
        backgroundImage = null;
        backWordImage = null;
        continueImage = null;
        scoreImage = null;
        numberImage = null;
        for (int i = 0; i < uiImages.length; i++)
            uiImages[i] = null;
        for (int i = 0; i < charImages.length; i++)
            charImages[i] = null;
        board = null;
        System.gc();
    }

    /**
     * Game logic runs from paint, once per frame and only while playing (state 1). The pieces
     * first take the board values changed by key handling, then refresh, then the win check and the
     * clamp run. paint has already drawn this frame, so the results appear on the next paint, and
     * levelComplete set here is acted on by paintGame on the following paint.
     */
    public final void update() {
        switch (screenState) {
            case 0:
                break;
            case 1:
                // refreshPieces must come before refresh so each Piece works from the board as the
                // last key press left it.
                refreshPieces();
                for (int i = 0; i < pieces.length; i++)
                    pieces[i].refresh();
                updateWinState();
                clampCursor();
                break;
        }
    }

    /**
     * Keeps gridCol within 0 to 3 and gridRow within 0 to 4, the grid's size; cursor[5] is not
     * touched.
     */
    public final void clampCursor() {
        if (gridCol < 0) gridCol = 0;
        else if (gridCol > 3) gridCol = 3;
        if (gridRow < 0) gridRow = 0;
        else if (gridRow > 4) gridRow = 4;
    }

    /**
     * cellValue is the value of the selected cell. The outline is always drawn at the shape's
     * top-left cell: pane1 for value 1, pane2 for the horizontal pairs (2, 4, 6, 8, 10), pane3 for
     * the vertical pairs (3, 5, 7, 9), and pane4 for the one-cell piece (13) and an empty cell
     * (0). The pane11 to pane14 versions are used while reverseMode is set. A value and sprite
     * combination with no case draws no outline.
     */
    public final void paintSelection(Graphics g, int cellValue) {
        switch (cellValue) {
            // An empty selected cell gets the one-cell outline, drawn only while its sprite is 24.
            case 0:
                switch (pieces[cursor[5]].sprite) {
                    case 24:
                        if (reverseMode) {
                            // Cells are 52 pixels square. x adds Piece.boardLeft and y adds
                            // Piece.boardTop. For example, gridCol 2, gridRow 1 gives
                            // x = 104 + Piece.boardLeft and y = 52 + Piece.boardTop.
                            g.drawImage(uiImages[21], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[16], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 1, the block: sprite 1 draws at the selected cell, sprite 2 one column left,
            // sprite 3 one row up and sprite 4 both. With gridCol 2, gridRow 3 and sprite 4, the
            // outline goes at x 52 + Piece.boardLeft, y 104 + Piece.boardTop.
            case 1:
                switch (pieces[cursor[5]].sprite) {
                    case 1:
                        if (reverseMode) {
                            g.drawImage(uiImages[18], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[13], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 2:
                        if (reverseMode) {
                            g.drawImage(uiImages[18], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[13], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 3:
                        if (reverseMode) {
                            g.drawImage(uiImages[18], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[13], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 4:
                        if (reverseMode) {
                            g.drawImage(uiImages[18], (gridCol - 1) * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[13], (gridCol - 1) * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 2, a one-row pair: sprite 15 is the left half, and sprite 16 shifts the
            // outline one column left.
            case 2:
                switch (pieces[cursor[5]].sprite) {
                    case 15:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 16:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 3, a one-column pair: sprite 17 is the top, and sprite 18 shifts the outline
            // one row up.
            case 3:
                switch (pieces[cursor[5]].sprite) {
                    case 17:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 18:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 4: a one-row pair with sprites 19 and 20.
            case 4:
                switch (pieces[cursor[5]].sprite) {
                    case 19:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 20:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 5: a one-column pair with sprites 21 and 22.
            case 5:
                switch (pieces[cursor[5]].sprite) {
                    case 21:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 22:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 6: a one-row pair with sprites 11 and 12.
            case 6:
                switch (pieces[cursor[5]].sprite) {
                    case 11:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 12:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 7: a one-column pair with sprites 13 and 14.
            case 7:
                switch (pieces[cursor[5]].sprite) {
                    case 13:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 14:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 8: a one-row pair with sprites 7 and 8.
            case 8:
                switch (pieces[cursor[5]].sprite) {
                    case 7:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 8:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 9: a one-column pair with sprites 9 and 10.
            case 9:
                switch (pieces[cursor[5]].sprite) {
                    case 9:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 10:
                        if (reverseMode) {
                            g.drawImage(uiImages[20], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[15], gridCol * 52 + Piece.boardLeft, (gridRow - 1) * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 10: a one-row pair with sprites 5 and 6.
            case 10:
                switch (pieces[cursor[5]].sprite) {
                    case 5:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                    case 6:
                        if (reverseMode) {
                            g.drawImage(uiImages[19], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[14], (gridCol - 1) * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
            // Value 13: the one-cell piece, outlined at the selected cell when its sprite is 23.
            case 13:
                switch (pieces[cursor[5]].sprite) {
                    case 23:
                        if (reverseMode) {
                            g.drawImage(uiImages[21], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        } else {
                            g.drawImage(uiImages[16], gridCol * 52 + Piece.boardLeft, gridRow * 52 + Piece.boardTop, 0);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Re-reads each piece's board value and grid position in the same row-major order as
     * initLevel, without making new objects; update calls it every frame of play, and the restart
     * item calls it after reloading the board.
     */
    public final void refreshPieces() {
        int row = 1, col = 1;
        for (int i = 0; i < pieces.length; i++) {
            pieces[i].type = board[row][col];
            pieces[i].col = col - 1;
            pieces[i].row = row - 1;
            if (col < 4) col++;
            else {
                col = 1;
                row++;
            }
        }
    }

    /**
     * Copies the name for selectedLevel from a grid of 99 by 18 cells in NAME, five to a row:
     * level n uses source x 99 * ((n - 1) % 5) and y 18 * ((n - 1) / 5). Level 28, for example,
     * reads x 198 and y 90. A level outside 1 to 33 draws no name.
     */
    public final void paintLevelName(Graphics g) {
        // cursor[7] is reset to 20 on each call and used as the name's y, so the name sits at (71,
        // 20).
        cursor[7] = 20;
        switch (selectedLevel) {
            case 1:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 0);
                break;
            case 2:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 0);
                break;
            case 3:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 0);
                break;
            case 4:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 297, 0);
                break;
            case 5:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 396, 0);
                break;
            case 6:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 18);
                break;
            case 7:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 18);
                break;
            case 8:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 18);
                break;
            case 9:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 297, 18);
                break;
            case 10:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 396, 18);
                break;
            case 11:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 36);
                break;
            case 12:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 36);
                break;
            case 13:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 36);
                break;
            case 14:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 297, 36);
                break;
            case 15:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 396, 36);
                break;
            case 16:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 54);
                break;
            case 17:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 54);
                break;
            case 18:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 54);
                break;
            case 19:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 297, 54);
                break;
            case 20:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 396, 54);
                break;
            case 21:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 72);
                break;
            case 22:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 72);
                break;
            case 23:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 72);
                break;
            case 24:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 297, 72);
                break;
            case 25:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 396, 72);
                break;
            case 26:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 90);
                break;
            case 27:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 90);
                break;
            case 28:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 90);
                break;
            case 29:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 297, 90);
                break;
            case 30:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 396, 90);
                break;
            case 31:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 0, 108);
                break;
            case 32:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 99, 108);
                break;
            case 33:
                TextUtil.drawRegion(g, 71, cursor[7], 99, 18, uiImages[5], 198, 108);
                break;
        }
    }

    /**
     * Sets the flag true when both middle cells of the bottom grid row, board[5][2] and
     * board[5][3], hold 1, the block's value, and false otherwise; it is recomputed on every frame
     * of play.
     */
    public final void updateWinState() {
        if ((board[5][2] == 1) && (board[5][3] == 1)) {
            levelComplete = true;
        } else {
            levelComplete = false;
        }
    }
}
