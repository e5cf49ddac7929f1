/*
 * Declares an empty screen subtype that adds nothing to BaseScreen.
 */
package unnamed;

public class BaseView extends BaseScreen {
}
