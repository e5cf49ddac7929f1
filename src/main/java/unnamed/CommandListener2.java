/*
 * Callback that receives a chosen menu command as its label text, which is how OptionMenu passes
 * it.
 */
package unnamed;

public interface CommandListener2 {
    void onCommand(String command);
}
