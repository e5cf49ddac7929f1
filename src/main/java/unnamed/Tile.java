package unnamed;

/**
* Holds the value of a cell; -1 means empty
*/
public final class Tile {
    
    /**
     * -1 is the only empty value: clear () writes it and isEmpty tests for it.
     */
    public int value = -1;
    
    /** checks whether this tile is equal to the specified
    ** Tile by comparing value */
    public final boolean equals (final Object object) {
        // Compares value only, so two empty tiles are equal. A null or non-Tile argument throws.
        final Tile objectTile = (Tile) object;
        if (objectTile.value == value) {
            return true;
        } else return false;
    }   
    
    public final boolean isEmpty () {
        if (value == -1) {
            return true;
        } else return false;
    }
    
}
