package unnamed;

/**
 * Whether a soft key is shown pressed.
 */
public final class Highlight {
    public boolean active;

    public boolean isActive() {
        // True while the soft key is shown pressed.
        return active;
    }
}
