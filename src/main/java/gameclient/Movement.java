/*
 * Declares an empty class that carries no state or behaviour.
 */
package gameclient;

public class Movement {
}
