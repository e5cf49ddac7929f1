/*
 * Builds a grid of cells sized to fit a window and answers geometry and lookup queries on it.
 * create works out how many whole cells fit, allocates one Cell per position and links each cell
 * back to the board. isIdle and advanceAll walk the cells to test or step their slide counters.
 */
package unnamed;

public final class Board {

    public int width = 0;
    public int height = 0;

    public int cols = 0;
    public int rows = 0;
    public Cell [][] cells;
    
    public static Board create (final int windowWidth, final int windowHeight, 
                         final int cellStride, final int cellSize) {
        final Board board = new Board ();
        // Integer division drops leftover pixels, so width and height round down to whole cells;
        // e.g. window width 100 with stride 16 gives 6 columns and width 96.
        board.cols = windowWidth / cellStride; 
	board.rows = windowHeight / cellSize;
	board.width = board.cols * cellStride;
	board.height = board.rows * cellSize;
        
	// A window smaller than one cell in either direction is rejected before any array is
	// allocated.
	if (board.rows <= 0 || board.cols <= 0) {
            throw new IllegalArgumentException  ();
        }        
        board.cells = new Cell[board.rows][board.cols];
        for (int row = 0; row < board.rows; row++) {
            for (int col = 0; col < board.cols; col++) {
                board.cells[row][col] = new Cell (board, row, col);
            }
        }
        return board;
    }
    
    public final Cell[][] getCells () {
        return cells;
    }
    
    public final int getCellSize () {
        // Recovers cellSize exactly, since height was built as rows times cellSize.
        return height / rows;
    }
    
    public final int getCellStride () {
        return width / cols;
    }
    
    public final int getWidth () {
        return this.width;
    }
    
    public final int getHeight () {
        return this.height;
    }
    
    public final int getRows () {        
        return rows;
    }
    
    public final int getCols () {        
        return cols;
    }
   
    /**
     * Returns null for any position off the grid, which Cell's neighbour lookups rely on at the
     * edges.
     */
    public final Cell cellAt (final int row, final int col) {
        if (row < 0 || col < 0 || row >= rows || col >= cols) {
            return null;
        } 
        return cells[row][col];
    }    
    
    public final boolean isIdle (final boolean wholeCheck, final boolean anyDirty) {
        // Returns false at the first cell whose horizontal or vertical slide counter has not
        // reached its settled value 2.
        for (int i = 0; i < rows; i++) {
            for (int i2 = 0; i2 < cols; i2++) {
                if (!cells[i][i2].isXSettled ()) {
                    return false;
                }
                if (!cells[i][i2].isYSettled ()) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public final void advanceAll (final boolean wholeCheck, final boolean anyDirty) {
        for (int i = 0; i < rows; i++) {
            for (int i2 = 0; i2 < cols; i2++) {
                cells[i][i2].advance (true, true);
            }
        }
    }
      
}
