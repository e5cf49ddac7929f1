/*
 * Base for the states a MessageDispatcher drives: a state takes messages, reports when it is done,
 * and can send codes back to the listener.
 */
package unnamed;

public abstract class StateHandler {        
    public MessageDispatcher machine;
    final void setMachine (final MessageDispatcher machine) {
        this.machine = machine;
    }
    public abstract void handle (Message msg);
    public abstract boolean isDone ();
    public void handleEvent (final Message msg, final int code, final Object o) { 
        /* default implementation does nothing */
    }
    /**
     * Needs a dispatcher to have attached itself in its constructor; until then machine is null.
     */
    protected final void sendEvent (final int code, final Object o) {
        machine.forwardCode (this, code, o);
    }
}
