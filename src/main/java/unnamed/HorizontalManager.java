package unnamed;

/**
 * Manages fields that are aligned horizontally.
 */

public final class HorizontalManager extends Manager {

	protected final void layoutFields( final int manaw, final int manah ) {

		final int size = getFieldCount();
		int manah_ = 0;
		int manaw_ = 0;

		for ( int i = 0; i < size; i++ ) {
			final Field f = getField( i );
			layoutChild( f, manaw, manah );

			if ( manah_ < f.extent.height ) {
				manah_ = f.extent.height;
			}

			manaw_ += f.extent.width;
		}

		setExtent( manaw_, manah_ );

		int x = 0;
		int y = 0;

		// Fields are centered vertically.
		for ( int i = 0; i < size; i++ ) {
			final Field f = getField( i );

			setChildPosition( f, x, y + ( manah_ - f.extent.height ) / 2 );
			x += f.extent.width;
		}


	}

	public final Field getNextFocusField2( final int ifi, final int fieldDirection ) {

		System.out.println( "HManager.getNextFocusField() " );

		if ( ( fieldDirection == 1 ) && ( focusIndex != -1 ) ) {
			return null;

		}

		System.out.println( "HManager.getNextFocusField() 2" );

		return super.getNextFocusField2( ifi, fieldDirection );
	}

}
