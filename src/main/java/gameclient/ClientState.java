/*
 * A widget keeps per-id values, keys, text and state in one global array indexed by id.
 * createTradeInterface fills the ids of the trading display. Client's packet reader writes status
 * and values into them, then runs the widget's handler. getValue serves the IntSource view by
 * reading the first value.
 */
package gameclient;

/**
 * An interface widget: its values, text and state, looked up by id in {@link #widgets}.
 */
public final class ClientState implements IntSource {

    // every widget by id (the trading display reads up to 51890, the slider 56510)
    public static ClientState[] widgets = new ClientState[60000];

    // while set, JaggedIntData stops each read loop after its first entry
    public static boolean flowFlag;

    public int id;
    // a trade slot holds {item id, price, amount}
    public int[] values;
    public int[] keys;
    public int status;
    public boolean visible;
    public boolean hovered;
    public String text;
    public String defaultText;
    public Font2 font;
    public int price;
    public float scale;
    // run with this widget when the server sets its values
    public Handler handler;

    /**
     * @return the slider value of this widget
     */
    @Override
    public int getValue() {
        // Widgets built by createTradeInterface always have values, so this returns the first one,
        // which is whatever the server set last.
        return values[0];
    }

    /**
     * Creates the widgets of the trading display, the 5382 item container and the 56510 slider, writing with the given font.
     */
    public static void createTradeInterface(Font2 font) {
        // Each pair is an inclusive id range, so {51003, 51014} creates twelve widgets, and a pair
        // with equal ends creates one.
        int[][] ranges = {{51000, 51000}, {51003, 51014}, {51507, 51507}, {51560, 51565}, {51805, 51808},
            {51829, 51829}, {51855, 51857}, {51890, 51890}, {5382, 5382}, {56510, 56510}};
        for (int[] range : ranges) {
            for (int id = range[0]; id <= range[1]; id++) {
                ClientState widget = new ClientState();
                widget.id = id;
                // The item container 5382 gets 28 values and every other widget 3; keys always has
                // the same length.
                widget.values = new int[id == 5382 ? 28 : 3];
                widget.keys = new int[widget.values.length];
                widget.text = widget.defaultText = "";
                widget.font = font;
                widget.visible = true;
                // Running this again, as refresh does through load, replaces every widget and
                // drops the values, status and text set before.
                widgets[id] = widget;
            }
        }
        // Only the slider gets a handler, set after the loop has created it.
        widgets[56510].handler = new SliderValueHandler();
    }
}
