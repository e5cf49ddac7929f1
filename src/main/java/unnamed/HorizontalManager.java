/*
 * Lays children out left to right, each given the full available size, and sizes itself to their
 * summed width and tallest height; focus search defers to CompositeItem except in one case.
 */
package unnamed;

/**
 * Manages fields that are aligned horizontally.
 */

public final class HorizontalManager extends CompositeItem {

	protected final void layoutContent( final int width, final int height ) {

		final int size = getChildCount();
		int maxHeight = 0;
		int totalWidth = 0;

		for ( int i = 0; i < size; i++ ) {
			final Field f = getChild( i );
			layoutChild( f, width, height );

			if ( maxHeight < f.position.height ) {
				maxHeight = f.position.height;
			}

			totalWidth += f.position.width;
		}

		setSize( totalWidth, maxHeight );

		int x = 0;
		int y = 0;

		// Fields are centered vertically.
		for ( int i = 0; i < size; i++ ) {
			final Field f = getChild( i );

			// E.g. maxHeight 20 and a child 10 high places it at y 5.
			placeChild( f, x, y + ( maxHeight - f.position.height ) / 2 );
			x += f.position.width;
		}


	}

	public final Field getNextFocusField( final int dir, final int start ) {

		System.out.println( "HorizontalManager.getNextFocusField() " );

		// With start 1 and focusIndex not -1, no field is returned.
		if ( ( start == 1 ) && ( focusIndex != -1 ) ) {
			return null;

		}

		System.out.println( "HorizontalManager.getNextFocusField() 2" );

		return super.getNextFocusField( dir, start );
	}

}
