package unnamed;

/**
 * A group of equal numbers that merged.
 */
public final class Match {
    public int cellCount;

    public Match(int cellCount) {
        // DropEvent makes these only for groups of three or more cells.
        this.cellCount = cellCount;
    }

    public int getCellCount() {
        return cellCount;
    }
}
