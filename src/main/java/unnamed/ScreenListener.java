/*
 * Marker interface with no methods; its instances are added to and removed from a screen's
 * listener list.
 */
package unnamed;

public interface ScreenListener {
}
