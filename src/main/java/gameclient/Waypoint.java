/*
 * A mutable record of origin, destination, target, step count and direction.
 */
package gameclient;

public final class Waypoint {
   public int originX;
   public int originY;
   public int destX;
   public int destY;
   public ScriptSource target;
   public int steps;
   public byte direction;
}
