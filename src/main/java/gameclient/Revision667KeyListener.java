/*
 * Key handler on the option dialog. When no option dialog is counted open and N is pressed, it
 * clears the 474 button, sets the client to revision 667 and selects the 667 button.
 */
package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

class Revision667KeyListener extends KeyAdapter {
	
	final JRadioButton rev474Button;
	final JRadioButton rev667Button;
	final OptionDialog dialog;
	
	Revision667KeyListener(OptionDialog dialog, JRadioButton rev474Button, JRadioButton rev667Button) {
		super();
		this.dialog = dialog;
		this.rev474Button = rev474Button;
		this.rev667Button = rev667Button;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// When openCount is not zero, any key only selects the 667 button, leaving the other
		// button and the revision as they are.
		if (OptionDialog.openCount == 0) {
			if (event.getKeyCode() != KeyEvent.VK_N)
				return;
			rev474Button.setSelected(false);
			Client.getInstance().setRevision(Revision.REVISION_667);
		}
		rev667Button.setSelected(true);
	}
}
