/*
 * Draws an animated menu on a fixed 240 by 320 area from images loaded at construction, with a
 * selection that wraps through ten bands. paint draws a background, one of four bands of image 6,
 * image 5, two halves of image 7 on either side of the menu strip, and band selected of image 4.
 * It then advances frame and offset, so each call moves the animation on. handleKey steps selected
 * up or down.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 菜单渲染器
public final class MenuRenderer {
    // 选中项索引
    public int selected;

    // 图片数组
    private Image[] images;

    // 当前帧
    public int frame;

    // 偏移量
    public int offset;

    // 分段数
    private int segments;

    // 计数器
    public int tick;

    public MenuRenderer() {
        this.images = new Image[10];
        this.selected = 0;
        this.segments = 10;
        loadImages();
    }

    public final void paint(Graphics graphics) {
        graphics.drawImage(images[3], 0, 0, 0);
        // x centres the image; y is (320 - h/4) >> 6 because minus binds before shift, so a
        // 160-tall image gives 280 >> 6 = 4.
        TextUtil.drawRegion(graphics, 240 - images[6].getWidth() >> 1, 320 - images[6].getHeight() / 4 >> 6, images[6].getWidth(), images[6].getHeight() / 4, images[6], 0, frame * images[6].getHeight() / 4);
        graphics.drawImage(images[5], 240 - images[5].getWidth() >> 1, 320 - images[5].getHeight() >> 2, 0);
        // y is 320 less two bands of image 4, so a 400-tall image gives 320 - 80 = 240, and the
        // left half moves further out as offset grows.
        TextUtil.drawRegion(graphics, (240 - images[4].getWidth() >> 1) - images[7].getWidth() / 2 - offset, 320 - images[4].getHeight() / this.segments - images[4].getHeight() / this.segments, images[7].getWidth() / 2, images[7].getHeight(), images[7], 0, 0);
        TextUtil.drawRegion(graphics, (240 - images[4].getWidth() >> 1) + images[4].getWidth() + offset, 320 - images[4].getHeight() / this.segments - images[4].getHeight() / this.segments, images[7].getWidth() / 2, images[7].getHeight(), images[7], images[7].getWidth() / 2, 0);
        TextUtil.drawRegion(graphics, 240 - images[4].getWidth() >> 1, 320 - images[4].getHeight() / this.segments - images[4].getHeight() / this.segments, images[4].getWidth(), images[4].getHeight() / this.segments, images[4], 0, this.selected * images[4].getHeight() / this.segments);
        ++this.tick;
        // frame steps through 0 to 3 on every third tick; once it reaches 3 it resets to 0 on the
        // next paint.
        if (this.frame < 3 && this.tick % 3 == 0) {
            ++this.frame;
        } else if (this.frame >= 3) {
            this.frame = 0;
        }

        // offset climbs from 0 to 10 and then snaps back to 0, moving both halves out and back.
        if (this.offset < 10) {
            ++this.offset;
        } else {
            this.offset = 0;
        }

    }

    public final void handleKey(int keyState) {
        if (keyState == 8) {
            --this.selected;
            // Key 8 at band 0 wraps to band 9, and key 9 at band 9 wraps to 0.
            if (this.selected == -1) {
                this.selected = this.segments - 1;
            }
        } else if (keyState == 9) {
            ++this.selected;
            if (this.selected == this.segments) {
                this.selected = 0;
            }
        }

    }

    private void loadImages() {
        try {
            this.images[0] = Image.createImage("/UI/outgame.png");
            this.images[1] = Image.createImage("/UI/yes.png");
            this.images[2] = Image.createImage("/UI/no.png");
            this.images[3] = Image.createImage("/UI/back0.png");
            this.images[4] = Image.createImage("/UI/menu.png");
            this.images[5] = Image.createImage("/UI/ziti.png");
            this.images[6] = Image.createImage("/UI/fire.png");
            this.images[7] = Image.createImage("/UI/boutl.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * paint reads slots 3 to 7, so it must not run after this call until the images are loaded
     * again.
     */
    public final void releaseImages() {
        this.images[0] = null;
        this.images[1] = null;
        this.images[2] = null;
        this.images[3] = null;
        this.images[4] = null;
        this.images[5] = null;
        this.images[6] = null;
        this.images[7] = null;
    }

}
