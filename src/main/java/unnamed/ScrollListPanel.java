/*
 * Adds nothing to ListPanel; its body is empty.
 */
package unnamed;

public class ScrollListPanel extends ListPanel {
}
