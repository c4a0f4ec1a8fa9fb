package gameclient;

public abstract class MenuEntry implements ShortcutEntry {
    public MenuEntry() {
    }

    @Override
    public int[] getIndex() {
        return null;
    }
}
