package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Decodes GIFs, including animated ones.
 */

final class GifDecoder 
{

	/**
	 * File read status: No errors.
	 */
	public static final int STATUS_OK = 0;

	/**
	 * File read status: Error decoding file (may be partially
	 * decoded)
	 */
	public static final int STATUS_FORMAT_ERROR = 1;

	/**
	 * File read status: Unable to open source.
	 */
	public static final int STATUS_OPEN_ERROR = 2;


	/**
	 * This holds one of the STATUS_ constants. Once it is not STATUS_OK, parsing stops.
	 */
	public int status;

	public int width; // full image width
	public int height; // full image height

	public boolean hasGlobalTable; 	// global color table used
	public int globalTableSize; 		// size of global color table
	public int bgIndex; 				// background color index
	public int bgColor;		// background color

	public boolean hasLocalTable; 		// local color table flag
	public boolean interlaced; 		// interlace flag
	public int localTableSize; 		// local color table size

	public int frameCount;

	public int frameLeft;
	public int frameTop;
	public int frameWidth;
	public int frameHeight; // current frame dimensions

	public int prevLeft;
	public int prevTop;
	public int prevWidth;
	public int prevHeight; // previous frame dimensions

	public DataInputStream input;

	public int globalTable[];
	public int localTable[];
	public int activeTable[]; // active color table
	/**
	 * These images are static, so all decoder instances share them.
	 */
	public static Image frameImage;
	public static Image prevImage;

	public byte block[] = new byte[256]; // current data block
	public int blockSize = 0; // block size

	public int disposalMethod = 0; // disposal method

	public int prevDisposal = 0;
	public int lastBgColor = 0;

	public boolean transparentFlag = false; // transparent color flag
	public int delay = 0; // delay in milliseconds
	public int transparentIndex; // transparent color index

	public short prefix[]; // LZW decoder working arrays
	public byte suffix[];
	public byte pixelStack[];
	public byte pixels[];

	public int[] pixelsArgb;
	public int[] prevPixels;

	public Vector frames;

	/**
	 * Stores and returns the delay of the given frame in milliseconds,
	 * or -1 if there is no such frame.
	 */
	protected final int setFrameDelay( int frame ) {
		// The delay field is overwritten as a side effect of this call.
		delay = -1;

		if ( 0 <= frame && frame < frameCount ) {
			delay = ( ( Frame ) frames.elementAt( frame ) ).delay;
		}

		return delay;
	}
	/**
	 * Gets the number of frames in a file containing
	 * multiple images.
	 */
	protected final int getFrameCount() {
		return frameCount;
	}

	/**
	 * Gets the first image in an animated image sequence
	 */
	protected final Image getFrame() {
		return getFrame( 0 );
	}

	/**
	 * Builds the full-size image for the newest frame. It starts from the previous image, applies
	 * that frame's disposal, then draws the new pixels on top.
	 */
	private void decodeFrame() {
		try {
			pixelsArgb = new int[width * height];
			// If this fails, it is ignored and the buffer stays all zero.
			frameImage.getRGB( pixelsArgb, 0, width, 0, 0, width, height );
		} catch ( Exception e ) {
		}

		if ( prevDisposal > 0 ) {
			if ( prevDisposal == 3 ) {
				int n;
				// frameCount already includes the current frame, so frame n-1 is the one before
				// the previous frame. Example: with frameCount 4, disposal 3 restores frame 1.
				if ( ( n = frameCount - 2 ) > 0 ) {
					prevImage = getFrame( n - 1 );
				} else {
					prevImage = null;
				}
			}

			if ( prevImage != null ) {

				try {
					prevPixels = new int[width * height];

					prevImage.getRGB( prevPixels, 0, width, 0, 0, width, height );
				} catch ( Exception e ) {
				}

				System.arraycopy(prevPixels, 0, pixelsArgb, 0, width*height);

				// Disposal 2 clears the previous frame's rectangle. It uses the last background
				// colour, or 0 when transparency is on. Rows below the image stop the loop, and
				// columns are cut at the row end.
				if ( prevDisposal == 2 ) {

					int c = 0;

					if ( !transparentFlag ) {
						c = lastBgColor;
					}

					for ( int i = 0; i < prevHeight; i++ ) {

						final int line = prevTop + i;

						if ( line >= height ) {
							break;
						}

						final int lineEnd = ( line + 1 ) * width;
						final int n1;
						int n2 = ( n1 = line * width + prevLeft ) + prevWidth;

						if ( n2 > lineEnd ) {
							n2 = lineEnd;
						}

						for ( int k = n1; k < n2; k++ ) {
							pixelsArgb[k] = c;
						}
					}
				}
			}
		}

		// Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every 4th
		// from 2, then every 2nd from 1. Example: 8 rows come in the order 0,4,2,6,1,3,5,7.
		int pass = 1;
		int inc = 8;
		int iline = 0;

		for ( int i = 0; i < frameHeight; i++ ) {

			int line = i;

			if ( interlaced ) {

				while ( iline >= frameHeight ) {

					pass++;

					switch ( pass ) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
					default:
						break;
					}
				}

				line = iline;
				iline += inc;
			}

			if ( ( line = line + frameTop ) < height ) {
				int k = line * width;
				int dx = k + frameLeft;
				int dlim = dx + frameWidth;

				// Clips the frame row at the right edge of the image.
				if ( ( k + width ) < dlim ) {
					dlim = k + width;
				}

				int sx1 = i * frameWidth;

				for ( int sx = sx1; dx < dlim; dx++ ) {
					final int index = pixels[sx++] & 0xff;
					final int col = activeTable[index];

					// A colour of 0 is the blanked transparent entry or an unused table slot. It
					// leaves the underlying pixel unchanged.
					if ( col != 0 ) {
						pixelsArgb[dx] = col;
					}
				}
			} 
		}

		// With processAlpha false, the alpha bytes of the pixels are ignored.
		frameImage = Image.createRGBImage( pixelsArgb, width, height, false );
	}

	/**
	 * Gets the image contents of the specified frame.
	 *
	 * @param n index of the frame of interest
	 * @return Image containing the frame, or null if there is
	 * no such frame.
	 */
	protected final Image getFrame( int n ) {
		Image im = null;

		if ( n >= 0 && n < frameCount ) {
			im = ( ( Frame ) ( frames.elementAt( n ) ) ).image;
		}

		return im;
	}


	/**
	 * Resets all per-file state, parses the stream, always closes it, and returns the final
	 * status.
	 */
	protected final int read( final DataInputStream istream ) {

		// Reset to clean state.

		status = GifDecoder.STATUS_OK;
		frameCount = 0;
		frames = new Vector();
		globalTable = null;
		localTable = null;
		disposalMethod = 0;
		prevDisposal = 0;
		transparentFlag = false;
		prevImage = null;

		if ( istream != null ) {

			input = istream;
			readHeader();

			if ( !isError() ) {
				readContents();

				if ( frameCount < 0 ) {
					status = GifDecoder.STATUS_FORMAT_ERROR;
				}
			}

		} else {
			status = STATUS_OPEN_ERROR;
		}

		try {
			if ( istream != null ) {
				istream.close();
			}

		} catch ( final IOException e ) {
		}

		return status;
	}

	private boolean isError() {
		return ( status != STATUS_OK );
	}

	/**
	 * Reads a single byte from the input stream.
	 */
	private int readByte() {
		int ret = 0;

		try {
			ret = input.read();
		} catch ( IOException e ) {
			status = STATUS_FORMAT_ERROR;
		}

		return ret;
	}

	/**
	 * Reads the next data block; returns the number of bytes read.
	 */
	private int readBlock() {
		// The length byte is at most 255, so a block always fits in the 256-byte buffer.
		blockSize = readByte();

		int n = 0;

		if ( blockSize > 0 ) {
			try {
				int k;

				// A single read may return fewer bytes than asked for, so this loops until the
				// block is full or the stream ends.
				while ( n < blockSize && ( k = input.read( block, n, blockSize - n ) ) != -1 ) {
					n += k;
				}

			} catch ( final IOException e ) {
			}

			if ( n < blockSize ) {
				status = STATUS_FORMAT_ERROR;
			}
		}

		return n;
	}

	private int[] readColorTable( final int ncolors ) {
		final int nbytes = 3 * ncolors;
		int[] tab = null;
		final byte c[] = new byte[nbytes];
		int n = 0;

		try {
			for ( n = 0; n < nbytes; n++ ) {
				c[n] = input.readByte();
			}
		} catch ( final IOException e ) {
		}


		if ( n < nbytes ) {
			status = STATUS_FORMAT_ERROR;
		} else {
			// The table always has 256 entries, so any pixel byte is a valid index. Entries past
			// ncolors stay 0.
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;

			while ( i < ncolors ) {
				final int r = c[j++] & 0xff;
				final int g = c[j++] & 0xff;
				final int b = c[j++] & 0xff;
				// Entries are opaque ARGB: for example, red 255, green 0, blue 0 gives 0xffff0000.
				tab[i++] = ( 255 << 24 ) | ( r << 16 ) | ( g << 8 ) | b;
			}
		}

		return tab;
	}

	private void readContents() {
		boolean done = false;

		while ( !done && !isError() ) {
			int code;

			switch ( code = readByte() ) {

			case 0x2C: // image separator
				frameLeft = readShort(); // (sub)image position & size
				frameTop = readShort();
				frameWidth = readShort();
				frameHeight = readShort();

				final int packed = readByte();
				hasLocalTable = ( ( packed & 0x80 ) != 0 ); // 1 - local color table flag
				interlaced = ( ( packed & 0x40 ) != 0 ); // 2 - interlace flag
				// 3 - sort flag
				// 4-5 - reserved
				localTableSize = 2 << ( packed & 7 ); // 6-8 - local color table size

				// The table size is 2 << n for the low 3 bits, so 1 gives 4 colours and 7 gives
				// 256.
				if ( hasLocalTable ) { // read table
					localTable = readColorTable( localTableSize );
					activeTable = localTable;
				} else {
					activeTable = globalTable; // use global table
					// When the background index is also the transparent index, there is no
					// background colour.
					if ( bgIndex == transparentIndex ) {
						bgColor = 0; // no background
					}
				}

				int save = 0;

				if ( activeTable == null ) {
					status = STATUS_FORMAT_ERROR; // no color table defined
				} else if ( transparentFlag
						&& ( transparentIndex < 0 || transparentIndex >= activeTable.length ) ) {
					status = STATUS_FORMAT_ERROR;
				}

				// The product is done in long so that an oversized frame is rejected instead of
				// overflowing.
				if ( frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
						|| ( long ) frameWidth * frameHeight > Integer.MAX_VALUE ) {
					status = STATUS_FORMAT_ERROR;
				}

				if ( transparentFlag && !isError() ) {
					// The transparent entry is zeroed so that decodeFrame skips it. It is put back
					// once the frame is stored.
					save = activeTable[transparentIndex];
					activeTable[transparentIndex] = 0;
				}

				if ( !isError() ) {

					int npix = frameWidth * frameHeight;

					// The pixel buffer is reused across frames and only grows.
					if ( ( pixels == null ) || ( pixels.length < npix ) ) {
						pixels = new byte[npix]; // allocate new pixel array
					}
					if ( prefix == null ) {
						prefix = new short[4096];
					}
					if ( suffix == null ) {
						suffix = new byte[4096];
					}
					if ( pixelStack == null ) {
						// One code expands to at most 4096 bytes, plus one byte pushed for a code
						// not yet in the table.
						pixelStack = new byte[4097];
					}

					final int dataSize = readByte();

					// Limiting the minimum code size to 11 keeps every code within the 12-bit,
					// 4096-entry table.
					if ( dataSize < 0 || dataSize > 11 ) {
						status = STATUS_FORMAT_ERROR;
						break;
					}

					// Example: with dataSize 8, clear is 256, end is 257, the first free code is
					// 258, and codes start at 9 bits.
					final int clear = 1 << dataSize;
					final int end = clear + 1;
					int avail = clear + 2;
					int old = -1;
					int bits = dataSize + 1;
					int mask = ( 1 << bits ) - 1;

					for ( int code1 = 0; code1 < clear; code1++ ) {
						prefix[code1] = 0; // ArrayIndexOutOfBoundsException if dataSize > 11
						suffix[code1] = (byte) code1;
					}

					int datum = 0;
					int datumBits = 0; // bits held in datum
					int first = 0;
					int count = 0; // bytes left in the current block
					int bi = 0;
					int i = 0;
					int top = 0;

					// Each pass does one of three things: emits a pixel from the stack, decodes a
					// code once enough bits are held, or takes the next byte from the current
					// sub-block.
					while ( i < npix ) {

						if ( top == 0 ) {

							if ( bits <= datumBits ) {

								final int inCode = datum & mask;
								datum >>= bits;
								datumBits -= bits;

								// A code above the next free code, or the end code, ends this
								// frame's data.
								if ( ( inCode > avail ) || ( inCode == end ) ) {
									break;
								}

								if ( inCode == clear ) {
									bits = dataSize + 1;
									mask = ( 1 << bits ) - 1;
									avail = clear + 2;
									old = -1;
								} else if ( old == -1 ) {
									first = inCode;
									old = inCode;
									pixelStack[top++] = suffix[inCode];

								} else {
									final int code1 = inCode;
									int in = inCode;

									// A code equal to the next free code is not in the table yet.
									// It expands to the previous string plus that string's first
									// byte.
									if ( inCode == avail ) {
										pixelStack[top++] = (byte) first;
										in = old;
									}

									while ( in > clear ) {
										pixelStack[top++] = suffix[in];
										in = prefix[in];
									}

									first = suffix[in] & 0xff;

									// When the table is full, decoding of this frame stops.
									if ( avail >= 4096 ) {
										break;
									}

									pixelStack[top++] = (byte) first;
									prefix[avail] = (short) old;
									suffix[avail] = (byte) first;

									// The code width grows when the next free code reaches a power
									// of two, up to 12 bits. Example: reaching 512 with mask 511
									// gives 10 bits and mask 1023.
									if ( ( ++avail & mask ) == 0 && ( avail < 4096 ) ) {
										bits++;
										mask += avail;
									}

									old = code1;
								}
							} else {

								if ( count == 0 ) {
									if ( ( count = readBlock() ) <= 0 ) {
										break;
									}

									bi = 0;
								}

								datum += ( block[bi] & 0xff ) << datumBits;
								datumBits += 8;
								bi++;
								count--;
							}
						} else {
							top--;
							pixels[i++] = pixelStack[top];
						}
					}

					// If the data runs short, the remaining pixels use index 0.
					for ( int i1 = i; i1 < npix; i1++ ) {
						pixels[i1] = 0; // clear missing pixels
					}

					// Consumes any sub-blocks left, up to the zero-length terminator.
					skipBlocks();

					if ( !isError() ) {


						frameCount++;
						frameImage = Image.createImage( width, height );

						decodeFrame();

						frames.addElement( new Frame( frameImage, delay ) );

						if ( transparentFlag ) {
							activeTable[transparentIndex] = save;
						}

						// Remember this frame for the disposal of the next one.

						prevDisposal = disposalMethod;
						prevLeft = frameLeft;
						prevTop = frameTop;
						prevWidth = frameWidth;
						prevHeight = frameHeight;

						prevImage = frameImage;
						
						lastBgColor = bgColor;

						localTable = null;
					}
				}
				break;

			case 0x21: // extension

				switch ( code = readByte() ) {

				case 0xf9: // graphics control extension
					readByte();

					final int packed1 = readByte();

					// Disposal is held in bits 2 to 4. A value of 0 is treated as 1, which keeps
					// the frame.
					disposalMethod = ( packed1 & 0x1c ) >> 2;

					if ( disposalMethod == 0 ) {
						disposalMethod = 1; // elect to keep old image if discretionary
					}

					transparentFlag = ( packed1 & 1 ) != 0;

					// The delay is stored in hundredths of a second, so 10 becomes 100 ms.
					delay = readShort() * 10; // delay in milliseconds
					transparentIndex = readByte();
					readByte();
					break;

				case 0xff: // application extension
					readBlock();

					String apid = "";

					// The application id is the first 11 bytes of the first block.
					for ( int i = 0; i < 11; i++ ) {
						apid += ( char ) ( block[i] );
					}

					if ( apid.equals( "NETSCAPE2.0" ) ) {

						skipAppExtension();

					} else {
						skipBlocks();
					}

					break;

				default: // uninteresting extension
					skipBlocks();
					break;
				}

				break;

			case 0x3B: // terminator
				done = true;
				break;

			// Stray zero bytes between blocks are skipped.
			case 0x00: // bad byte, but keep going and see what happens
				break;

			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	private void readHeader() {
		String id = "";

		for ( int i = 0; i < 6; i++ ) {
			id += ( char ) readByte();
		}

		if ( !id.startsWith( "GIF" ) ) {
			status = STATUS_FORMAT_ERROR;

		} else {


			width = readShort();
			height = readShort();
			final int packed = readByte();
			hasGlobalTable = ( packed & 0x80 ) != 0; // global color table used
			globalTableSize = 2 << ( packed & 7 ); // size of global color table
			bgIndex = readByte(); // background color index
			readByte(); // pixel aspect ratio

			// The logical screen must be non-empty, and width times height must fit in an int.
			if ( width <= 0 || height <= 0 || ( long ) width * height > Integer.MAX_VALUE ) {
				status = STATUS_FORMAT_ERROR;
			}

			if ( hasGlobalTable && !isError() ) {
				globalTable = readColorTable( globalTableSize ); // read global color table

				if ( globalTable != null && bgIndex >= 0 && bgIndex < globalTable.length ) {
					bgColor = globalTable[bgIndex];
				}
			}
		}
	}

	private void skipAppExtension() {

		do {
			readBlock();

		} while ( ( blockSize > 0 ) && !isError() );
	}

	/**
	 * Reads next 16-bit value, LSB first.
	 */
	private int readShort() {
		// Little-endian: the bytes 0x40, 0x01 give 320.
		return ( readByte() | ( readByte() << 8 ) );
	}

	private void skipBlocks() { // read GIF data blocks

		do {
			readBlock();

		} while ( ( blockSize > 0 ) && !isError() );
	}

	final void close() {
		try {
			if ( input != null ) {
				input.close();
				input = null;
			}
		} catch ( final Exception e ) {
		}
	}
}
