/*
 * Holds the mutable state of a scene object: animation, movement, combat, position and levels.
 */
package gameclient;

public final class SceneNode extends Settings {

	public Animation animation;
	public Movement movement;
	public CombatState combatState;
	public TileInfo tile;
	public Waypoint waypoint;
	public PathNode pathNode;
	public int stance;
	public final ScriptSource[] buffs = new ScriptSource[5];
	public final int[] buffValues = new int[5];
	public int currentLevel, hitpoints, energy;
	public final int startLevel, baseLevel, maxLevel;
	public boolean frozen, hidden, dead;
	public int targetX, targetY;
	public int facing, speed;
	public SceneNode parent;

	public SceneNode(int level, int baseLevel, int maxLevel) {
		// startLevel is final and set along with currentLevel, so it keeps the starting value
		// while currentLevel changes.
		this.currentLevel = level;
		this.startLevel = level;
		this.baseLevel = baseLevel;
		this.maxLevel = maxLevel;
	}
}
