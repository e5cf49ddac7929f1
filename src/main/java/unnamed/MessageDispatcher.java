/*
 * Feeds queued messages to a state handler and relays results to a listener. enqueue appends a
 * message and calls processNext, which takes the head, makes this dispatcher its owner and hands
 * it to the handler. The message later calls handleCode to report a result and pull the next
 * message, and routeEvent for events. Once the handler reports done, no further messages are
 * taken.
 */
package unnamed;

import java.util.Vector;

public class MessageDispatcher {
    public Vector queue = new Vector ();
    public StateHandler handler;
    public Message current;

    /** Set once the handler reports that it is done */
    public boolean handlerDone;
    public Listener listener;        
    
    /**
      * Handles a code reported by a message and processes the next one
      */        
    public void handleCode (final Message msg, final int code) {
        if (code == Message.INVALID_MOVE) {
            /* invalid moves are not reported */
        } else if (code == Message.MOVE_NOT_HANDLED) {
            /* unhandled moves are not reported */
        } else if (code == Message.MOVE_COMPLETED) {
            listener.onMessage (msg); 
        }       
        current = null;
        // isDone is polled after each reported code until it first returns true; onFinished then
        // fires once, and the latched flag stops all later processing.
        if (!handlerDone) { 
            handlerDone = handler.isDone ();
            if (handlerDone) {
                listener.onFinished ();
            }
        }
        processNext ();
    }
    
   
    public void routeEvent (final Message msg, final int eventCode, 
                               final Object o) {
        handler.handleEvent (msg, eventCode, o);    
        listener.onUpdate ();        
    }   
 
    public MessageDispatcher (StateHandler stateHandler, Listener listener) {
        this.handler = stateHandler;        
        this.listener = listener;
        // Registers this dispatcher with the handler so the handler's sendEvent calls reach
        // forwardCode.
        handler.setMachine (this);
    }
    
    public StateHandler getHandler () {
        return handler;
    }    
    
    /**
      * Inserts a message into the queue
      */        
    public void enqueue (final Message msg) {
        synchronized (this) {
            queue.addElement (msg);
        }
        processNext ();
    }
    
    private void processNext () { 
        if (handlerDone) return;
        final Message msg;
        // Only queue access is locked; the handler runs outside the lock.
        synchronized (this) {
            if (queue.size () == 0) {
                return;          
            }
            msg = current = (Message) queue.elementAt (0);
            queue.removeElementAt (0);
        }
        if (handlerDone) return; 
        msg.setOwner (this);
        handler.handle (msg);
    }
    
    void forwardCode (final StateHandler sender, final int code, final Object o) {
        listener.onCode (code);
    }
    
}
