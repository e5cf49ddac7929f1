/*
 * Runs board events on a repeating timer and reports each tick back through the event's dispatch
 * methods, passing the game as the payload.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public class EventScheduler {

    public GameHandler game;
    
    public void notifyEvent (final BoardEvent event, final boolean finished) {
        // Completion is reported before the update, so the dispatcher has already taken its next
        // message when BOARD_UPDATED is routed.
        if (finished) event.dispatch (Message.MOVE_COMPLETED);
        event.dispatch (BoardEvent.BOARD_UPDATED, game);
    }
    
    public EventScheduler (final GameHandler game) {
        this.game = game;
    }
    
    public void schedule (final BoardEvent event) {        
        final TimerTask eventTask = new UpdateTask (event, this);
        final Timer timer = TimerProvider.getTimer ();
        // First update after 50 ms, then every 50 ms until the task stops itself.
        timer.schedule (eventTask, 50L, 50L);
    }
    
}
