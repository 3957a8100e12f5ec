package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Static face of App for the game: splashDone false opens the layer's overlay, which then takes
 * the keys; loadingStarted means logged in. Also sends a won level's score to the arena.
 */
public final class SplashScreen {

    public static boolean loadingStarted;
    public static boolean splashDone = true;
    // 提交成绩的任务, null until fire is pressed on the win screen
    private static BaseTask submit;

    public static final void verify() {
        App.pointsIcon = new Icon(0xFFAA00);
        App.timeIcon = new Icon(0x3399FF);
        App.doneIcon = new Icon(0x33AA33);
        App.todoIcon = new Icon(0xAAAAAA);
    }

    /**
     * Runs and paints the layer over the game while the overlay is open; before login it shows
     * the login screen. Every key is seen by exactly one update.
     */
    public static final void drawSplash(Graphics g) {
        if (splashDone) {
            return;
        }
        if (App.screen == null && !loadingStarted) {
            App.tasks.pending = 200;
        }
        // A key that comes in while the tick runs is kept for the next one.
        int action = GameCanvas.pressedAction;
        App.tasks.tick();
        // Clearing all three keeps one press from being seen again by the next tick.
        if (GameCanvas.pressedAction == action) {
            GameCanvas.pressedAction = GameCanvas.repeatAction = GameCanvas.keyAction = 0;
        }
        // The tick can close the overlay; then nothing more is painted.
        if (!splashDone) {
            App.tasks.paint(g);
        }
    }

    public static final void startGame() {
        App.tasks.pending = 0;
        splashDone = false;
    }

    public static final void startGameWithCode() {
        App.tasks.pending = 3;
        splashDone = false;
    }

    public static final void setPendingCommand(int keyCode) {
        int action = 0;
        switch (keyCode) {
            case -1:
            case Canvas.KEY_NUM2:
                action = Canvas.UP;
                break;
            case -2:
            case Canvas.KEY_NUM8:
                action = Canvas.DOWN;
                break;
            case -3:
            case Canvas.KEY_NUM4:
                action = Canvas.LEFT;
                break;
            case -4:
            case Canvas.KEY_NUM6:
                action = Canvas.RIGHT;
                break;
            case -5:
            case Canvas.KEY_NUM5:
                action = Canvas.FIRE;
                break;
            case -6:
                // The soft keys get actions 99 and 98, outside the Canvas game actions, which
                // screens test for directly.
                action = 99;
                break;
            case -7:
                action = 98;
                break;
        }
        // All three are set so the key counts as a fresh press; an unlisted code sets them all to
        // 0.
        GameCanvas.pressedAction = GameCanvas.repeatAction = GameCanvas.keyAction = action;
    }

    /**
     * State 100 of the win screen: the first call sends the level's score in the background, then
     * every call tells how the send stands.
     */
    public static final void drawAnimation(Graphics g, int score) {
        // Created once per win screen; drawLoading resets submit to null, so the next win sends
        // again.
        if (submit == null) {
            submit = new SubmitTask(score);
            new Worker(submit).start();
        }
        String text = "正在提交成绩…";
        // 0 while the send runs, 1 on success, anything else a failure with the reason in
        // App.error.
        if (submit.result == 1) {
            text = "成绩提交成功";
        } else if (submit.result != 0) {
            text = "成绩提交失败: " + App.error;
        }
        drawText(g, "本关成绩 " + score, 150);
        drawText(g, text, 175);
    }

    /**
     * The win screen: what fire offers there.
     */
    public static final void drawLoading(Graphics g) {
        submit = null;
        drawText(g, loadingStarted ? "按5键提交成绩" : "按5键登录后提交成绩", 230);
    }

    private static void drawText(Graphics g, String text, int y) {
        g.setFont(Fonts2.normalFont);
        g.setColor(0xFFFFFF);
        // Anchor 17 is HCENTER | TOP, centred at 120 on a 240-wide screen.
        g.drawString(text, 120, y, 17);
    }
}
