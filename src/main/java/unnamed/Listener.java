package unnamed;

/**
 * Callbacks for board events arrive on the timer thread that runs UpdateTask.
 */
public interface Listener {

    /** Current state is finished */
    void onFinished ();
    /** Game state has been updated */
    void onUpdate ();
    /** A completed move has been reported.
        User might react to it, e.g. allocate new piece */
    void onMessage (Message msg);
    /** An internal message (event) has arrived */
    void onCode (int code);
}
