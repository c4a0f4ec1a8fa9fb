package gameclient;

/**
 * An element of a script source's children.
 */
public class Node {
}
