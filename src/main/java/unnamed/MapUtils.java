/*
 * Helpers for the tile game: turning a key code into an action, drawing a board's tiles, building
 * a new board or one restored from a saved record, creating pieces, and scaling images. The
 * constructor keeps a code and an action and replaces the action for a few key codes. drawCells
 * walks every cell of a Board and paints each non-empty one. createDefaultMap and loadSavedMap
 * both size the board down to whole cells before calling Board.create. loadSavedMap reads a fixed
 * binary layout and returns null on any failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapUtils {
    public int code;
    public int action;

    /**
     * The action starts as the value passed in, and four key codes replace it. For example,
     * keyCode 10 becomes Canvas.FIRE, and -10, -6 and -7 become 100000, 100001 and 100002. Any
     * other key code keeps the action that was passed.
     */
    public MapUtils(int code, int keyCode, int action) {
        this.code = code;
        this.action = action;
        
        if (keyCode == 10) {
            this.action = Canvas.FIRE;
        } else if (keyCode == -10) {
            this.action = 100000;
        } else if (keyCode == -6) {
            this.action = 100001;
        } else if (keyCode == -7) {
            this.action = 100002;
        }
    }

    public final int getCode() { return code; }
    public final int getAction() { return action; }

    public static void drawCells(Board board, Graphics graphics, int originX, int originY) {
        // The stride sets both the column spacing and the square's side; getCellSize sets only the
        // row spacing and the label's vertical centering.
        int cellWidth = board.getCellStride();
        int cellHeight = board.getCellSize();
        
        for (int row = 0; row < board.getRows(); row++) {
            for (int col = 0; col < board.getCols(); col++) {
                Cell cell = board.cellAt(row, col);
                int cellValue = cell.tile.value;
                
                // A tile value of -1 marks an empty cell, which draws neither a square nor a
                // label.
                if (cellValue == -1) {
                    continue;
                }
                
                // The per-cell offsets are added to the grid slot, so a cell can be drawn away
                // from its slot.
                int posX = originX + (cell.getCol() * cellWidth + cell.getOffsetX());
                int posY = originY + (cell.getRow() * cellHeight + cell.getOffsetY());
                // Taking 4 away from each dimension leaves a 2-pixel margin on each side, which
                // matches the +2 added to positions below.
                int size = cellWidth - 4;
                int height = cellHeight - 4;
                int color = -1;
                int bgColor = -1;
                
                // For values 0 to 15, bgColor equals 2 to the power of value+1; for example, value
                // 3 gives 16. It is used only as a threshold. Any value outside 0 to 15 leaves
                // color and bgColor at -1, so neither the fill nor the label is drawn.
                switch (cell.getTile().value) {
                    case -1:  color = 0xCDC0B4; bgColor = -1; break;
                    case 0:   color = 0xEEE4DA; bgColor = 2; break;
                    case 1:   color = 0xEDE0C8; bgColor = 4; break;
                    case 2:   color = 0xF2B179; bgColor = 8; break;
                    case 3:   color = 0xF59563; bgColor = 16; break;
                    case 4:   color = 0xF67C5F; bgColor = 32; break;
                    case 5:   color = 0xF65E3B; bgColor = 64; break;
                    case 6:   color = 0xEDCF72; bgColor = 128; break;
                    case 7:   color = 0xEDCC61; bgColor = 256; break;
                    case 8:   color = 0xEBC850; bgColor = 512; break;
                    case 9:   color = 0xE3BA14; bgColor = 1024; break;
                    case 10:  color = 0xECC400; bgColor = 2048; break;
                    case 11:  color = 0xECC400; bgColor = 4096; break;
                    case 12:  color = 0xFFC0CB; bgColor = 8192; break;
                    case 13:  color = 0xFFB6C1; bgColor = 16384; break;
                    case 14:  color = 0xFF69B4; bgColor = 32768; break;
                    case 15:  color = 0xFF1493; bgColor = 65536; break;
                }
                
                // fadeSize is the side of the square to draw for this cell, as cell.fadeValue
                // returns it. A result of zero or less hides both the square and the label.
                int fadeSize = cell.fadeValue(size);
                
                if (color >= 0 && fadeSize > 0) {
                    // The shrunken square is centered in the full one. For example, size 60 and
                    // fadeSize 40 give an offset of 10.
                    int offset = (size - fadeSize) / 2;
                    UiUtils.fillRoundRect(graphics, color, posX + 2 + offset, posY + 2 + offset, fadeSize, fadeSize, 45);
                }
                
                int previousColor = graphics.getColor();
                
                // bgColor 8 or lower (tile values 0 to 2) gets the dark text color, and higher
                // values get white.
                if (bgColor <= 8) {
                    graphics.setColor(0x766D64);
                } else {
                    graphics.setColor(0xFFFFFF);
                }
                
                if (bgColor > 0 && fadeSize > 0) {
                    Font previousFont = graphics.getFont();
                    // The label is the tile value plus one, so a tile with value 3 shows "4".
                    int displayValue = cell.getTile().value + 1;
                    
                    // While the square is smaller than full size, the label uses the small plain
                    // font. The caller's font is put back afterwards.
                    if (fadeSize != size) {
                        graphics.setFont(UiUtils.PLAIN_SMALL);
                    }
                    
                    // The label is centered horizontally in the square. Vertically, half the gap
                    // between the inner height and the font height is added at the top.
                    graphics.drawString(String.valueOf(displayValue), posX + 2 + size / 2, posY + 2 + (height - graphics.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
                    graphics.setFont(previousFont);
                }
                
                graphics.setColor(previousColor);
            }
        }
    }

    public static Game createDefaultMap() {
        int totalWidth = GameDim.boardWidth;
        int totalHeight = GameDim.boardHeight;
        int availableWidth = totalWidth - GameDim.padding * 2;
        int availableHeight = totalHeight - GameDim.padding * 2;
        int cellWidth = GameDim.cellWidth;
        int cellHeight = GameDim.cellHeight;
        // Each dimension is rounded down to a whole number of cells. For example, boardWidth 240,
        // padding 10 and cellWidth 50 give 220 available, which becomes 200.
        int width = availableWidth / cellWidth * cellWidth;
        int height = availableHeight / cellHeight * cellHeight;
        Board board = Board.create(width, height, cellWidth, cellHeight);
        return new Game(board);
    }

    public static Piece createPiece(Board board, int level) {
        // The values run from 0 to level-1. A level of 0 gives an empty array, and a negative
        // level throws NegativeArraySizeException.
        int[] values = new int[level];
        
        for (int i = 0; i < values.length; ++i) {
            values[i] = i;
        }
        
        return new Piece(board, values);
    }

    public static Game loadSavedMap() {
        // The record layout is: int score, byte level, int board width, int board height, then one
        // byte per cell in row-major order.
        byte[] data = RecordStoreUtil.readRecord(RecordStoreUtil.saveName);
        
        try {
            // A record longer than 10 bytes that still ends early throws EOFException while it is
            // being read. The catch below turns that into null.
            if (data != null && data.length > 10) {
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bis);
                int score = dis.readInt();
                byte level = dis.readByte();
                int boardWidth = dis.readInt();
                int boardHeight = dis.readInt();
                int cellWidth = GameDim.cellWidth;
                int cellHeight = GameDim.cellHeight;
                // The saved dimensions are rounded down to multiples of the current cell size.
                // This sets how many cell bytes are read afterwards.
                int width = boardWidth / cellWidth * cellWidth;
                int height = boardHeight / cellHeight * cellHeight;
                Board board = Board.create(width, height, cellWidth, cellHeight);
                
                for (int row = 0; row < board.getRows(); ++row) {
                    for (int col = 0; col < board.getCols(); ++col) {
                        // Each cell is read as a signed byte, so empty cells with value -1 load
                        // back as -1.
                        board.cellAt(row, col).getTile().value = dis.readByte();
                    }
                }
                
                Game game = new Game(board);
                game.setScore(score);
                game.setLevel(level);
                return game;
            }
            
            return null;
        } catch (IOException e) {
            // Every read or parse error ends in null, the same result as a missing record.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales by nearest neighbor, and returns the same image when the size already matches.
     */
    public static Image scaleImage(Image image, int targetWidth, int targetHeight) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        
        if (targetWidth == sourceWidth && targetHeight == sourceHeight) {
            return image;
        }
        
        // One source row at a time is copied into row, so memory grows with the target size plus
        // one source row.
        int[] pixelData = new int[targetWidth * targetHeight];
        int sourceIndex = 0;
        int scaleX = 0;
        int scaleY = 0;
        int[] row = new int[sourceWidth];
        
        for (int y = 0; y < targetHeight; ++y) {
            int sourceY = scaleY / targetHeight;
            scaleX = 0;
            image.getRGB(row, 0, sourceWidth, 0, sourceY, sourceWidth, 1);
            
            for (int x = 0; x < targetWidth; ++x) {
                // The accumulator picks source column x*sourceWidth/targetWidth without a multiply
                // per pixel. For example, sourceWidth 4 and targetWidth 6 give columns
                // 0,0,1,2,2,3.
                int sourceX = scaleX / targetWidth;
                pixelData[sourceIndex++] = row[sourceX];
                scaleX += sourceWidth;
            }
            
            scaleY += sourceHeight;
        }
        
        // The last argument is true, so each pixel's alpha is kept in the result.
        Image scaledImage = Image.createRGBImage(pixelData, targetWidth, targetHeight, true);
        return scaledImage;
    }
}
