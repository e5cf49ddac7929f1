/*
 * Drives falling through repeated update calls on the shared board and its cells, whose slide
 * counters pace the animation.
 */
package unnamed;

/**
 * Lets tiles fall into empty cells, one step per update.
 * update () returns true once nothing moves any more.
 */
public final class GravityEvent extends BoardEvent {
    
    public boolean animate = true;
    public int direction;
    
    public Board board;
    public Cell[][] cells;
    
    public GravityEvent (final Board board, 
                         final boolean animate, 
                         final int direction) {
        this.board = board;
        this.cells = board.getCells ();
        /* always animated, always dropping down */
        this.animate = true;
        this.direction = 1;
    }
  
    public final boolean update () {
                
        boolean anyDirty = false;
        
        // While any cell is still sliding, this tick only steps the counters and reports
        // unfinished, so each drop is drawn before the next one starts.
        if (!board.isIdle (true, true)) {
            board.advanceAll (true, true);
            return false;        
        }
        
        switch (direction) { 
            case 1:
            case 2:
            {
                /* drop every column down */
                if (direction == 1) { 
                    for (int column = 0; column < board.getCols (); column++) {
                        boolean dirty = false;
                        // Scans upward from the second-lowest row. The bottom row cannot fall, and
                        // a tile moved down lands in a row already visited, so no tile falls more
                        // than one row per tick. E.g. a tile in row 0 above two empty cells
                        // reaches row 2 after two drop ticks, with a settling tick in between.
                        for (int row = board.getRows () - 2; row >= 0; row--) {
                            final Cell cell = cells[row][column];
                            if (!cell.isEmpty ()) {
                                // Gravity direction 1 maps to Cell direction 4 (down);
                                // moveIntoEmpty returns a different cell only when the tile
                                // actually moved.
                                dirty |= (cell != cell.moveIntoEmpty (4, true));
                            }
                        }
                        if (dirty) anyDirty = true;
                    }
                }
                /* drop every column up */
                if (direction == 2) { 
                    for (int column = 0; column < board.getCols (); column++) {
                        boolean dirty = false;                
                        for (int row = 1; row < board.getRows (); row++) {
                            final Cell cell = cells[row][column];
                            if (!cell.isEmpty ()) {
                                dirty |= (cell != cell.moveIntoEmpty (3, true));
                            }
                        }
                        if (dirty) anyDirty = true;
                    }
                }				
                break;
            }
            case 3: 
            {
                /* in the right half, push the columns after the first empty one */                
                boolean scavenged = false;
                // k is half the column count rounded down; with 7 columns the scan covers columns
                // 4 to 6.
                int k = board.getCols () / 2;
                for (int column = board.getCols () - k; 
                     column < board.getCols (); column++) {
                    // Columns are tested only until the first empty one is found; every later
                    // column is then pushed.
                    if (!scavenged) { 
                        scavenged = isColumnClear (column);
                    } else {
                        anyDirty |= pushColumn (column, 1);
                    }
                }
                break;
            }
            case 4:
            {
                /* in the left half, push the columns before the first empty one */
                boolean scavenged = false;
                int k = board.getCols () / 2;
                // Scans from column k down to column 0, so columns left of the first empty one are
                // pushed right.
                for (int column = k;  column >= 0; column--) { 
                    if (!scavenged) { 
                        scavenged = isColumnClear (column);
                    } else {
                        anyDirty |= pushColumn (column, 2);
                    }
                }
                break;
            }                    
        }    
        // Finished only when a whole pass moved nothing.
        return !anyDirty;
    }
    
    /**
     * True when every cell of the column is empty.
     */
    private boolean isColumnClear (final int column) {
        for (int row = board.getRows () - 1; row >= 0; row--) {                            
            final Cell cell = cells [row][column];
            if (!cell.isEmpty ()) return false;
        }
        return true;
    }
    
    /**
     * Uses move, not moveIntoEmpty, so each tile swaps with its neighbour whatever that neighbour
     * holds, and any tile in the column counts as a change.
     */
    private boolean pushColumn (final int column, final int direction) {
        
        boolean anyDirty = false;
        for (int row = 0; row < board.getRows (); row++) {                            
            final Cell cell = cells [row][column];
            if (!cell.isEmpty ()) {
                cell.move (direction, animate);
                anyDirty = true;
            }                
        }
    
        return anyDirty;
    }
     
}
