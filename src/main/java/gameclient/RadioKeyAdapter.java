/*
 * Handles keys pressed in the option dialog. O and N pick between the two client revisions,
 * updating both radio buttons and the Client singleton, while P or Enter hides the dialog and
 * starts a connection. The dialog's busy flag stops a second P or Enter from starting another
 * connect.
 */
package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.UnknownHostException;

import javax.swing.JRadioButton;

class RadioKeyAdapter extends KeyAdapter
{

    RadioKeyAdapter(final OptionDialog dialog, final JRadioButton rev667Button, final JRadioButton rev474Button, final LabeledButton connectButton)
    {
        super();
        owner = dialog;
        this.rev667Button = rev667Button;
        this.rev474Button = rev474Button;
        this.connectButton = connectButton;
    }

    public void keyPressed(final KeyEvent event)
    {
        switch(event.getKeyCode())
        {
        case KeyEvent.VK_O:
            // Clearing the other button first keeps the pair showing a single choice.
            rev667Button.setSelected(false);
            Client.getInstance().setRevision(Revision.REVISION_474);
            rev474Button.setSelected(true);
            break;

        case KeyEvent.VK_N:
            rev474Button.setSelected(false);
            Client.getInstance().setRevision(Revision.REVISION_667);
            rev667Button.setSelected(true);
            break;

        case KeyEvent.VK_P:
        case KeyEvent.VK_ENTER:
            if(!OptionDialog.isBusy(owner))
            {
                try
                {
                    // The busy flag is set before hiding and connecting so key presses that arrive
                    // during the connect do nothing.
                    OptionDialog.setBusy(owner, true);
                    owner.setVisible(false);
                    Client.connect();
                }
                catch(final UnknownHostException e)
                {
                    // An unresolvable host is shown by putting errorMessage on the connect button.
                    connectButton.setText(errorMessage);
                    e.printStackTrace();
                    return;
                }
            }
            break;
        }
    }

    final JRadioButton rev667Button;
    final JRadioButton rev474Button;
    final LabeledButton connectButton;
    final OptionDialog owner;
    private static final String errorMessage;

    static {
        // Builds the error text by XORing each character with one of five keys chosen by its
        // position modulo 5.
        String string = "";
        char[] chars = string.toCharArray();
        int i = chars.length;
        for (int j = 0; i > j; j++)
        {
            chars[j] = (char) (chars[j] ^ switch (j % 5) {
                case 0 -> ':';
                case 1 -> '\025';
                case 2 -> 'p';
                case 3 -> 'p';
                default -> '\032';
            });
        }

        errorMessage = (new String(chars)).intern();
    }

}
