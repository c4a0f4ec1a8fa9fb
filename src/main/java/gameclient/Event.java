/*
 * Ties a data payload to its CallbackHandler owner; it starts active and stamped, refresh restamps
 * it and calls owner.handleEvent, deactivate clears it and calls owner.reset.
 */
package gameclient;

public class Event {

	private int index;

	private CallbackHandler owner;

	private boolean active;

	private long timestamp;

	private Object data;

	public static boolean debug;

	protected Event(Object data, CallbackHandler owner, int index) {
		this.data = data;
		this.index = index;
		this.owner = owner;
		this.active = true;
		this.timestamp = System.currentTimeMillis();
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Object getData() {
		return this.data;
	}

	public void deactivate() {
		this.active = false;
		// The flag drops before the owner is told, so reset already sees isActive false.
		this.owner.reset();
	}

	public boolean isActive() {
		return active;
	}

	public int getIndex() {
		return this.index;
	}

	public void refresh() {
		timestamp = System.currentTimeMillis();
		owner.handleEvent(this);
	}

	public long getTimestamp() {
		return timestamp;
	}

}
