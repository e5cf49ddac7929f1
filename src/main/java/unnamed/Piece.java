package unnamed;

/**
 * A Piece represents a block of two adjacent cells which can be moved around
 * and rotated. Its content is randomly generated here.
 */
public final class Piece extends MovableBlock {
    
    public int colorA;
    public int colorB;
    public int orientation;

    /**
     * The box starts in the middle: both 8 and 7 columns give col 3, so it covers columns 3 and 4.
     * The board needs at least two rows and two columns.
     */
    public Piece (final Board board, final int [] values) {
        /* Piece is two columns x two rows -> a box -> spans 2x2 cells  */
        super (board, 0, board.getCols() / 2 - (board.getCols () % 2 == 0 ? 1 : 0), 2, 2);        
        /*  colors A and B can use the same value */
        for (int row = this.row; row <= getEndRow (); row++) {
	    for (int col = this.col; col <= getEndCol (); col++) {
                final Cell cell = board.cellAt (row, col);
                if (cell != null) {
                    cell.randomizeTile (values);
                }
            }    
        }
        orientation = 1;
        
        // Clearing the top row leaves the piece as two side-by-side tiles in row 1. This matches
        // orientation 1, with colorA on the left and colorB on the right.
        board.cellAt (row, col).clear ();
        board.cellAt (row, col + 1).clear ();
        
        /* Observe the order: pick startig color from lower row*/
        colorA = board.cellAt (row + 1, col).tile.value;
        colorB = board.cellAt (row + 1, col + 1).tile.value;        
    }

    public final void rotate () {
    
        /* clear the piece block */
        board.cellAt (row, col).clear ();
        board.cellAt (row + 1, col).clear ();
        board.cellAt (row + 1, col + 1).clear ();
        board.cellAt (row, col + 1).clear ();
        
        /* same colors: skip the orientations that would only swap them */
        if (colorA == colorB) {
            // With equal colors, 1 goes straight to 3 and 3 to 1, so each rotate just toggles
            // between horizontal and vertical.
            if (orientation == 1) orientation = 2;
            if (orientation == 3) orientation = 4;
        }
        
    	// Layouts cycle 1 to 4. Orientation 2 puts B A in the bottom row, 3 puts A over B in the
    	// left column, 4 puts B over A, and 1 restores A B in the bottom row.
    	switch (orientation) {
            case 1:
            {
                    orientation = 2;
                    board.cellAt (row + 1, col).tile.value = colorB;
                    board.cellAt (row + 1, col + 1).tile.value = colorA;
                    break;
            }
            case 2:
            {
                    orientation = 3;
                    board.cellAt (row, col).tile.value = colorA;
                    board.cellAt (row + 1, col).tile.value = colorB;
                    break;
            }
            case 3:
            {
                    orientation = 4;
                    board.cellAt (row, col).tile.value = colorB;
                    board.cellAt (row + 1, col).tile.value = colorA;
                    break;
            }
            case 4:
            {
                    orientation = 1;
                    board.cellAt (row + 1, col).tile.value = colorA;
                    board.cellAt (row + 1, col + 1).tile.value = colorB;                        
                    break;
            }
            default:
                    break;
        }
    }

    /**
     * Acts only for vertical pieces at the right edge. There the pair moves between the two
     * columns of the box instead of the box moving. Returns true only when it moved the pair this
     * way.
     */
    public final boolean canShift (final int dirX) {
        if (dirX == 0) return false; /* no move */
        if (orientation == 3 || orientation == 4) {
            if (getEndCol () == board.getCols () - 1) {
                // A pair in the left column moves to the right column when dirX is positive.
                if (!board.cellAt (row, col).isEmpty () && dirX > 0) {  
                    board.cellAt (row, col).clear ();
                    board.cellAt (row + 1, col).clear ();
                    board.cellAt (row, col + 1).tile.value = orientation == 3 ? colorA : colorB;
                    board.cellAt (row + 1, col + 1).tile.value = orientation == 3 ? colorB : colorA;
                    return true;
                    /* Shift to right */
                }
                // An empty left column means the pair sits on the right, and a negative dirX moves
                // it back.
                if (board.cellAt (row, col).isEmpty () && dirX < 0) {
                    board.cellAt (row, col).tile.value = orientation == 3 ? colorA : colorB;
                    board.cellAt (row + 1, col).tile.value = orientation == 3 ? colorB : colorA;
                    board.cellAt (row, col + 1).clear ();
                    board.cellAt (row + 1, col + 1).clear ();
                    return true;
                    /* shift to left */        
                }
            }
        }
        return false;
    }        
    
}
