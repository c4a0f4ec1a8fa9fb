/*
 * A plain mutable record holding a tile position and plane, three ScriptSource links and three
 * integer costs.
 */
package gameclient;

public final class PathNode {
   public int x;
   public int y;
   public int plane;
   public ScriptSource parent;
   public ScriptSource child;
   public ScriptSource next;
   public int gCost;
   public int hCost;
   public int fCost;
}
