/*
 * Moves the tiles of a rectangular group of cells across the board as one unit. row and col mark
 * the top-left cell and the spans give the size. tryMove checks that the strip of cells just
 * beyond the block's edge in the move direction is empty, then doMove shifts each tile one cell
 * with Cell.move and updates the position. The tiles live in the board's cells, and the block only
 * records where they are.
 */
package unnamed;

import java.util.Vector;

/**
 * A rectangular block that can be moved into open spaces around the board.
 */
public class MovableBlock {
    
    public int row;
    public int col;
    public int spanRows = 1;
    public int spanCols = 1;

    /** used to check board constraints */
    protected Board board;
        
    public MovableBlock (final Board board, final int row, 
                         final int col, final int height, final int width) {
        /* blocks always start in the top row and span 2x2 cells */
        this.row = 0;
        this.col = col;
        this.spanRows = 2;
        this.spanCols = 2;
        this.board = board;
    }

    /**
     * Last row inside the block; with the 2-row span the constructor sets, this is row + 1.
     */
    public final int getEndRow () {
        return row + spanRows - 1;
    }
    
    public final int getEndCol () {
        return col + spanCols - 1;
    }
    
    /**
     * Tests only the block's outer rows and columns against the board edge; tryMove checks tile
     * contents. Being private, this is the check this class calls even when a subclass declares
     * its own canShift.
     */
    private boolean canShift (final int dir) {
        switch (dir) { 
            case 1:
                return col > 0;
            case 2:
                return getEndCol () < board.getCols () - 1;
            case 3:
                return row > 0;
            case 4:
                return getEndRow () < board.getRows () - 1;
            default:
                return false;
        }
    }
    
    /**
     * Returns the cells whose tiles changed, or an empty Vector when the edge or an occupied cell
     * blocks the move. canShift runs first, so every cell tested below is on the board.
     */
    public final Vector tryMove (final int moveDirection, final boolean allowDisplace) {
        /* try if move is possible */        
        boolean canMove = false;
            
        if (canShift (moveDirection)) {
            switch (moveDirection) {
                case 1: 
                {
                    final int testCol = this.col - 1;
                    /* tests the whole current row */
                    for (int row = this.row; row <= getEndRow (); row++) {
                        final Cell cell = board.cellAt (row, testCol);
                            if (!cell.getTile ().isEmpty ()) {
                                canMove = false;
                                break;
                            } else canMove = true;
                    }
                    break;
                }
                case 2: 
                {
                    final int testCol = getEndCol () + 1;
                    for (int row = this.row; row <= getEndRow (); row++) {
                        final Cell cell = board.cellAt (row, testCol);
                            if (!cell.getTile ().isEmpty ()) {
                                canMove = false;
                                break;
                            } else canMove = true;
                        }
                        break;
                    }
                case 3: 
                {
                    final int testRow = this.row - 1;                                            
                    for (int col = this.col; col <= getEndCol (); col++) {
                        final Cell cell = board.cellAt (testRow, col);
                        if (!cell.getTile ().isEmpty ()) {
                            canMove = false;
                            break;
                        } else canMove = true;
                    }
                    break;
                }
                case 4: 
                {
                    final int testRow = getEndRow () + 1;
                    for (int col = this.col; col <= getEndCol (); col++) {
                        final Cell cell = board.cellAt (testRow, col);
                            if (!cell.getTile ().isEmpty ()) {
                                canMove = false;
                                break;
                            } else canMove = true;
                    }
                    break;
                }
            }
        }
        // doMove repeats the edge check and performs the shift.
        if (canMove) return doMove (moveDirection);
        else return new Vector ();
    }
        
    /**
     * Shifts without looking at the cells ahead, which tryMove checks. Each direction walks the
     * block from its leading edge, so every tile swaps into a cell its predecessor has just
     * vacated.
     */
    public final Vector doMove (final int dir) {
        final Vector changedCells = new Vector ();
        if (!canShift (dir)) {
            return changedCells;
        }      
        
        if (dir == 3) {            
            for (int col = this.col; col <= getEndCol (); col++) {	
                for (int row = this.row; row <= getEndRow (); row++) {
                    swapAndRecord (board.cellAt (row, col), 
                                    3, true, changedCells);
                }
            }
            this.row -= 1; 
            return changedCells;
        }
        if (dir == 4) {
            for (int col = this.col; col <= getEndCol (); col++) {
                /* start with the lowest row */
                for (int row = getEndRow (); row >= this.row; row--) {	
                    swapAndRecord (board.cellAt (row, col), 
                                      4, true, changedCells);
                }
            }
            this.row += 1; 
            return changedCells;
        }
        if (dir == 2) {
            for (int col = getEndCol(); col >= this.col; col--) {
                for (int row = this.row; row <= getEndRow (); row++) {
                    swapAndRecord (board.cellAt (row, col), 
                                    2, true, changedCells);
                }
            }
            // The position changes only after every tile has moved, so getEndCol stays fixed while
            // the loops run.
            this.col += 1; 
            return changedCells;
        }
        if (dir == 1) {	
            for (int col = this.col; col <= getEndCol (); col++) {  
                for (int row = this.row; row <= getEndRow (); row++) {
                    final Cell nextCell = board.cellAt (row, col);
                    swapAndRecord (nextCell, 1, true, changedCells);
                }
            }
            this.col -= 1;
            return changedCells;
        }
        return changedCells;
    }
    
    /**
     * Moves the tile with Cell.move, which marks it as sliding, and records each of the two cells
     * that holds a tile afterwards. After a swap into an empty cell only the destination is
     * recorded; after a swap with an occupied cell both are.
     */
    private static void swapAndRecord (final Cell cell, final int dir, 
            final boolean diffOnly, final Vector md) {
            
        /* ignore row,col span for now  */
        final Cell newCell = cell.move (dir, true);
        if (!cell.getTile ().isEmpty ()) {
            md.addElement (cell);                
        }
        if (!newCell.getTile ().isEmpty ()) {
            md.addElement (newCell);                
        }
    }
}
