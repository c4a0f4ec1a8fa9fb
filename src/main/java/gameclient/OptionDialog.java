/*
 * A small frame that stores the chosen revision on the shared client and shows two radio buttons
 * and a labelled button. Each control gets action and key listeners that receive this dialog and
 * the other controls. Those listeners reach the busy flag through the static isBusy and setBusy.
 * All visible text comes from STRINGS, a seven-entry table decoded at class load.
 */
package gameclient;

import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

@SuppressWarnings("serial")
public class OptionDialog extends ConfigurableFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared across instances, and raised only when Settings.enabled is set at construction.
	 */
	public static int openCount;

	private static final String[] STRINGS;

	/**
	 * Read and written only through isBusy and setBusy, which take the dialog as an argument.
	 */
	private boolean busy;

	/**
	 * Creates and shows the dialog for the given revision.
	 */
	public OptionDialog(final Revision revision)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException,
			IOException {
		// Title STRINGS[0], a 250 by 100 size, and the EXIT_ON_CLOSE close operation.
		super(STRINGS[0], 250, 100, EXIT_ON_CLOSE);
		// The revision is stored on the shared client before any control or listener exists.
		Client.getInstance().setRevision(revision);
		buildControls();
		setVisible(true);
		if (Settings.enabled) {
			++openCount;
		}
	}

	private void buildControls() {

		final JRadioButton rev474Button = new JRadioButton(STRINGS[6]);
		rev474Button.setToolTipText(STRINGS[2]);
		rev474Button.setSelected(true);

		final JRadioButton rev667Button = new JRadioButton(STRINGS[4]);
		rev667Button.setToolTipText(STRINGS[1]);

		// ActionListener
		rev474Button.addActionListener(new RadioSelectListener(this, rev667Button, rev474Button));

		// KeyListener
		rev474Button.addKeyListener(new Revision474KeyListener(this, rev474Button, rev667Button));

		rev667Button.addActionListener(new RadioSwitchListener(this, rev474Button, rev667Button));

		rev667Button.addKeyListener(new Revision667KeyListener(this, rev474Button, rev667Button));

		final LabeledButton button = new LabeledButton(STRINGS[5], STRINGS[3], new Rectangle(100, 50), null);

		button.addActionListener(new ConnectActionListener(this, button));

		// x is half the current frame width, and y is the frame height plus the button's height
		// plus 10 pixels.
		button.setLocation((int) (getSize().getWidth() / 2), (int) (getSize().getHeight() + button.getSize().getHeight() + 10));

		// One adapter is shared by all three controls, so each radio button ends up with two key
		// listeners: its own one and this one.
		KeyListener keyListener = new RadioKeyAdapter(this, rev667Button, rev474Button, button);

		rev474Button.addKeyListener(keyListener);
		rev667Button.addKeyListener(keyListener);
		button.addKeyListener(keyListener);

		rev474Button.setMnemonic('O');
		rev667Button.setMnemonic('N');
		button.setMnemonic('P');
		// This second call replaces 'P', so the newline is the mnemonic last set on the button.
		button.setMnemonic('\n');

		// Controls are added in the order 474, 667, then the labelled button.
		getButtons().add(rev474Button);
		getButtons().add(rev667Button);
		getButtons().add(button);
	}

	static boolean isBusy(OptionDialog dialog) {
		return dialog.busy;
	}

	/**
	 * Returns the value just assigned, so a caller can set and test the flag in one expression.
	 */
	static boolean setBusy(OptionDialog dialog, boolean busy) {
		return dialog.busy = busy;
	}

	static {
		// Trace: the default branch runs first with step -1 and fills slot 0. Cases 0 to 4 then
		// fill slots 1 to 5, and case 5 fills slot 6 and publishes the table.
		String[] decoded = new String[7];
		int index = 0;
		String text = "";
		int step = -1;

		while (true) {
			char[] chars = text.toCharArray();
			int length = chars.length;

			for (int pos = 0; length > pos; ++pos) {
				char current = chars[pos];
				char key;
				switch (pos % 5) {
					case 0:
						key = 105;
						break;
					case 1:
						key = 20;
						break;
					case 2:
						key = 15;
						break;
					case 3:
						key = 35;
						break;
					default:
						key = 122;
				}

				// XOR with one of five keys, chosen by the position mod 5.
				chars[pos] = (char) (current ^ key);
			}

			text = (new String(chars)).intern();

			switch (step) {
				case 0:
					decoded[index] = text;
					index = 2;
					text = "";
					step = 1;
					continue;
				case 1:
					decoded[index] = text;
					index = 3;
					text = "";
					step = 2;
					continue;
				case 2:
					decoded[index] = text;
					index = 4;
					text = "";
					step = 3;
					continue;
				case 3:
					decoded[index] = text;
					index = 5;
					text = "";
					step = 4;
					continue;
				case 4:
					decoded[index] = text;
					index = 6;
					text = "";
					step = 5;
					continue;
				case 5:
					decoded[index] = text;
					STRINGS = decoded;
					break;
				default:
					decoded[index] = text;
					index = 1;
					text = "";
					step = 0;
					continue;
			}
			break;
		}
	}
}
