package unnamed;

/**
 * SKELETON - to be written.
 */
public final class TextItem2 extends TextItem {

    public TextItem2(int color, Icon icon) {
        this.color = color;
        this.icon = icon;
    }
}
