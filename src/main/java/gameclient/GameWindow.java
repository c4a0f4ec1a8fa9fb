/*
 * Provides the top-level game frame, centred on the screen and double-buffered, sized so its inner
 * drawing area matches the requested width and height. Painting calls are passed to the
 * ClientContext given at construction, and getGraphics moves the origin past the window border so
 * drawing starts at the inner corner. The title, the icon resource paths and the class and method
 * names used by configureWindow come from a seven-entry string table filled in the static
 * initialiser. Closing the frame ends the process.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferStrategy;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

class GameWindow extends JFrame
{
    private final ClientContext renderer;
    private BufferStrategy bufferStrategy;
    public Toolkit toolkit;
    public Dimension screenSize;
    public int screenWidth;
    public int screenHeight;

    public GameWindow(final ClientContext context, final int width, final int height, final boolean undecorated, final boolean resizable)
    {
        super();
        this.toolkit = Toolkit.getDefaultToolkit();
        this.screenSize = toolkit.getScreenSize();
        this.screenWidth = (int)screenSize.getWidth();
        this.screenHeight = (int)screenSize.getHeight();
        this.renderer = context;
        setTitle(strings[6]);
        setUndecorated(undecorated);
        setResizable(resizable);
        loadIcons();
        // The frame is shown before sizing because AWT reports zero insets until the native window
        // exists. Sizing first would leave the inner area short by the border.
        setVisible(true);
        final Insets insets = getInsets();
        // For 765 by 503 with insets left 8, right 8, top 31 and bottom 8, the frame becomes 781
        // by 542.
        setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
        // Centring uses the requested inner size, not the bordered size. For example, on a
        // 1920-wide screen a width of 765 gives x = (1920 - 765) / 2 = 577.
        setLocation((screenWidth - width) / 2, (screenHeight - height) / 2);
        // With both traversal key sets emptied, Tab and Shift-Tab no longer move focus and reach
        // key listeners as ordinary keys.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
        requestFocus();
        toFront();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        try
        {
            // If this fails, bufferStrategy stays null and getStrategy returns null.
            createBufferStrategy(2); //creates double buffering
            bufferStrategy = getBufferStrategy();
        }
        catch (final Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void loadIcons()
    {
        final java.util.List icons = new ArrayList();
        // Both icons are loaded from classpath resources named by entries 5 and 4 of the string
        // table.
        final Image icon1 = new ImageIcon(getClass().getResource(strings[5])).getImage();
        final Image icon2 = new ImageIcon(getClass().getResource(strings[4])).getImage();
        icons.add(icon1);
        icons.add(icon2);
        setIconImages(icons);
    }

    //Looks up a helper class reflectively and installs a proxy listener on the window.
    public static void configureWindow(final Window window)
    {
        try
        {
            // Entry 2 names the helper class and entry 3 a static method taking a Window and a
            // boolean, called here with true. For static methods the first argument to invoke is
            // ignored.
            final Class helperClass = Class.forName(strings[2]);
            final Method flagMethod = helperClass.getMethod(strings[3], Window.class, boolean.class);
            flagMethod.invoke(helperClass, window, Boolean.TRUE);
            final Class listenerClass = Class.forName(strings[1]);
            final Method listenerMethod = helperClass.getMethod(strings[0], Window.class, listenerClass);
            // The proxy implements the interface named by entry 1 and sends every call to a
            // WindowInvocationHandler bound to this window. Entry 0 names the helper method that
            // registers it.
            final Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[] {
                listenerClass
            }, new WindowInvocationHandler(window));
            listenerMethod.invoke(helperClass, window, listener);
        }
        catch (final Throwable ex)
        {
            // Any failure, including a missing class or method, is printed and skipped, and steps
            // that finished before it stay in effect.
            ex.printStackTrace();
        }
    }

    /**
     * Width of the drawable area, excluding the left and right borders.
     */
    public int getClientWidth()
    {
        final Insets insets = getInsets();
        return getWidth() - (insets.left + insets.right);
    }

    public int getClientHeight()
    {
        final Insets insets = getInsets();
        return getHeight() - (insets.top + insets.bottom);
    }

    public GameWindow(final ClientContext context, final int width, final int height)
    {
        this(context, width, height, false, false);
    }

    @Override
    public Graphics getGraphics()
    {
        // The translation applies only to the returned Graphics object, so coordinates (0, 0) fall
        // at the inner top-left corner.
        final Graphics g = super.getGraphics();
        final Insets insets = getInsets();
        g.translate(insets.left, insets.top);
        return g;
    }

    @Override
    public void update(final Graphics g)
    {
        // Update and paint calls are passed to the context rather than handled by the frame.
        renderer.update(g);
    }

    @Override
    public void paintComponents(final Graphics g)
    {
        renderer.paintComponents(g);
    }

    public BufferStrategy getStrategy() //returns the object that handles rendering
    {
        return bufferStrategy;
    }


    private static final long serialVersionUID = -8569885459153292850L;
    private static final String[] strings;

    //Decodes the XOR-masked string table.
    static {
        final String[] table = new String[7];
        int index = 0;
        String encoded = "";
        // State -1 fills slot 0, then states 0 through 5 fill slots 1 through 6 in turn. State 5
        // stores the last slot and leaves the loop.
        int state = -1;
        decode:
        while(true)
        {
            // Each character is XORed with one of five keys chosen by its position modulo 5.
            final char[] chars = encoded.toCharArray();
            for(int i = 0; i < chars.length; i++)
            {
                final char key;
                switch(i % 5)
                {
                case 0:
                    key = '-'; //45
                    break;

                case 1:
                    key = 'S'; //83
                    break;

                case 2:
                    key = '\r'; //13
                    break;

                case 3:
                    key = '\n'; //10
                    break;

                default:
                    key = '$'; //36
                    break;
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            final String decoded = (new String(chars)).intern();
            switch(state)
            {
            case 0:
                table[index] = decoded;
                index = 2;
                encoded = "";
                state = 1;
                continue;

            case 1:
                table[index] = decoded;
                index = 3;
                encoded = "";
                state = 2;
                continue;

            case 2:
                table[index] = decoded;
                index = 4;
                encoded = "";
                state = 3;
                continue;

            case 3:
                table[index] = decoded;
                index = 5;
                encoded = "";
                state = 4;
                continue;

            case 4:
                table[index] = decoded;
                index = 6;
                encoded = "";
                state = 5;
                continue;

            case 5:
                table[index] = decoded;
                break decode;

            default:
                table[index] = decoded;
                index = 1;
                encoded = "";
                state = 0;
                continue;
            }
        }
        strings = table;
    }

}
