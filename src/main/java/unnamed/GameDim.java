package unnamed;

/**
 * Sizes computed from the screen. cellWidth and cellHeight both hold one
 * square cell's size in pixels: seven board columns and the numbers in play beside
 * them fit across the screen, nine rows between the top and the footer.
 */
public final class GameDim {
    public static int barHeight;
    public static int padding = 2;
    public static int cellWidth;
    public static int cellHeight;
    public static int boardWidth;
    public static int boardHeight;

    static {
        // Read once, when the class is first used; a later screen resize doesn't change these
        // sizes.
        int width = DeviceInfo.getScreenWidth();
        int height = DeviceInfo.getScreenHeight();
        barHeight = height / 10;
        // Eight cells across (seven columns and the legend), nine down. Example, 240x320: bar 32;
        // min(236/8 = 29, 284/9 = 31) = 29; boardWidth 207; boardHeight 288.
        int cell = Math.min((width - 2 * padding) / 8, (height - barHeight - 2 * padding) / 9);
        cellWidth = cell;
        cellHeight = cell;
        boardWidth = 7 * cell + 2 * padding;
        boardHeight = height - barHeight;
    }
}
