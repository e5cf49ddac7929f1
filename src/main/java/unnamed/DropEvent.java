package unnamed;

import java.util.Vector;

/**
 * The drop of a piece: tiles fall, each group of three or more equal numbers
 * flashes and becomes one tile of the next number, and so on until nothing moves.
 * Reports each merge with code 1 (a Match) and the cells that got a new number
 * with code 2 (a Cell[]).
 */
public final class DropEvent extends BoardEvent {

    public Board board;
    public GravityEvent gravity;
    /** the groups (Cell[]) flashing before they merge */
    public Vector groups = new Vector ();

    public DropEvent (final Board board) {
        this.board = board;
        // The drop begins with gravity; the board's merges wait until the tiles stop.
        this.gravity = new GravityEvent (board, true, 1);
    }

    public final boolean update () {
        if (groups.isEmpty ()) {
            // Once gravity stops, the board is searched for groups; if none are found, the drop is
            // over.
            if (!gravity.update ()) {
                return false;
            }
            findGroups ();
            // After a merge, groups is empty again, so the next calls rerun gravity and search
            // again: merges chain until nothing moves.
            return groups.isEmpty ();
        }
        boolean flashing = false;
        for (int i = 0; i < groups.size (); i++) {
            final Cell[] group = (Cell[]) groups.elementAt (i);
            for (int j = 0; j < group.length; j++) {
                flashing |= group[j].advanceFlash ();
            }
        }
        // The merge waits until every cell in every group has stopped flashing.
        if (!flashing) {
            merge ();
        }
        return false;
    }

    private void findGroups () {
        final Vector seen = new Vector ();
        for (int row = 0; row < board.getRows (); row++) {
            for (int col = 0; col < board.getCols (); col++) {
                final Cell cell = board.cellAt (row, col);
                // The seen list makes each group get found once, not once per cell.
                if (cell.isEmpty () || seen.contains (cell)) {
                    continue;
                }
                final Cell[] group = cell.findGroup (true, true);
                // Groups of one or two are also marked seen, so they are not searched again, but
                // they don't flash.
                for (int i = 0; i < group.length; i++) {
                    seen.addElement (group[i]);
                    if (group.length >= 3) {
                        group[i].setFlashing (true);
                    }
                }
                if (group.length >= 3) {
                    groups.addElement (group);
                }
            }
        }
    }

    /** Each group becomes one tile of the next number, in its lowest cell. */
    private void merge () {
        // One changed cell per group, at the same index as its group.
        final Cell[] changed = new Cell[groups.size ()];
        for (int i = 0; i < groups.size (); i++) {
            final Cell[] group = (Cell[]) groups.elementAt (i);
            final int value = group[0].getTile ().value;
            Cell target = group[0];
            for (int j = 0; j < group.length; j++) {
                // The target is the cell with the greatest row, the lowest on screen; on a tie the
                // earlier one stays.
                if (group[j].getRow () > target.getRow ()) {
                    target = group[j];
                }
                group[j].setFlashing (false);
                group[j].clear ();
            }
            // Example: three 4s clear, and the lowest of their cells becomes a 5.
            target.getTile ().value = value + 1;
            changed[i] = target;
        }
        // The changed cells are reported before the matches, one Match per group.
        dispatch (2, changed);
        for (int i = 0; i < groups.size (); i++) {
            dispatch (1, new Match (((Cell[]) groups.elementAt (i)).length));
        }
        // Emptied so the next update runs gravity again.
        groups.removeAllElements ();
    }
}
