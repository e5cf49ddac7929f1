/*
 * Game state on top of the generic handler: keeps the level, score and active piece, updates level
 * and score from drop events, and tests the top rows for game over. Changes go to the listener
 * through sendEvent, with code 1 for a new level and 2 for a new score.
 */
package unnamed;

public final class Game extends GameHandler {

    /**
     * Static initializers run before any instance exists, so each new game starts at initialLevel
     * even though that field is declared below.
     */
    public int level = Game.initialLevel;    
    public static int initialLevel = 2;
    public int score = 0;
    
    public Piece piece;
    
    public final void setLevel (int level) {
        this.level = level;
    }
    
    public final void setScore (int score) {
        this.score = score;
    }
    
    public Game (final Board board) {
        super (board);
    }
    
    /** Updates score and level from the events of a drop */
    @Override 
    public final void handleEvent (final Message msg, final int code, final Object o) {
        // Base handling runs first; the score and level rules apply only to DropEvent messages.
        super.handleEvent (msg, code, o);
        if (msg instanceof DropEvent) { 
            /* 1: a match was found */
            if (code == 1) {
               final Match match = (Match) o;
               final int matchedCells = match.getCellCount ();
                if (matchedCells > 0) {
                    // Ten points per matched cell; e.g. a 3-cell match adds 30.
                    score += 10 * matchedCells;            
                    /* 2: score changed */
                    sendEvent (2, new Integer (score));
                }
            }
            /* 2: cells have been dropped */
            if (code == 2) {
                final Cell[] cells = (Cell[]) o;
                for (int i = 0; i < cells.length; i++) {
                    // A dropped tile one above the level raises the level while it is below
                    // Levels.getMaxLevel(), and also adds 100 points. Since level changes inside
                    // the loop, one drop can raise it more than once: at level 2, dropped values 3
                    // then 4 end at level 4.
                    if (cells [i].tile.value == level + 1) {
                        if (Levels.getMaxLevel () > level) {
                            level++;
                            score += 100;
                            /* 1: new target level */
                            sendEvent (1, new Integer (level));
                        }
                    }
                }                            
            }
        }
    }
    
    public final int getLevel () {
        return level;
    }
    
    public final int getScore () {
        return score;
    }
    
    public final void setPiece (final Piece piece) {
        this.piece = piece;
    }
    
    public final Piece getPiece () {
        return piece;
    }
        
        
    /** Game over test, ask the board for being not empty on the top two rows */
    public final boolean isTopOccupied () {
        boolean gameOver = false;
        // Checks rows 0 and 1, so the board needs at least two rows or cellAt returns null here.
        // The break leaves only the column loop, but gameOver stays true once set.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < getBoard().getCols (); col++) {
                final Cell cell = getBoard ().cellAt (row, col);
                if (!cell.isEmpty ()) {
                    gameOver = true;
                    break;
                }
            }
        }
        return gameOver;
    }
}
