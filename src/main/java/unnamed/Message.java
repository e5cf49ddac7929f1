/*
 * Base for queued messages: once a dispatcher sets itself as owner, the message reports its result
 * codes and events back to it.
 */
package unnamed;

public class Message {
    
    /**
     * Codes are String hash values, which String.hashCode fixes for every run.
     */
    public final static int MOVE_COMPLETED =  "MOVE_COMPLETED".hashCode (); 
    public final static int MOVE_NOT_HANDLED = "MOVE_NOT_HANDLED".hashCode ();
    public final static int INVALID_MOVE = "INVALID_MOVE".hashCode ();    
    public static int NOT_HANDLED = "NOT_HANDLED".hashCode (); 
                       
    public MessageDispatcher owner;
    final void setOwner (final MessageDispatcher m) {
        owner = m;
    }

    /**
     * Reports the code, then routes it as an event with no payload; without an owner, nothing
     * happens.
     */
    public final void dispatch (final int code) {
        /* dispatch to owner first */
        if (owner != null) owner.handleCode (this, code);       
        dispatch (code, null);
    }
    public final void dispatch (final int eventCode, final Object o) {
        if (owner != null) owner.routeEvent (this, eventCode, o);
    }    
    
}
