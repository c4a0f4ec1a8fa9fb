/*
 * Mutable per-player record holding text, counters, flags and timing values. It has a full
 * constructor and a two-argument one that fills in defaults.
 */
package gameclient;

public class PlayerRecord {
	
	public String name;
	
	public String text;
	
	public int count;
	
	/**
	 * Field initializers run before either constructor body, so this true and the level of 2 are
	 * always overwritten.
	 */
	public boolean visible = true;
	
	public boolean locked;
	
	public boolean dirty;
	
	public long timestamp;
	
	public int level = 2;
	
	public boolean hidden;
	
	public int index;
	
	public int maxAge;
	
	public State profile;
	
	public PlayerRecord(String name, String text, int count, boolean visible, boolean locked, boolean dirty, long timestamp, int level, boolean hidden, int index, int maxAge) {
		this.name = name;
		this.text = text;
		this.count = count;
		this.visible = visible;
		this.locked = locked;
		this.dirty = dirty;
		this.timestamp = timestamp;
		this.level = level;
		this.hidden = hidden;
		this.index = index;
		this.maxAge = maxAge;
	}
	
	/**
	 * These defaults differ from the field initializers: visible ends false, count is 1, index is
	 * -1 and maxAge is 60.
	 */
	public PlayerRecord(String name, String text) {
		this.name = name;
		this.text = text;
		count = 1;
		visible = false;
		locked = false;
		dirty = false;
		timestamp = 0L;
		level = 2;
		hidden = false;
		index =  -1;
		maxAge = 60;
	}
	
	/**
	 * Static, so one flag is shared by all records.
	 */
	public static boolean debugEnabled;
}
