package unnamed;

/**
 * SKELETON - to be written.
 */
public final class RecordStore2 {

    public static final boolean hasRecord() {
        return false;
    }

    public static final int[] loadArray(int n) {
        return new int[n];
    }

    public static final void saveArray(int[] values) {
    }
}
