/*
 * Process-wide settings singleton, loaded once from the SETTINGS record store when the class
 * initializes. It is written back on each new best score and on each sound change. The record
 * holds soundOn, bestScore, bestLevel as one byte and reserved, ten bytes in all. A missing or
 * empty record leaves the defaults of sound on and best score zero.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameSettings {
    public boolean soundOn = true;
    public int bestScore = 0;
    /**
     * Stored as one byte, so only values from -128 to 127 read back unchanged.
     */
    public int bestLevel;
    public int reserved;
    public static GameSettings instance;
    public static String settingsKey = "SETTINGS";

    static {
        byte[] data;
        if (instance == null && (data = RecordStoreUtil.readRecord(settingsKey)) != null && data.length > 0) {
            instance = new GameSettings();
            if (data != null) {
                // If reading stops early, the fields already read keep their values and the rest
                // stay at their defaults.
                try {
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
                    instance.soundOn = dis.readBoolean();
                    instance.bestScore = dis.readInt();
                    instance.bestLevel = dis.readByte();
                    instance.reserved = dis.readInt();
                } catch (IOException e) {
                } catch (Exception e) {
                }
            }
        }

        if (instance == null) {
            instance = new GameSettings();
            System.out.println("GameSettings NOT FOUND");
        }
    }

    private GameSettings() {
    }

    private byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeBoolean(this.soundOn);
            dos.writeInt(this.bestScore);
            dos.writeByte(this.bestLevel);
            dos.writeInt(this.reserved);
            dos.close();
        } catch (IOException ex) {
            System.out.println("GameSettings.toBytes() " + ex + " " + ex.getMessage());
        }

        return baos.toByteArray();
    }

    public static void save() {
        byte[] data = instance.toBytes();
        RecordStoreUtil.writeRecord(settingsKey, data);
    }

    public static boolean isSoundOn() {
        return instance.soundOn;
    }

    public static void setSound(boolean soundOn) {
        System.out.println("GameSettings.setSound() " + soundOn);
        instance.soundOn = soundOn;
        // Playing the sound and saving both happen on a new thread, after the flag is already set
        // here.
        SoundThread thread = new SoundThread(soundOn);
        thread.start();
    }

    public static boolean submitScore(int level, int score) {
        // Ties count as a new best, so an equal score replaces the stored level. Only a new best
        // is saved.
        if (instance.bestScore <= score) {
            instance.bestScore = score;
            instance.bestLevel = level;
            save();
            return true;
        } else {
            return false;
        }
    }

    public static int getBestScore() {
        return instance.bestScore;
    }
}
