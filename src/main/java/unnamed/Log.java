/*
 * Holds a debug flag and a logging method that discards every message.
 */
package unnamed;

public final class Log {
   public static boolean debugEnabled = false;

    public static void log(String message) {
    }
}
