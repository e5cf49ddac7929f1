package unnamed;

/**
 * How many numbers a game can bring into play.
 */
public final class Levels {

    /** As many numbers as MapUtils.drawCells has colours for. */
    public static int getMaxLevel() {
        // Levels run from 1 to 16; BoardView's legend shows numbers 0 to level - 1.
        return 16;
    }
}
