/*
 * Mutable holder for a single string value that starts empty.
 */
package unnamed;

public final class TextHolder {

   public String value = "";
}
