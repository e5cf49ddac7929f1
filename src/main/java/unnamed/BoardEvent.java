/*
 * Message that changes the board step by step; update returns true once finished.
 */
package unnamed;

public abstract class BoardEvent extends Message {
    public final static int BOARD_UPDATED =  "BOARD_UPDATED".hashCode (); 
    public abstract boolean update ();
}
