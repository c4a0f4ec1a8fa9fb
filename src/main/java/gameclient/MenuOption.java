/*
 * A node of the quick-chat tree: QuickChat walks down by matching getShortcutKey, and when an
 * option's getOptions is null it sends that option's getIndex.
 */
package gameclient;

import java.awt.Dimension;

/**
 * An option of the quick chat menu: a category with options, or a phrase.
 */
interface MenuOption {

	/**
	 * @return the size of this option's row
	 */
	Dimension getDimension();

	/**
	 * May be null; QuickChat then draws the key alone.
	 */
	String getName();

	/**
	 * @return the key code that picks this option
	 */
	int getShortcutKey();

	/**
	 * @return the options below this one, or {@code null} for a phrase
	 */
	MenuOption[] getOptions();

	/**
	 * @return the phrase's {category, phrase} numbers sent to the server
	 */
	int[] getIndex();

	/**
	 * Not read by QuickChat.
	 */
	String getDescription();
}
