/*
 * Timer task that advances one board event per tick and reports each tick's result to the
 * scheduler.
 */
package unnamed;

import java.util.TimerTask;

public final class UpdateTask extends TimerTask {

    public BoardEvent event;
    public EventScheduler scheduler;
    /* cancel () does not stop a repeating task under MicroEmulator */
    public boolean done;
        
    public UpdateTask (final BoardEvent event, final EventScheduler scheduler) {
        this.event = event;
        this.scheduler = scheduler;
    }
    
    public final void run () {
        if (done) return;
        // A true result ends the event: later runs return at once and the scheduler reports
        // completion. A false result reports an intermediate update.
        if (event.update ()) {
            done = true;
            this.cancel ();        
            scheduler.notifyEvent (event, true);
        } else scheduler.notifyEvent (event, false);
    }
}
