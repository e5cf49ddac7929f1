package unnamed;

/**
 * Moves a block one step for each direction, letting the slide settle between steps.
 * update () returns true once all steps are done.
 */
public final class ComboSequencer extends BoardEvent {

    public MovableBlock block;
    public int[] directions;
    public boolean allowDisplace;
    public int step = 0;

    public ComboSequencer (final MovableBlock block, final int[] directions,
                           final boolean allowDisplace) {
        this.block = block;
        this.directions = directions;
        this.allowDisplace = allowDisplace;
    }

    /**
     * The idle check comes before the step count, so true is returned only after the last step's
     * slide has settled.
     */
    public final boolean update () {
        final Board board = block.board;
        if (!board.isIdle (true, true)) {
            board.advanceAll (true, true);
            return false;
        }
        if (step == directions.length) {
            return true;
        }
        // One direction per call; the next call waits for the board to settle again.
        block.tryMove (directions[step++], allowDisplace);
        return false;
    }
}
