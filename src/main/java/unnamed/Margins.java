package unnamed;

/**
 * The space kept around a field's content.
 */
public final class Margins {
}
