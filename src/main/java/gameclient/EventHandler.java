/*
 * Has a no-argument constructor and a handleEvent method that ignores its argument and does
 * nothing.
 */
package gameclient;

public class EventHandler
{

    public EventHandler()
    {
    }

    public void handleEvent(int i)
    {
    }
}
