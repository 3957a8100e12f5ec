/*
 * Draws the opening screen in two stages chosen by state, which the canvas sets. State 0 shows a
 * title image centered on black with a prompt image at the bottom left. State 1 shows a full
 * background with three logo slots, animated by frame. frame grows by one on each render in both
 * states; the canvas resets it to 0 on entering state 1 and moves on to the menu from frame 32.
 * Images are loaded once in the constructor and dropped by releaseImages.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen2 {
	
	private Image titleImage;
	private Image soundPromptImage;
	private Image[] logoImages;
	private Image backgroundImage;
	public byte state;
	/**
	 * Left x of each of the three logo slots, 71 pixels apart, and the top y they share.
	 */
	private int leftX;
	private int centerX;
	private int rightX;
	private int logoY;
	public int frame;

	public SplashScreen2() {
		this.logoImages = new Image[8];
		this.state = 0;
		this.leftX = 24;
		this.centerX = 95;
		this.rightX = 166;
		this.logoY = 130;
		this.frame = 0;
		this.loadImages();
	}

	public final void render(final Graphics graphics) {
		if (this.state == 0) {
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);
			// Centers the title: x = (240 - width) >> 1, y = (320 - height) >> 1.
			graphics.drawImage(this.titleImage, 240 - this.titleImage.getWidth() >> 1, 320 - this.titleImage.getHeight() >> 1, 0);
			graphics.drawImage(this.soundPromptImage, 0, 320 - this.soundPromptImage.getHeight(), 0);
		} else {
			graphics.drawImage(this.backgroundImage, 0, 0, 0);
			// Frames 0 to 9 show images 2, 0 and 1 in the left, center and right slots.
			if (this.frame < 10) {
				graphics.drawImage(this.logoImages[2], this.leftX, this.logoY, 0);
				graphics.drawImage(this.logoImages[0], this.centerX, this.logoY, 0);
				graphics.drawImage(this.logoImages[1], this.rightX, this.logoY, 0);
			} else if (this.frame < 15) {
				// Only on frame 10 is image 5 drawn in all three slots first, under the flicker
				// images.
				if (this.frame == 10) {
					graphics.drawImage(this.logoImages[5], this.leftX, this.logoY, 0);
					graphics.drawImage(this.logoImages[5], this.centerX, this.logoY, 0);
					graphics.drawImage(this.logoImages[5], this.rightX, this.logoY, 0);
				}
				// Left and right use the parity of frame and center the opposite one. At frame 11
				// the slots show 7, 6, 7; at frame 12 they show 6, 7, 6.
				graphics.drawImage(this.logoImages[6 + this.frame % 2], this.leftX, this.logoY, 0);
				graphics.drawImage(this.logoImages[6 + (this.frame + 1) % 2], this.centerX, this.logoY, 0);
				graphics.drawImage(this.logoImages[6 + (this.frame + 2) % 2], this.rightX, this.logoY, 0);
			} else if (this.frame < 20) {
				// From frame 15 the left slot settles on image 4, from 20 the center on 2, and
				// from 25 the right on 3. Frames 30 and later draw the same picture as 25 to 29.
				graphics.drawImage(this.logoImages[4], this.leftX, this.logoY, 0);
				graphics.drawImage(this.logoImages[6 + (this.frame + 1) % 2], this.centerX, this.logoY, 0);
				graphics.drawImage(this.logoImages[6 + (this.frame + 2) % 2], this.rightX, this.logoY, 0);
			} else if (this.frame < 25) {
				graphics.drawImage(this.logoImages[4], this.leftX, this.logoY, 0);
				graphics.drawImage(this.logoImages[2], this.centerX, this.logoY, 0);
				graphics.drawImage(this.logoImages[6 + (this.frame + 2) % 2], this.rightX, this.logoY, 0);
			} else if (this.frame < 30) {
				graphics.drawImage(this.logoImages[4], this.leftX, this.logoY, 0);
				graphics.drawImage(this.logoImages[2], this.centerX, this.logoY, 0);
				graphics.drawImage(this.logoImages[3], this.rightX, this.logoY, 0);
			} else {
				graphics.drawImage(this.logoImages[4], this.leftX, this.logoY, 0);
				graphics.drawImage(this.logoImages[2], this.centerX, this.logoY, 0);
				graphics.drawImage(this.logoImages[3], this.rightX, this.logoY, 0);
			}
		}
		++this.frame;
	}

	private void loadImages() {
		try {
			this.titleImage = Image.createImage("/xuanc.png");
			this.soundPromptImage = Image.createImage("/soundask.png");
			// /logo0.png to /logo7.png fill the eight slots in order.
			for (int i = 0; i < this.logoImages.length; ++i) {
				this.logoImages[i] = Image.createImage("/logo" + i + ".png");
			}
			this.backgroundImage = Image.createImage("/bg.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Nulls every image and asks for a garbage collection. render draws these images, so it must
	 * not be called after this.
	 */
	public final void releaseImages() {
		this.titleImage = null;
		this.soundPromptImage = null;
		for (int i = 0; i < this.logoImages.length; ++i) {
			this.logoImages[i] = null;
		}
		this.backgroundImage = null;
		System.gc();
	}
}
