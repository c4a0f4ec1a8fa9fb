/*
 * Hides the helper's focus dialog whenever the watched window gains focus, then runs
 * WindowAdapter's own handling.
 */
package gameclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusHideListener extends WindowAdapter {
	final FocusHelper helper;

	FocusHideListener(FocusHelper helper) {
		this.helper = helper;
	}

	@Override
	public void windowGainedFocus(WindowEvent event) {
		FocusHelper.getFocusDialog(this.helper).setVisible(false);
		super.windowGainedFocus(event);
	}
}
