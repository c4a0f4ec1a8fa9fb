/*
 * Declares an empty package-private class with no members.
 */
package gameclient;

class PlaceholderHolder
{

}
