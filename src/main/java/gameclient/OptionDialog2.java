/*
 * Keeps the settings of a JOptionPane option dialog and shows it on demand, returning the index of
 * the chosen button.
 */
package gameclient;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * A modal option dialog that answers with the index of the chosen option.
 */
public class OptionDialog2 {

	private final Component parent;
	private final String title;
	private final String message;
	private final String[] options;
	private final int optionType;
	private final int messageType;
	private final Icon icon;

	public OptionDialog2(Component parent, String title, String message, String[] options, int optionType,
			int messageType, Icon icon) {
		this.parent = parent;
		this.title = title;
		this.message = message;
		this.options = options;
		this.optionType = optionType;
		this.messageType = messageType;
		this.icon = icon;
	}

	/**
	 * Shows the dialog and returns the chosen option's index, or -1 when it is closed.
	 */
	public int show() {
		// The first option is preselected, so options must be non-null with at least one entry;
		// the call blocks until the dialog closes.
		return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, icon, options,
				options[0]);
	}
}
