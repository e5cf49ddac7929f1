package unnamed;

import java.util.TimerTask;

public final class UpdateTask extends TimerTask {

    public BoardEvent event;
    public EventScheduler scheduler;
        
    public UpdateTask (final BoardEvent event, final EventScheduler scheduler) {
        this.event = event;
        this.scheduler = scheduler;
    }
    
    public final void run () {
        if (event.update ()) {
            this.cancel ();        
            scheduler.notifyEvent (event, true);
        } else scheduler.notifyEvent (event, false);
    }
}
