/*
 * When the window regains focus, this listener hands focus to the FocusHelper's owner and hides
 * the helper's focus dialog.
 */
package gameclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowFocusHandler extends WindowAdapter {

		final FocusHelper owner;

		WindowFocusHandler(FocusHelper owner) {
			this.owner = owner;
		}

		@Override
		public void windowGainedFocus(WindowEvent e) {
			FocusHelper.getOwner(owner).requestFocus();
			FocusHelper.getFocusDialog(owner).setVisible(false);
			super.windowGainedFocus(e);
		}

	}
