/*
 * Holds a pointer event's numeric type code and its x and y coordinates, in public fields with
 * getters.
 */
package unnamed;

public final class PointerEvent
{
  public int type;
  public int x;
  public int y;

  public PointerEvent( int type, int x, int y )
  {
    this.type = type;
    this.x = x;
    this.y = y;
  }

  public final int getType()
  {
    return type;
  }

  public final int getX()
  {
    return x;
  }

  public final int getY()
  {
    return y;
  }
}
