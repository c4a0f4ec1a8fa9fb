/*
 * Starts a connection when clicked: it may mark the option dialog busy, hides it and calls
 * Client.connect. If that call throws UnknownHostException, the status button shows errorMessage
 * and the stack trace is printed.
 */
package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;

class ConnectActionListener
    implements ActionListener
{

    final LabeledButton status;
    final OptionDialog dialog;

    ConnectActionListener(OptionDialog dialog, LabeledButton status)
    {
        super();
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The busy flag is read once, before the openCount check, so the value tested is the one
        // from the start of this click.
        boolean busy = OptionDialog.isBusy(dialog);
        try
        {
            // With openCount at zero, a dialog already marked busy makes the click do nothing;
            // otherwise it is marked busy before connecting. With any other count the flag is
            // neither checked nor set.
            if(OptionDialog.openCount == 0)
            {
                if(busy)
                    return;
                OptionDialog.setBusy(dialog, true);
            }
            dialog.setVisible(false);
            Client.connect();
        }
        catch(UnknownHostException e)
        {
            status.setText(errorMessage);
            e.printStackTrace();
        }
    }

    /**
     * Built once at class load and shared by every listener instance.
     */
    private static final String errorMessage;

    static 
    {
        // Each char is XOR-ed with one of five keys chosen by position modulo 5, then the result
        // is interned; for example position 7 uses 7 % 5 = 2, key 54.
        char chars[] = "".toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch(pos % 5)
            {
            case 0:
                key = 124;
                break;

            case 1:
                key = 54;
                break;

            case 2:
                key = 54;
                break;

            case 3:
                key = 59;
                break;

            default:
                key = 70;
                break;
            }
            chars[pos] ^= key;
        }
        errorMessage = (new String(chars)).intern();
    }
}
