/*
 * Stores one byte array per name, with each name being its own RMS record store. writeRecord adds
 * the new record and then deletes every other record, so the store keeps a single record;
 * readRecord returns the first record it finds. Every opened store is closed in a finally block,
 * and errors are turned into a false or null result.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordStoreUtil {
    /**
     * Store name for the saved game.
     */
    public static String saveName = "GAME_DATA";

    // Replaces the store's contents with a single record, returning whether it was written
    // (a failed write keeps the old record); null data deletes the store
    public static boolean writeRecord(String recordName, byte[] data) {
        RecordStore rs = null;
        boolean written = false;
        // Deleting returns false even when it succeeds, and a missing store is ignored.
        if (data == null) {
            System.out.println("Deleting: " + recordName);

            try {
                RecordStore.deleteRecordStore(recordName);
            } catch (Exception e) {
            }

        } else {
            try {
                rs = RecordStore.openRecordStore(recordName, true);
                int added = rs.addRecord(data, 0, data.length);
                // written becomes true only after all other records are deleted. An error while
                // deleting therefore returns false even though the new record was already added.
                RecordEnumeration re = rs.enumerateRecords(null, null, false);

                while(re.hasNextElement()) {
                    int id = re.nextRecordId();
                    if (id != added) {
                        rs.deleteRecord(id);
                    }
                }
                written = true;
            } catch (RecordStoreFullException e) {
            } catch (RecordStoreNotFoundException e) {
            } catch (RecordStoreException e) {
            } catch (Exception e) {
            } finally {
                if (rs != null) {
                    try {
                        rs.closeRecordStore();
                    } catch (Exception e) {
                    }
                }

            }

        }
        return written;
    }

    public static byte[] readRecord(String recordName) {
        RecordStore rs = null;

        byte[] data;
        try {
            // Opening without create sends a missing store to the not-found handler, which returns
            // null.
            rs = RecordStore.openRecordStore(recordName, false);
            int id = -1;

            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            if (re.hasNextElement()) {
                id = re.nextRecordId();
                System.out.println(recordName + " RecordStoreUtil.readRecord() " + id);
            }

            // An empty store has no record id, so it also yields null.
            if (id == -1) {
                return null;
            }

            data = rs.getRecord(id);
        } catch (RecordStoreFullException e) {
            return null;
        } catch (RecordStoreNotFoundException e) {
            data = null;
            return data;
        } catch (RecordStoreException e) {
            data = null;
            return data;
        } catch (Exception e) {
            data = null;
            return data;
        } finally {
            // Runs on every path, including the early null returns.
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                }
            }

        }

        return data;
    }
}
