package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class RadioSelectListener
    implements ActionListener
{

    final JRadioButton deselectButton;
    final JRadioButton selectButton;
    final OptionDialog dialog;

    RadioSelectListener(OptionDialog optiondialog, JRadioButton jradiobutton, JRadioButton jradiobutton1)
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
        Client.getInstance().setRevision(Revision.REVISION_474);
        selectButton.setSelected(true);
    }
}
