/*
 * Turns a player's movement vector into a direction code and queues a move of the block for the
 * dispatcher to run.
 */
package unnamed;

public class GameController extends MessageDispatcher {
    
    public GameController (final GameHandler handler, final Listener listener) {
        super (handler, listener);
    }
    
    public final Game getGame () {
        return (Game) super.getHandler ();
    }
    
    public final int startMove (final MovableBlock block, final int movementX, 
                                final int movementY) {        
        int initialDirection = -1; // No movement
        // Horizontal movement wins over vertical: (3, -2) gives 2 (right) and (0, -1) gives 3
        // (up). With no movement nothing is queued and -1 is returned.
        if (movementX != 0 || movementY != 0) {
            if (movementX > 0) initialDirection = 2;                        
            else if (movementX < 0) initialDirection = 1;            
            else if (movementY < 0) initialDirection = 3;
            else if (movementY > 0) initialDirection = 4;
            enqueue (new ComboSequencer (block, new int[] { initialDirection }, false));
        }
        return initialDirection;
    }
    
}
