/*
 * Callback contract for things that react to events at coordinates.
 */
package gameclient;

public interface Selectable {
	public void onEvent(int delta, int x, int y);

	public boolean isEnabled(int selected);

}
