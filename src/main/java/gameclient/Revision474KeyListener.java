/*
 * Key handler on the option dialog. When no option dialog is counted open and O is pressed, it
 * clears the 667 button, sets the client to revision 474 and selects the 474 button.
 */
package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

class Revision474KeyListener extends KeyAdapter {
	
	final JRadioButton rev667Button;
	final JRadioButton rev474Button;
	final OptionDialog dialog;
	
	Revision474KeyListener(OptionDialog dialog, JRadioButton rev667Button, JRadioButton rev474Button) {
		super();
		this.dialog = dialog;
		this.rev667Button = rev667Button;
		this.rev474Button = rev474Button;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// When openCount is not zero, any key only selects the 474 button, without clearing the
		// other button or changing the revision.
		if (OptionDialog.openCount == 0) {
			if (event.getKeyCode() != KeyEvent.VK_O)
				return;
			rev667Button.setSelected(false);
			Client.getInstance().setRevision(Revision.REVISION_474);
		}
		rev474Button.setSelected(true);
	}
}
