/*
 * Connects board events to timed updates: every BoardEvent handed in is scheduled on the handler's
 * own EventScheduler, and isDone reports whatever setFinished last stored.
 */
package unnamed;

public class GameHandler extends StateHandler {
    
    public boolean finished;
    public Board board;    
    public EventScheduler scheduler;
    
    public GameHandler (final Board board) {
        this.board = board;
        this.scheduler = new EventScheduler (this);
    }
    
    public final Board getBoard () {
        return board;
    }
    
    public final void handle (final Message msg) {
        if (msg instanceof BoardEvent) {
            // Messages that are not BoardEvents get no handling here.
            scheduler.schedule ((BoardEvent) msg);
        }
    }
        
    public final void setFinished (final boolean _finished) {
        finished = _finished;
    }
    
    public final boolean isDone () {
        return finished;
    }
        
}
