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

    RadioSwitchListener(OptionDialog optiondialog, JRadioButton jradiobutton, JRadioButton jradiobutton1)
    {
        super();
        dialog = optiondialog;
        deselectButton = jradiobutton;
        selectButton = jradiobutton1;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        deselectButton.setSelected(false);
        Client.getInstance().setRevision(Revision.REVISION_667);
        selectButton.setSelected(true);
    }
}
