/*
 * Single-method source of one int, so a lambda can supply it.
 */
package gameclient;

/**
 * Something that gives one int: a widget's slider value, handed to a {@link Handler}.
 */
public interface IntSource {

    int getValue();
}
