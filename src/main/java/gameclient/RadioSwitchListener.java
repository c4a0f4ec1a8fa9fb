/*
 * Reacts to a click by clearing deselectButton, setting the client's revision to REVISION_667 and
 * then selecting selectButton.
 */
package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class RadioSwitchListener
    implements ActionListener
{

    final JRadioButton deselectButton;
    final JRadioButton selectButton;
    final OptionDialog dialog;

    RadioSwitchListener(OptionDialog dialog, JRadioButton deselectButton, JRadioButton selectButton)
    {
        super();
        this.dialog = dialog;
        this.deselectButton = deselectButton;
        this.selectButton = selectButton;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        deselectButton.setSelected(false);
        // The revision set is fixed, whichever button fired the event.
        Client.getInstance().setRevision(Revision.REVISION_667);
        selectButton.setSelected(true);
    }
}
