/*
 * Runs a case-insensitive name search over all decoded items and keeps the matching tradeable ids,
 * in ascending order, in one shared list. Each search replaces the previous results.
 */
package gameclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading display's item search.
 */
public final class ItemUtil {

    public static String searchText = "";
    // ids of the tradeable items whose name holds the search text
    static final List<Integer> results = new ArrayList<>();

    /**
     * Finds the tradeable items whose name holds text (any case); empty text finds none.
     */
    public static void applySearch(String text) {
        results.clear();
        if (text.isEmpty()) {
            return;
        }
        // Both sides are lower-cased, so Rune matches rune axe.
        String lower = text.toLowerCase();
        for (int id = 0; id < ItemDefinition.count; id++) {
            ItemDefinition def = ItemDefinition.forId(id);
            // Items with no name, items flagged restricted, and notes of restricted items are left
            // out.
            if (def.name != null && def.name.toLowerCase().contains(lower) && !ItemDefinition.restricted[id] && !isBlocked(def)) {
                results.add(id);
            }
        }
    }

    /**
     * @return true for a bank note of an item that cannot be traded
     */
    public static boolean isBlocked(ItemDefinition def) {
        // Only definitions with a note template are checked, and the flag looked up is the one of
        // their linkedId.
        return def.noteTemplateId != -1 && ItemDefinition.restricted[def.linkedId];
    }

    private ItemUtil() {
    }
}
