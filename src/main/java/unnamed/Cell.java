/*
 * Holds one grid position's tile plus that position's animation state: slide counters with a
 * direction, and a flash step for fading out. move and moveIntoEmpty swap tiles with a neighbour
 * and mark the receiving cell as mid-slide; move also marks this cell when the neighbour held a
 * tile. advance steps the counters until they settle, and getOffsetX/Y turn an unsettled counter
 * into a drawing offset. Tiles travel between cells, while row, column and animation fields stay
 * with the cell. findGroup collects same-valued cells reachable through straight runs from this
 * cell.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class Cell {
    
    /**
     * Shared by all cells and seeded once from the clock when the class is loaded.
     */
    public static Random random = new Random ();
    static {         
        random.setSeed (System.currentTimeMillis ());
    }
        
    public int row = -1;
    public int col = -1;
    public Board board;
    public Tile tile;
    
    /* slide counters (count states) */
    public int slideX = 2; 
    public int slideY = 2; 
    /** 
     * direction of the last move: 1 = left, 2 = right, 3 = up, 4 = down
     */
    public int direction; 
         
    /* Fade/disappear flag */
    public boolean flashing = false; 
    /**
     * 4 is the last step, where fadeValue returns 0 and advanceFlash reports the flash as over;
     * setFlashing(true) restarts it at 0.
     */
    public int flashStep = 4;
    
    public Cell (final Board board, final int row, final int col) {
	this.board = board;
        this.row = row;
        this.col = col;
	tile = new Tile ();
    }
    
    public final int getRow () {
        return row;
    }
    
    public final int getCol () {
        return col;
    }
    
    public final Tile getTile () {
        return tile;
    }
    
    /**
     * Pixel size taken from the board, or 0 when the cell has no board, which makes the slide
     * offsets 0.
     */
    private int cellHeight () {
        return board == null ? 0 : board.getCellSize ();
    }
    
    private int cellWidth () {
        return board == null ? 0 : board.getCellStride ();
    }
    
    /**
     * Uses the same codes as direction. Returns null past an edge because cellAt does, and throws
     * for any other code.
     */
    private Cell neighbor (final int dir) {
            
        switch (dir) {
            case 1:
                return board.cellAt (row, col - 1);
            case 2:
                return board.cellAt (row, col + 1);
            case 3:
                return board.cellAt (row - 1, col);
            case 4:
                return board.cellAt (row + 1, col);                        
            default:
                throw new IllegalArgumentException ("Invalid Direction");
        }
    }
    
    /** Returns a group of connected cells. */
    public final Cell[] findGroup (final boolean horizontal, 
                                   final boolean vertical) {
        
        // The starting cell goes in first, so the searches never add it again.
        final Vector itemsFound = new Vector ();        
        itemsFound.addElement (this);
        collect (itemsFound, this, true, true);
        final Cell[] assignedItems = 
                new Cell[itemsFound.size ()];
        itemsFound.copyInto (assignedItems);
        return assignedItems;        
    }
    
    /**
     * Every comparison is against this cell's tile, not against the tile of the cell being scanned
     * from. The group is therefore all cells of the starting value that can be reached by straight
     * runs. Returns whether any new cell was added.
     */
    private boolean collect (final Vector itemsFound, final Cell cell, 
                            final boolean horizontal, final boolean vertical) {
        
        Cell next = null;
        boolean found = false;
        if (horizontal) {
            /* check left */
            next = cell.neighbor (1);
            // A run ends at the edge, at a different value, or at a cell already listed. That last
            // test also keeps the recursion from looping.
            while (next != null && 
                   next.tile.equals (tile) && 
                   !itemsFound.contains (next)) {

		if (!itemsFound.contains (next)) {
                    itemsFound.addElement (next);
                    found = true;
                }
                if (vertical) {
                    // Each new cell is searched from in all four directions, so side branches are
                    // included; e.g. equal tiles at (0,0), (0,1) and (1,1) are all found from
                    // (0,0), the last one through the search from (0,1).
                    collect (itemsFound, next, true, true);
                }
                next = next.neighbor (1);
            }
            /* then right */
            next = cell.neighbor (2);                        
            while (next != null && 
                   next.tile.equals (tile) && 
                   !itemsFound.contains (next)) {
                
                if (!itemsFound.contains (next)) {
                    itemsFound.addElement (next);
                    found = true;
                }
                if (vertical) {
                    collect (itemsFound, next, true, true);
                } 
                next = next.neighbor (2);
            }
        }
        if (vertical) {        
            /* then top */
            next = cell.neighbor (3);            
            while (next != null && 
                   next.tile.equals (tile) && 
                   !itemsFound.contains (next)) {
                
                if (!itemsFound.contains (next)) {
                    itemsFound.addElement (next);
                    found = true;
                }                        
                if (horizontal) {
                    collect (itemsFound, next, true, true);
                } 
                next = next.neighbor (3);
            }
            /* then bottom */
            next = cell.neighbor (4);
            while (next != null && 
                   next.tile.equals (tile) && 
                   !itemsFound.contains (next)) {

		if (!itemsFound.contains (next)) {
                    itemsFound.addElement (next);
                    found = true;
                }
                if (horizontal) {
                    collect (itemsFound, next, true, true);
                } 
                next = next.neighbor (4);
            }
        }
        return found;
    }
        
    /**
     * Edge test only; the neighbour's tile is not examined. Unknown codes return false, so move
     * and moveIntoEmpty leave the board unchanged for them.
     */
    private boolean canMove (final int dir) {
        switch (dir) {
            case 1:
                return col > 0;
            case 2:
                return col < board.getCols () - 1;
            case 3:
                return row > 0;
            case 4:
                return row < board.getRows () - 1;
            default:
                return false;
        }
    }
    
    /** 
     * Moves the contents of this cell to the specified 
     * direction, regardless its value 
     */
    public final Cell move (final int dir, final boolean itemFalls) {
                
        // The tiles are swapped whatever the neighbour holds; canMove ensures neighbor returns a
        // cell here.
        if (canMove (dir)) {
            final Cell nextCell = neighbor (dir);
            final Tile tile = nextCell.tile;
            nextCell.tile = this.tile;
            this.tile = tile;
            if (itemFalls) {                
                // The cell that now holds this cell's former tile slides in the move direction.
                setDirection (nextCell, dir, false);
                /* neighbor may have beed empty, so check */
                if (!this.tile.isEmpty ()) { 
                    setDirection (this, dir, true);                
                }
            }
            // Returns the cell the tile went to, or this cell when the edge blocks the move, so
            // callers can tell whether anything moved.
            return nextCell;
        }
        return this;
        
    }
    
    /** Moves the contents of this cell to the specified direction, if 
    *  the neighbor there is empty.  */
    public final Cell moveIntoEmpty (final int dir, final boolean itemFalls) {
        
        // Unlike move, an occupied neighbour leaves both tiles in place and returns this cell;
        // GravityEvent compares the result with the cell to detect movement.
        if (canMove (dir)) {
            final Cell nextCell = neighbor (dir);
            if (nextCell.tile.isEmpty ()) {
                final Tile tile = nextCell.tile;
                nextCell.tile = this.tile;
                this.tile = tile;
                setDirection (nextCell, dir, false); 
                return nextCell;
            }
        }
        return this;
    }
    
    /** 
      * when swapping direction, only the direction of 
      * the 'fallen' item is set 
      */
    private static void setDirection (final Cell cell, int dir, final boolean isSwapped) {
        
        /* empty cells keep their state */
        if (cell.tile.isEmpty ()) return;
        
        /* a swapped tile moves the opposite way */
        if (isSwapped) {
            if (dir == 1) {
                dir = 2;
            } else if (dir == 2) {
                dir = 1;
            } else if (dir == 3) {
                dir = 4;
            } else if (dir == 4) {
                dir = 3;
            }
        }
        // getOffsetX/Y read this direction to choose the sign of the offset.
        cell.direction = dir;
         
        // A counter of 1 marks the cell as mid-slide on that axis; one call to advance brings it
        // back to the settled value 2.
        if (dir == 1 || dir == 2) {
            cell.slideX = 1;
        } else {
            cell.slideY = 1;
        }
    }
    
    /**
     * Picks an index uniformly from the whole array, so a value listed twice is twice as likely;
     * an empty array makes nextInt throw.
     */
    public final void randomizeTile (final int [] colorSequence) {
        /* pick a random value of the sequence */        
        final int newValue = 
                colorSequence [Cell.random.nextInt (colorSequence.length)]; 
        tile.value = newValue;        
    }
    
    /* to disappear */
    
    public final void setFlashing (final boolean flash) {
        flashing = flash;
        // Only turning the flash on resets the step; turning it off keeps the step but makes
        // fadeValue return its input unchanged.
        if (flash == true) flashStep = 0;
    }    
        
    /** Advances the flash step by one. Returns whether flash is still in progress. */    
    public final boolean advanceFlash () {
        // Counts from 0 to 4 and then stays at 4, returning false from then on.
        if (flashStep < 4) {
            flashStep++;
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * While flashing, each step takes off another fifth of the original value; e.g. 100 gives 80
     * at step 0, 40 at step 2 and 0 at step 4.
     */
    public final int fadeValue (final int old) {        
        if (!flashing) return old;
        switch (flashStep) {
            case 0:
                return (int) (old * 0.8);
            case 1:
                return (int) (old * 0.6);
            case 2:
                return (int) (old * 0.4);
            case 3:
                return (int) (old * 0.2);
            case 4:
                return 0;
        }
        return old;
    }           
    
    /**
     * Only slideY of 1 gives an offset. With cell height 20 it is -20 + 10 = -10, flipped to 10
     * unless the direction is 4 (down), so the tile is drawn half a cell back toward where it came
     * from.
     */
    public final int getOffsetY () {        
        if (slideY < 2 && slideY > 0) {
            double offset = (double) cellHeight() / 2;
            return (int) (-cellHeight () + offset * slideY) 
                     * (direction != 4 ? -1 : 1);
        } else return 0;
    }
    
    /**
     * Same scheme as getOffsetY; here 2 (right) is the direction that keeps the negative offset.
     */
    public final int getOffsetX () {
        if (slideX < 2 && slideX > 0) {
            double offset = (double) cellWidth () / 2;
            return (int) (-cellWidth () + offset * slideX) 
                     * (direction != 2 ? -1 : 1);
        } else return 0;
    }   
    
    /**
     * Moves each unsettled counter one step toward 2; on a settled cell nothing changes.
     */
    public final void advance (final boolean pullLeft, final boolean pullUp) {        
        if (pullLeft && slideX < 2) {
            slideX++;        
        }
        if (pullUp && slideY < 2) {
            slideY++;
        }
    }
    
    public final boolean isXSettled () {
        if (slideX == 2) return true;
        else return false;
    }
    
    public final boolean isYSettled () {
        if (slideY == 2) return true;
        else return false;
    }
    
    public final boolean isSettled () {
        if (isXSettled () && isYSettled ()) return true;
        else return false;       
    }
    
    public final boolean isEmpty () {
        return tile.isEmpty ();
    }
    
    public final void clear () {
        // -1 is the value Tile treats as empty.
        tile.value = -1;
    }
    
    /** checks whether this cell has the same position */
    public final boolean equals (final Object object) {
        // Equality is by grid position only, ignoring tile and animation state; Vector.contains in
        // collect relies on this.
        final Cell objectCell = (Cell )object;
        if (objectCell.row == row && objectCell.col == col) {
            return true;
        } else return false;
    }   
    
}
