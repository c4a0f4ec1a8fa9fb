/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package gameclient;

public class State {
}
