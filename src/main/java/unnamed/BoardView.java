package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The board on the game screen: the numbers in play on its left, the cells,
 * and the red line under the top two rows. Takes the moves of the piece.
 */
public final class BoardView extends Field {

    public GameController controller;
    /** one column holding the numbers in play, drawn like the board */
    public Board legend;

    public BoardView (final GameController controller) {
        this.controller = controller;
        setFocusable (true);
    }

    public final GameController getModel () {
        return controller;
    }

    /** Begins play: the board takes the keys. */
    public final void start () {
        focus ();
    }

    private Board getBoard () {
        return controller.getGame ().getBoard ();
    }

    private int boardX () {
        // The board is right-aligned, leaving one column on its left for the legend.
        return getX () + getWidth () - GameDim.padding - getBoard ().getWidth ();
    }

    private int redLineY () {
        // The red line lies two cell heights below the board's top edge.
        return getY () + GameDim.padding + 2 * getBoard ().getCellSize ();
    }

    protected final void layoutChildren (final int width, final int height) {
        final Board board = getBoard ();
        // Width: one legend column plus the board, with padding on both sides.
        setSize (board.getCellStride () + board.getWidth () + 2 * GameDim.padding,
                 board.getHeight () + 2 * GameDim.padding);
    }

    protected final void paintContent (final Graphics g) {
        final Board board = getBoard ();
        final int y = getY () + GameDim.padding;
        MapUtils.drawCells (board, g, boardX (), y);

        // The caller's colour is restored after the red line.
        final int color = g.getColor ();
        g.setColor (0xFF0000);
        g.drawLine (boardX (), redLineY (), boardX () + board.getWidth (), redLineY ());
        g.setColor (color);

        final int level = controller.getGame ().getLevel ();
        // The legend is rebuilt only when the level changes, not on every paint.
        if (legend == null || legend.getRows () != level) {
            // Cells shrink so that all `level` rows fit in the board's height. Example: cell 29,
            // board 261 high, level 10: min(29, 26) = 26.
            final int size = Math.min (board.getCellSize (), board.getHeight () / level);
            legend = Board.create (size, size * level, size, size);
            for (int i = 0; i < level; i++) {
                // Row i shows number i, from 0 to level - 1.
                legend.cellAt (i, 0).getTile ().value = i;
            }
        }
        MapUtils.drawCells (legend, g, getX (), y);
    }

    /** Left/Right move the piece, Up swaps its tiles, Down drops it. */
    protected final boolean handleScrollKey (final int dx, final int dy) {
        final Game game = controller.getGame ();
        /* a move waits while the last move or drop is still running */
        if (controller.current != null || game.isDone ()) {
            // Always true, even when the move is refused, so the arrows never reach a parent and
            // scroll it.
            return true;
        }
        final Piece piece = game.getPiece ();
        if (dx != 0) {
            if (!piece.canShift (dx)) {
                controller.startMove (piece, dx, 0);
            }
        } else if (dy < 0) {
            piece.rotate ();
        } else {
            controller.enqueue (new DropEvent (game.getBoard ()));
        }
        // Repaints even when the key did nothing.
        refresh ();
        return true;
    }

    /** A tap left or right of the piece moves it, on it swaps, below the red line drops it. */
    protected final boolean onEvent (final PointerEvent e) {
        // Only a release (type 2) acts; presses and drags are taken and ignored.
        if (e.getType () == 2) {
            final Piece piece = controller.getGame ().getPiece ();
            final int cell = getBoard ().getCellStride ();
            // Dropping is tested first, so a tap below the line drops the piece whatever its x.
            if (e.getY () >= redLineY ()) {
                return handleScrollKey (0, 1);
            } else if (e.getX () < boardX () + piece.col * cell) {
                return handleScrollKey (-1, 0);
            } else if (e.getX () >= boardX () + (piece.getEndCol () + 1) * cell) {
                return handleScrollKey (1, 0);
            }
            return handleScrollKey (0, -1);
        }
        return true;
    }
}
