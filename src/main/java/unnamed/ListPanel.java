/*
 * Adds nothing to ScrollList; screens use it as their list type.
 */
package unnamed;

public class ListPanel extends ScrollList {
}
