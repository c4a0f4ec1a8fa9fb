package gameclient;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * A helper for keeping track of the window's focus.
 *
 */
public class FocusHelper {
	
	/**
	 * The instance of our client.
	 */
	private Window owner;
	
	/**
	 * Undecorated, zero-size dialog shown relative to the owner.
	 */
	private Dialog focusDialog;
	
	/**
	 * Ctor for FocusHelper.
	 * @param client The instance of our client.
	 */
	public FocusHelper(JFrame client) {
		this.owner = client;
		this.focusDialog = new Dialog(this.owner);
		this.focusDialog.setUndecorated(true);
		this.focusDialog.setSize(0, 0);
		this.focusDialog.setModal(false);
		this.focusDialog.addWindowFocusListener(new WindowFocusHandler(this));
		this.owner.addWindowFocusListener(new FocusHideListener(this));
	}
	
	/**
	 * Handles focus: when the owner is not focused, the dialog is
	 * (re)shown relative to the owner.
	 */
	public void updateFocus() {
		if (!owner.isFocused()) {
			if (focusDialog.isVisible())
				focusDialog.setVisible(false);
			focusDialog.setLocation(0, 0);
			focusDialog.setLocationRelativeTo(owner);
			focusDialog.setVisible(true);
		}
	}
	
	static Dialog getFocusDialog(FocusHelper helper) {
		return helper.focusDialog;
	}
	
	static Window getOwner(FocusHelper helper) {
		return helper.owner;
	}
}
