/*
 * Swing button set up in one step with its label, click handler, fixed bounds and tooltip.
 */
package gameclient;

import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class LabeledButton extends JButton {

	private static final long serialVersionUID = 1L;

	public LabeledButton(String label, String toolTip, 
	                     Rectangle bounds, ActionListener listener) {
		super(label);
		addActionListener(listener);
		setBounds(bounds);
		setToolTipText(toolTip);
	}
}
