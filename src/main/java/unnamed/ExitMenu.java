/*
 * Draws the two pages of the quit dialog on a 240 by 320 screen, with mode choosing the page; mode
 * starts at 0 in each new instance and is changed only from outside. Page 0 clears to black and
 * centers a four-character prompt. Page 1 draws a background image with three centered text lines.
 * Both pages put a confirm label at the bottom left and a two-character label at the bottom right.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExitMenu {
	public int mode;
	private String exitPrompt;
	private String okText;
	private String backText;
	private String exitText;
	private Image backgroundImage;
	private String moreGamesText;
	private String channelText;
	private String spacerText;

	public ExitMenu() {
		this.exitPrompt = "\u662f\u5426\u9000\u51fa?";
		this.okText = "\u786e\u5b9a";
		this.backText = "\u8fd4\u56de";
		this.exitText = "\u9000\u51fa";
		this.moreGamesText = "\u66f4\u591a\u7cbe\u5f69\u6e38\u620f";
		this.channelText = "\u5c3d\u5728\u6e38\u620f\u9891\u9053";
		this.spacerText = "      ";
		this.loadBackground();
		this.mode = 0;
	}

	public final void render(final Graphics graphics) {
		switch (this.mode) {
		case 0: {
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);
			graphics.setColor(16777215);
			// Shift binds looser than minus, so x is (240 - 4 widths) >> 1; with a character width
			// of 12 that is (240 - 48) >> 1 = 96. The y value is worked out the same way, with
			// (320 - lineHeight) >> 1.
			graphics.drawString(this.exitPrompt, 240 - Fonts.cjkCharWidth * 4 >> 1, 320 - Fonts.lineHeight >> 1, 0);
			graphics.drawString(this.okText, 0, 320 - Fonts.lineHeight, 0);
			// Right-aligns a two-character label: x = 240 - 2 widths, on the bottom text line.
			graphics.drawString(this.backText, 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
			break;
		}
		case 1: {
			graphics.drawImage(this.backgroundImage, 0, 0, 0);
			graphics.setColor(16777215);
			graphics.drawString(this.moreGamesText, 240 - Fonts.cjkCharWidth * 6 >> 1, 320 - Fonts.lineHeight >> 1, 0);
			graphics.drawString(this.channelText, 240 - Fonts.cjkCharWidth * 6 >> 1, (320 - Fonts.lineHeight >> 1) + Fonts.lineHeight + 2, 0);
			graphics.drawString(this.spacerText, (240 - Fonts.cjkCharWidth * 7 >> 1) + 3, (320 - Fonts.lineHeight >> 1) + Fonts.lineHeight * 2 + 2, 0);
			graphics.drawString(this.okText, 0, 320 - Fonts.lineHeight, 0);
			graphics.drawString(this.exitText, 240 - Fonts.cjkCharWidth * 2, 320 - Fonts.lineHeight, 0);
			break;
		}
		}
	}

	private void loadBackground() {
		try {
			// If loading fails, the exception is only printed and backgroundImage stays null.
			this.backgroundImage = Image.createImage("/last.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
