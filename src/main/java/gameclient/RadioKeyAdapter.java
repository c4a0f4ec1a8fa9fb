package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.UnknownHostException;

import javax.swing.JRadioButton;

class RadioKeyAdapter extends KeyAdapter
{

    RadioKeyAdapter(final OptionDialog dialog, final JRadioButton _firstButton, final JRadioButton _secondButton, final LabeledButton _statusLabel)
    {
        super();
        owner = dialog;
        firstButton = _firstButton;
        secondButton = _secondButton;
        statusLabel = _statusLabel;
    }

    public void keyPressed(final KeyEvent keyevent)
    {
        switch(keyevent.getKeyCode())
        {
        case KeyEvent.VK_O:
            firstButton.setSelected(false);
            Client.getInstance().setRevision(Revision.REVISION_474);
            secondButton.setSelected(true);
            break;

        case KeyEvent.VK_N:
            secondButton.setSelected(false);
            Client.getInstance().setRevision(Revision.REVISION_667);
            firstButton.setSelected(true);
            break;

        case KeyEvent.VK_P:
        case KeyEvent.VK_ENTER:
            if(!OptionDialog.isBusy(owner))
            {
                try
                {
                    OptionDialog.setBusy(owner, true);
                    owner.setVisible(false);
                    Client.connect();
                }
                catch(final UnknownHostException unknownhostexception)
                {
                    statusLabel.setText(strings);
                    unknownhostexception.printStackTrace();
                    return;
                }
            }
            break;
        }
    }

    final JRadioButton firstButton;
    final JRadioButton secondButton;
    final LabeledButton statusLabel;
    final OptionDialog owner;
    private static final String strings;

    static {
        String string = "";
        char[] chars = string.toCharArray();
        int i = chars.length;
        for (int j = 0; i > j; j++)
        {
            char c = chars[j];
            chars[j] = (char) (c ^ switch (j % 5) {
                case 0 -> ':';
                case 1 -> '\025';
                case 2 -> 'p';
                case 3 -> 'p';
                default -> '\032';
            });
        }

        strings = (new String(chars)).intern();
    }

}
