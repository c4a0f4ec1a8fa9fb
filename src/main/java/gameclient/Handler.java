/*
 * Declares a component that reports whether it is enabled and processes an IntSource.
 */
package gameclient;

public interface Handler {

    boolean isEnabled();

    void handle(IntSource intSource);
}
