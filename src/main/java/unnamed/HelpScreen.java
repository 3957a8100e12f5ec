/*
 * Shows a help page of a background image, a title image and help text that moves by one step of
 * scrollY on every paint call. The text is split once in the constructor into lines at most 200 px
 * wide. paint decrements scrollY and restarts it after the whole text has passed, and onKey nudges
 * the same scrollY.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 帮助屏幕界面。
 */
public final class HelpScreen {

    /**
     * 背景 图片
     */
    private Image backgroundImage;

    /**
     * 字 图片
     */
    private Image titleImage;

    /**
     * 帮助 文本
     */
    public String helpText ="2键/向上键: 上         \n" +
    "8键/向下键: 下         \n" +
    "6键/向右键: 右         \n" +
    "4键/向左键: 左         \n" +
    "5键/中键：确定         \n" +
    "左软键：菜单           \n" +
    "右软键：返回   \n" +
            "本游戏具有互动功能，使用互动功能将会产生流量，流量资费按中国移动流量资费标准收取。   ";


    /**
     * 描画时每一行的 文本
     */
    public String[] helpLines;

    /**
     * Y轴偏移量
     */
    public int scrollY = 160;

    /**
     * 构造 帮助屏幕
     */
    public HelpScreen() {
        this.loadImages();
        // 對helpText進行分割，得到每一行的文本
        helpLines = TextUtil.splitLines(this.helpText, Fonts.defaultFont,
                200);
    }

    /**
     * 描画 图片以及文本
     *
     * @param g
     */
    public final void paint(Graphics g) {
        g.setFont(Fonts.defaultFont);

        //刷背景图片
        g.drawImage(this.backgroundImage, 0, 0, 0);

        //刷字图片
        g
                .drawImage(this.titleImage, 240 - titleImage.getWidth(),
                        320 - titleImage.getHeight(), 0);

        //文字为白色
        TextUtil.drawLines(g, this.helpLines, Fonts.defaultFont, 40, 20,
                (Fonts.lineHeight + 2), 250, this.scrollY,
                0xffffff, 0xffffff, 0xffffff, 0xffffff);

        //页面的滚动
        --scrollY;
        // Restart happens once scrollY is below minus the text height, e.g. 10 lines of a 14 px
        // font restart after scrollY falls under -140; the restart value 250 differs from the
        // initial 160.
        if (scrollY < -(Fonts.lineHeight * helpLines.length)) {
            scrollY = 250;
        }
        g.drawImage(this.titleImage, 190, 285, 0);
    }

    /**
     * 直接按键处理功能
     *
     * @param keyCode 直接按键代码
     */
    public final void onKey(int keyCode) {
        // 动作代码
        if (keyCode == 6) {
            // Code 6 subtracts 5 from scrollY and code 7 adds 5; every other code is ignored.
            this.scrollY -= 5;
        } else if (keyCode == 7) {
            this.scrollY += 5;
        }
    }

    //载入图片
    private void loadImages() {
        try {
            //设置背景图片
            this.backgroundImage = Image.createImage("/UI/allback.png");

            //设置“字”图片
            titleImage = Image.createImage("/UI/backWord.png");

        } catch (Exception exception) {

            // On failure the error is only printed, and any image not yet loaded stays null.
            exception.printStackTrace();
        }
    }

    //释放该屏幕占用的内存.
    public final void release() {
        //释放背景图片
        this.backgroundImage = null;
        //垃圾回收
        System.gc();
    }
}
