package gameclient;

/**
 * Progress of the running download, shown while loading.
 */
public final class ObjectDef {

	// bytes per second
	public static volatile double rate;
	// bytes so far
	public static volatile long total;
}
