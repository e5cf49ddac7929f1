/*
 * A centered, focusable entry of an OptionMenu that paints a rounded highlight when focused and
 * reports a select or a type 2 pointer event to the menu's listener through activate.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * OptionMenu entry.
 */
final class MenuItem extends BaseItem {

	/** Parent menu */
	public OptionMenu owner;


	public MenuItem( final OptionMenu parent, String label_ ) {
		this( parent, label_, ( byte ) 0 );
	}


	/** Creates new MenuItem */
	private MenuItem( final OptionMenu parent, String label_, final byte dummy ) {
		super( label_, ALIGN_CENTER );

		owner = parent;

		// Padding is an eighth of the font height in landscape and a quarter otherwise.
		setPadding( DeviceInfo.isLandscape() ? ( OptionMenu.ITEM_FONT.getHeight() / 8 ) : ( OptionMenu.ITEM_FONT.getHeight() / 4 ) );
		setDrawStyle( 2 );
		setFont( OptionMenu.ITEM_FONT );

		setFocusable( true );
	}

	protected final void onSizeChanged( final int width_, final int height_ ) {
		super.onSizeChanged( width_, height_ );

		// Width is forced to 60% of the screen width, or of the screen height in landscape, e.g.
		// 240 pixels gives 144; the height set by super is kept.
		int width__ = ( int ) ( DeviceInfo.getScreenWidth() * 0.6 );

		if ( DeviceInfo.isLandscape() ) {
			width__ = ( int ) ( DeviceInfo.getScreenHeight() * 0.6 );
		}

		setSize( width__, getHeight() );
	}

	protected final void paint( Graphics g ) {
		final int originalColor = g.getColor();
		g.setColor( isFocused() ? 0x331090c8 : 0x00ffffff );
		g.fillRoundRect( getX(), getY() + 2, getWidth(), getHeight() - 4, 20, 20 );

		// Set before super.paint so the label is drawn in this color.
		g.setColor( isFocused() ? 0x00ffff00 : 0x00000000 );

		super.paint( g );

		g.setColor( originalColor );
	}


	protected final void paintOverlay( Graphics g ) {
	}

	protected final boolean onEvent( final PointerEvent e ) {
		if ( e.getType() == 2 ) {
			activate();
		}

		return true;
	}

	protected final boolean onSelect() {
		activate();

		return true; // Handled.
	}

	protected final void onTouch() {
		super.onTouch();
	}

	protected final void onHidden() {
		super.onHidden();

		DeviceInfo.getController().repaint();
	}

	/** Activates the item. */
	public final void activate() {
		OptionMenu.notifyListener( owner, this );
	}
}
