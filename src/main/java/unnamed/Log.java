package unnamed;

public final class Log {
   public static boolean debugEnabled = false;

   static {
       new StringBuffer();
   }

    public static void log(String message) {
    }
}
