/*
 * Contract for objects that take client events and can be reset.
 */
package gameclient;

public interface CallbackHandler {

	void handleEvent(Event inputEvent);

	void reset();
}
