/*
 * Keeps the per-level array as consecutive big-endian ints in a single record, and each call opens
 * and closes the store itself. hasRecord lets a caller choose between loading the array and
 * starting from zeros.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved best move count per level (0 = not solved), kept as ints in record 1 of one record store.
 */
public final class RecordStore2 {

    private static final String NAME = "scores";

    public static final boolean hasRecord() {
        try {
            RecordStore store = RecordStore.openRecordStore(NAME, false);
            // Only the record count is checked; the record's length is never compared with the
            // size a caller will load.
            boolean has = store.getNumRecords() > 0;
            store.closeRecordStore();
            return has;
        } catch (Exception e) {
            // No store yet.
            return false;
        }
    }

    /**
     * On any failure, such as a missing store or a record holding fewer than n ints so that
     * readInt reaches the end, the entries not yet read stay 0.
     */
    public static final int[] loadArray(int n) {
        int[] values = new int[n];
        try {
            RecordStore store = RecordStore.openRecordStore(NAME, false);
            // Record IDs start at 1, and saveArray only ever writes this one record.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            for (int i = 0; i < n; i++) {
                values[i] = in.readInt();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public static final void saveArray(int[] values) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            // Each int takes 4 bytes, so the 33 levels give a record of 132 bytes.
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(NAME, true);
            // The first save adds record 1; later saves replace its data whole, so a shorter array
            // leaves none of the old bytes behind.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
