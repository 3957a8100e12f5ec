package unnamed;

/**
 * Receives a widget's action: the widget itself and its key or index code.
 */
public interface ActionListener {

    /**
     * ArenaScreen reads code as the index of the chosen list item.
     */
    void onAction(Object source, int code);
}
