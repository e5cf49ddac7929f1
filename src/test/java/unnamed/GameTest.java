/*
 * Plays whole games through the emulated device: each test builds a new game screen, plants tile
 * values on the board, sends keys and then checks cells, score, level, the caption or the screen
 * that follows. newGame sets the falling piece's two colours and writes the same values into row
 * 1, columns 3 and 4, so the board matches the piece before the first key. key returns only once
 * the board model's current move is null, so every check after it reads a settled board. Empty
 * cells read -1, as the drop test's checks on rows 2 to 7 show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The game screen joins BoardView, GameController, DropEvent and Game: tests play through it. */
public class GameTest {

    /**
     * Both are set by newGame and read by every helper, so newGame must run before set, at, pixel
     * or key in a test.
     */
    private GameOverScreen2 screen;
    private Game game;

    /** A new game whose piece holds a (left) and b (right) in row 1, columns 3 and 4. */
    private void newGame(int a, int b) {
        screen = Device.newGame();
        game = screen.boardView.getModel().getGame();
        Piece piece = game.getPiece();
        // The piece object and its two board cells are written separately; changing only one would
        // leave the drawn tiles and the piece out of step.
        piece.colorA = a;
        piece.colorB = b;
        set(1, 3, a);
        set(1, 4, b);
    }

    private void set(int row, int col, int value) {
        game.getBoard().cellAt(row, col).getTile().value = value;
    }

    private int at(int row, int col) {
        return game.getBoard().cellAt(row, col).getTile().value;
    }

    /** The colour drawn left of the centre of a cell, where its tile's disc shows. */
    private int pixel(int row, int col) {
        int cell = game.getBoard().getCellSize();
        // The board is drawn against the right side of the view, so its left edge is the view's
        // right edge less the padding and the board width; for a view at x 0 that is 240 wide,
        // padding 5 and a board 210 wide, x is 25.
        int x = screen.boardView.getX() + screen.boardView.getWidth() - GameDim.padding - game.getBoard().getWidth();
        int[] rgb = new int[1];
        // Samples one pixel 6 pixels into the cell, left of centre, at the cell's vertical middle,
        // measured from the view's top plus padding.
        Device.paint().getRGB(rgb, 0, 1, x + col * cell + 6, screen.boardView.getY() + GameDim.padding + row * cell + cell / 2, 1, 1);
        // Masks off the alpha byte so the result compares with a plain 24-bit colour.
        return rgb[0] & 0xFFFFFF;
    }

    /** A key for the board; waits while the move or drop it starts runs. */
    private void key(int action) throws InterruptedException {
        Device.press(action);
        Device.waitFor(() -> screen.boardView.getModel().current == null);
    }

    @Test
    public void pieceMovesToBothEdgesSwapsAndDrops() throws InterruptedException {
        newGame(0, 1);
        // The piece starts at column 3, so three LEFT presses bring it to column 0 with both
        // halves following.
        for (int i = 0; i < 3; i++) {
            key(Canvas.LEFT);
        }
        assertEquals(0, game.getPiece().col);
        assertEquals(0, at(1, 0));
        assertEquals(1, at(1, 1));
        // From column 0, five RIGHT presses move the two-cell piece to columns 5 and 6, the last
        // column.
        for (int i = 0; i < 5; i++) {
            key(Canvas.RIGHT);
        }
        assertEquals(6, game.getPiece().getEndCol());
        // UP swaps the halves: the 1 moves to the left cell and the 0 to the right.
        key(Canvas.UP);
        assertEquals(1, at(1, 5));
        assertEquals(0, at(1, 6));

        // DOWN drops both halves to the bottom row 8 and leaves rows 2 to 7 of those columns
        // empty.
        key(Canvas.DOWN);
        assertEquals(1, at(8, 5));
        assertEquals(0, at(8, 6));
        assertEquals(0xEDE0C8, pixel(8, 5));
        for (int row = 2; row < 8; row++) {
            assertEquals(-1, at(row, 5));
            assertEquals(-1, at(row, 6));
        }
    }

    @Test
    public void threeEqualNumbersMergeIntoTheNextAndScore() throws InterruptedException {
        newGame(0, 5);
        set(8, 3, 0);
        set(8, 4, 0);
        // The piece's 0 lands on row 7 above the planted 0 at (8,3), which sits beside the 0 at
        // (8,4); those three merge into a 1 at (8,3), and the 5 then falls from row 7 to (8,4),
        // scoring 30.
        key(Canvas.DOWN);
        assertEquals(1, at(8, 3));
        assertEquals(5, at(8, 4));
        assertEquals(-1, at(7, 3));
        assertEquals(30, game.getScore());
        // The score is shown as the caption of soundToggle.
        assertEquals("30", screen.soundToggle.caption);
    }

    @Test
    public void makingTheNumberAboveThoseInPlayAddsOneToThePieces() throws InterruptedException {
        newGame(2, 5);
        set(8, 3, 2);
        set(8, 4, 2);
        // Three 2s merge into a 3, which raises the level to 3; the score goes to 130 and the
        // legend grows to three rows with 2 in its last one.
        key(Canvas.DOWN);
        assertEquals(3, game.getLevel());
        assertEquals(130, game.getScore());
        assertEquals("130", screen.soundToggle.caption);
        Device.paint();
        assertEquals(3, screen.boardView.legend.getRows());
        assertEquals(2, screen.boardView.legend.cellAt(2, 0).getTile().value);

        // createPiece is called on a separate 2 by 2 board up to 200 times, passing only when some
        // piece deals a 2 at the new level.
        boolean dealt = false;
        for (int i = 0; i < 200 && !dealt; i++) {
            Piece piece = MapUtils.createPiece(Board.create(2, 2, 1, 1), game.getLevel());
            dealt = piece.colorA == 2 || piece.colorB == 2;
        }
        assertTrue(dealt);
    }

    @Test
    public void aColumnFilledPastTheRedLineEndsTheGame() throws InterruptedException {
        newGame(5, 6);
        // Rows 2 to 8 of column 3 alternate 3 and 4 (row 2 gives 3, row 3 gives 4), so no three
        // equal tiles touch and the piece's 5 stays in the top rows, which ends the game.
        for (int row = 2; row < 9; row++) {
            set(row, 3, 3 + row % 2);
        }
        key(Canvas.DOWN);
        assertTrue(game.isDone());
        // The overlay appears first, then the game-over screen replaces the game screen.
        Device.waitFor(() -> screen.overlay != null);
        Device.waitFor(() -> Device.screen() instanceof GameOverScreen);
    }

    @Test
    public void rightSoftKeySwitchesSoundAndLeftOpensThePauseMenu() throws InterruptedException {
        newGame(0, 1);
        boolean on = GameSettings.isSoundOn();
        Device.softKey(-7);
        assertEquals(!on, GameSettings.isSoundOn());
        // saved where the next start reads it
        Device.waitFor(() -> {
            // The first byte of the settings record is non-zero when sound is on; the wait passes
            // once the record holds the new setting.
            byte[] saved = RecordStoreUtil.readRecord(GameSettings.settingsKey);
            return saved != null && (saved[0] != 0) == !on;
        });
        Device.softKey(-6);
        assertTrue(Device.screen() instanceof PauseScreen);
    }

    @Test
    public void twoEqualNumbersStay() throws InterruptedException {
        newGame(0, 5);
        set(8, 3, 0);
        // The piece's 0 rests on the planted 0 at (7,3); two equal tiles do not merge and nothing
        // is scored.
        key(Canvas.DOWN);
        assertEquals(0, at(7, 3));
        assertEquals(0, at(8, 3));
        assertEquals(0, game.getScore());
    }

    @Test
    public void aMergeThatMakesThreeMoreMergesAgain() throws InterruptedException {
        newGame(0, 5);
        set(8, 1, 1);
        set(8, 2, 1);
        set(8, 3, 0);
        set(8, 4, 0);
        // The 0s merge into a 1 at (8,3), which with the 1s at (8,1) and (8,2) makes three 1s;
        // those merge again into a 2 at (8,1), emptying (8,2) and (8,3), and the score is 30 per
        // merge, 60 in all.
        key(Canvas.DOWN);
        assertEquals(2, at(8, 1));
        assertEquals(-1, at(8, 2));
        assertEquals(-1, at(8, 3));
        assertEquals(5, at(8, 4));
        assertEquals(60, game.getScore());
    }

    @Test
    public void noNumberIsAddedPastTheMaximum() throws InterruptedException {
        newGame(16, 5);
        // At the highest level a merge still makes the next value, 17 here, but the level stays
        // put and the score is 30, without the extra that the level-up case gets.
        game.setLevel(Levels.getMaxLevel());
        set(8, 3, 16);
        set(8, 4, 16);
        key(Canvas.DOWN);
        assertEquals(17, at(8, 3));
        assertEquals(Levels.getMaxLevel(), game.getLevel());
        assertEquals(30, game.getScore());
    }

    @Test
    public void movesAreBlockedAtTheEdgesAndByTiles() throws InterruptedException {
        newGame(0, 1);
        set(1, 2, 4);
        // A tile at (1,2) sits left of the piece, so LEFT leaves it at column 3 and its cell
        // unchanged.
        key(Canvas.LEFT);
        assertEquals(3, game.getPiece().col);
        assertEquals(0, at(1, 3));
        set(1, 2, -1);
        // Four presses, one more than the three needed, show that a LEFT at column 0 keeps the
        // piece there.
        for (int i = 0; i < 4; i++) {
            key(Canvas.LEFT);
        }
        assertEquals(0, game.getPiece().col);
        assertEquals(0, at(1, 0));
    }

    @Test
    public void submitScoreKeepsTheHigherScore() {
        Device.start();
        // submitScore returns true only when the score beats the stored best, so the lower 200 is
        // refused and 500 stays best.
        assertTrue(GameSettings.submitScore(3, 500));
        assertFalse(GameSettings.submitScore(4, 200));
        assertEquals(500, GameSettings.getBestScore());
    }

    @Test
    public void onlyTilesInTheTopTwoRowsEndTheGame() {
        Game fresh = MapUtils.createDefaultMap();
        // A tile in row 2 does not count as the top; one in row 1 does.
        fresh.getBoard().cellAt(2, 0).getTile().value = 1;
        assertFalse(fresh.isTopOccupied());
        fresh.getBoard().cellAt(1, 6).getTile().value = 1;
        assertTrue(fresh.isTopOccupied());
    }
}
