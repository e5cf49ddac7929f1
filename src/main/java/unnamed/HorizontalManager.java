package unnamed;

/**
 * Manages fields that are aligned horizontally.
 */

public final class HorizontalManager extends CompositeItem {

	protected final void layoutContent( final int manaw, final int manah ) {

		final int size = getChildCount();
		int manah_ = 0;
		int manaw_ = 0;

		for ( int i = 0; i < size; i++ ) {
			final Field f = getChild( i );
			layoutChild( f, manaw, manah );

			if ( manah_ < f.position.height ) {
				manah_ = f.position.height;
			}

			manaw_ += f.position.width;
		}

		setSize( manaw_, manah_ );

		int x = 0;
		int y = 0;

		// Fields are centered vertically.
		for ( int i = 0; i < size; i++ ) {
			final Field f = getChild( i );

			placeChild( f, x, y + ( manah_ - f.position.height ) / 2 );
			x += f.position.width;
		}


	}

	public final Field getNextFocusField( final int ifi, final int fieldDirection ) {

		System.out.println( "HManager.getNextFocusField() " );

		if ( ( fieldDirection == 1 ) && ( focusIndex != -1 ) ) {
			return null;

		}

		System.out.println( "HManager.getNextFocusField() 2" );

		return super.getNextFocusField( ifi, fieldDirection );
	}

}
