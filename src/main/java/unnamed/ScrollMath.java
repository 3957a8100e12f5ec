/*
 * clampScroll moves offset by delta and keeps it within 0..total-visible; with wrap, a forward
 * step from exactly total-visible returns 0 and a backward step from 0 returns total-visible.
 * Offset 8, delta 5, visible 4, total 10 yields 6.
 */
package unnamed;

public final class ScrollMath {

    public static final int clampScroll(
            boolean wrap, int offset, int delta, int visible, int total) {
        if (delta > 0) {
            // 到底后回到开头
            if (offset == total - visible && wrap) {
                return 0;
            }

        } else {
            if (delta >= 0) {
                return offset;
            }

            // 在开头时跳到末尾
            if (offset == 0 && wrap) {
                return total - visible;
            }
        }

        int result = offset + delta;
        if (result + visible >= total) {
            result = total - visible;
        }

        if (result < 0) {
            result = 0;
        }
        return result;
    }
}
