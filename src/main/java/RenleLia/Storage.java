/*
 * Keeps one string per key, each in its own record store and always in record 1. load reads that
 * record back, or gives an empty string when the store is empty or any call fails. save overwrites
 * record 1, or adds it on first use.
 */
package RenleLia;

import javax.microedition.rms.RecordStore;

/**
 * Saved strings, one record store a key, so a value outlives a restart.
 */
final class Storage {

    /**
     * Gives "" when the key was never saved.
     */
    static String load(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            String value = "";
            if (store.getNumRecords() > 0) {
                // A new store numbers its first added record 1, so this is the record that save
                // wrote; the bytes are decoded with the platform's default encoding, the same one
                // getBytes used.
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            return "";
        }
    }

    static void save(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Storage " + e);
        }
    }
}
