/*
 * Renders the client-side offer screens for a set of trade slots and keeps the amount, price and
 * total fields of an offer form in step. drawProgress draws one slot widget from the offer widget
 * paired with it through offerWidgetId, and drawSummary draws the detail view of a single offer.
 * drawSelection and drawSelected draw the chosen item, and drawSelected shows a pulsing
 * placeholder when no item is set. selectItem and setSelected start a new offer: they reset the
 * form, clear the item search, set amount 1 and the -2 price sentinel, then send packet 149 with
 * the item id. All state is static and shared; showAmount and showPrice both finish through
 * updateTotals, which uses keptPrice to hold a price while the total is too large to show.
 */
package gameclient;

import java.text.DecimalFormat;

public final class TradeDisplay {

    /**
     * Price set aside by updateTotals while price times amount exceeds Integer.MAX_VALUE;
     * showAmount moves it back into offerPrice when it is above zero, and showPrice and clearAll
     * zero it.
     */
    public static int keptPrice;
    public static int offerAmount;
    /**
     * The values -2 and -1 are sentinels that showPrice and updateTotals turn into fixed strings
     * instead of a formatted number.
     */
    public static int offerPrice;
    public static boolean active;
    /**
     * clearAll sets this and pendingId to -1, and the draw methods only draw an item when the id
     * is above zero.
     */
    public static int selectedId;
    public static int pendingId;
    /**
     * Pulsing value stepped by adjustDepth on each drawSelected call; fadingOut gives the
     * direction of the next step.
     */
    private static int depth;
    private static boolean fadingOut;
    /**
     * Flipped by drawProgress each time it draws a slot with no offer while Settings.active is
     * set.
     */
    public static boolean inverted;
    /**
     * Filled once by the static block; callers index it by fixed positions, so the order of the
     * encoded entries must not change.
     */
    private static final String[] strings;

    static {
        // Strings are stored XOR-masked with a repeating five-value key
        String[] encoded = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // Each character is XORed with the key chosen by its position modulo 5, so position 7
            // uses the case 2 key; running the same loop again gives back the input.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 36;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 49;
                        break;
                    case 3:
                        key = 126;
                        break;
                    default:
                        key = 11;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interning lets equal decoded strings share one instance.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    public static void drawProgress(
        Client client,
        ClientState state,
        int posX,
        int posY) {
        // Slot widgets come in pairs that share one offer widget, so both halves of a pair read
        // the same offer data.
        int offerId = offerWidgetId(state.id);
        ClientState offer = ClientState.widgets[offerId];
        // Odd ids draw the progress bar, icon and status, and even ids draw the name and prices;
        // for example, 51003 and 51004 both read widget 51560.
        boolean lowerHalf = state.id % 2 != 0;
        boolean upperHalf = state.id % 2 == 0;
        final int hoverWidth = 140;
        int hoverBottom = 109;
        // 140 / 14 is 10, so the hover box starts 10 pixels left of posX and spans from yPos + 20
        // to yPos + 109.
        int xPos = posX - hoverWidth / 14;
        int yPos = posY - 40;
        // A missing offer counts as zero for both values.
        long amount = offer == null ? 0L : offer.values[2];
        long price = offer == null ? 0L : offer.values[1];
        // The name widget is cleared on every call, so a name only stays if a later draw method
        // sets it.
        ClientState.widgets[51890].text = "";
        if (offer != null && offer.values[0] > 0) {
            state.visible = true;
            boolean maxStack = offer.status == 1;
            if (lowerHalf) {
                if (client.mouseX >= xPos && client.mouseX <= xPos + hoverWidth && client.mouseY >= yPos + 20 && client.mouseY <= yPos + hoverBottom) {
                    state.hovered = true;
                } else {
                    state.hovered = false;
                }
                int width = 127;
                int color = 16711680;
                if (offer.status > 0) {
                    // Fill width is values[2] as a share of values[1], scaled to the 127-pixel bar
                    // with long integer division. Example: values[2] 50 and values[1] 100 give
                    // 127*50/100 = 63, then 63*127/127 = 63, which is at least 30 but below 127,
                    // so the middle colour is used. With status 0, the bar stays full width in the
                    // default colour.
                    width = (int) (127L * amount / price * 127L) / 127;
                    if (width >= 127) {
                        color = 65280;
                    } else if (width >= 30) {
                        color = 16757248;
                    }
                }
                // Draw the empty bar, then the filled part
                Draw.fillRect(
                    posX - 8,
                    posY + 39,
                    127,
                    12,
                    0,
                    80);
                Draw.fillRect(
                    posX - 8,
                    posY + 39,
                    width,
                    12,
                    color,
                    180);
                int shadeAlpha = 70;
                // Shade the top edge of the bar
                int shadeHeight = 3;
                Draw.fillRect(
                    posX - 8 + 4,
                    posY + 39,
                    127 - 4,
                    shadeHeight,
                    0,
                    shadeAlpha);
                // Shade the left end of the bar
                Draw.fillRect(
                    posX - 8,
                    posY + 39,
                    4,
                    12,
                    0,
                    shadeAlpha);
                // Draw an outline for the whole progress bar
                Draw.drawRect(
                    posX - 8,
                    posY + 39 - 1,
                    127,
                    12 + 2,
                    0);
                if (offer.values[0] > 0) {
                    int yOffset = 0;
                    ItemDefinition def = ItemDefinition.forId(offer.values[0]);
                    // When noteTemplateId is set, the icon comes from linkedId instead of the
                    // offered id.
                    int id = def.noteTemplateId != -1 ? def.linkedId : offer.values[0];
                    Point2 sprite = ItemDefinition.getSprite(
                        id,
                        amount,
                        0,
                        null);
                    if (sprite != null) {
                        // Sprite 218 is drawn first so that the item icon, offset 2 pixels right
                        // and down, sits on top of it.
                        SpriteCache.sprites[218].draw(posX - 5, posY - 15
                            + yOffset);
                        sprite.draw(posX - 5 + 2, posY - 15
                            + yOffset + 2);
                    }
                }
                // Status 0 uses strings[12]; otherwise status 1 picks strings[18] and any other
                // status picks strings[14].
                String acceptString = offer.status == 0 ? (strings[12]) : (maxStack ? strings[18] : strings[14]);
                client.titleFont.drawCentered(acceptString, posX + 55, posY - 28, 13408256, 1);
            } else if (upperHalf) {
                Font2 f = client.textFont;
                String itemName = ItemDefinition.forId(offer.values[0]).name;
                // These items carry a five-character prefix in their names
                if ((offer.values[0] == 13255 || offer.values[0] == 13256)
                    || (offer.values[0] == 22315 || offer.values[0] == 22317)
                    || (offer.values[0] == 22319 || offer.values[0] == 2542)
                    || (offer.values[0] == 2544 || offer.values[0] == 2546)) {
                    // Drops the first five characters of the name.
                    itemName = itemName.substring(
                        5,
                        itemName.length());
                }
                // The name is wrapped to 75 wide, and each line is drawn one lineHeight below the
                // last; the total line is then placed under the final wrapped line.
                String[] lines = Config.wrapText(f, itemName, 75);
                // The total comes from offer.price, not from values[1].
                String totalPriceStr = client.numberFormat.format(offer.price);
                String priceStr;
                // Prices below 100000 are shown as plain digits, and larger ones go through
                // client.formatAmount.
                if (offer.values[1] < 100000) {
                    priceStr = offer.values[1] + "";
                } else {
                    priceStr = client.formatAmount(offer.values[1]);
                }
                int priceColor = client.amountColor(offer.values[1]);
                int verticalOffset = posY - 5;
                for (String line : lines) {
                    f.drawString(line, posX - 22, verticalOffset, 16750623, 1);
                    verticalOffset += f.lineHeight;
                }
                f.drawString(priceStr + "", posX - 63, posY - 2, priceColor, 1);
                f.drawString(totalPriceStr
                    + strings[3], posX - 23,
                    posY + lines.length * f.lineHeight,
                    12171349, 1);
            }
            // The highlight is drawn after the content of either half, so it lies over it.
            if (state.hovered) {
                Draw.fillRect(xPos - 2, yPos + 20, 135, 83, 16777215, 30);
            }
        } else {
            // Ids 51011 to 51014 use the last two offer widgets. While the client is not ready,
            // these slots show a different title and an overlay with two text lines on the odd
            // widget, and they stay visible.
            boolean highSlot = state.id >= 51011;
            if (lowerHalf) {
                if (highSlot && !client.isReady()) {
                    client.titleFont.drawCentered(strings[13], posX + 55, posY - 28, 16750623, 1);
                } else {
                    client.titleFont.drawCentered(strings[17], posX + 55, posY - 28, 16750623, 1);
                }
            }
            if (highSlot && !client.isReady()) {
                if (lowerHalf) {
                    int textY = posY + 17;
                    Draw.fillRect(xPos - 5, yPos - 6,
                        140, 111, 0, 180);
                    client.textFont.drawCentered(strings[15],
                        posX + 55, textY, 16750623, 1);
                    client.textFont.drawCentered(strings[16],
                        posX + 55,
                        textY
                            + client.textFont.lineHeight, 16750623,
                        1);
                }
                state.visible = true;
                return;
            }
            // With no offer and no ready-state message, the slot widget is hidden.
            state.visible = false;
            if (Settings.active) {
                inverted = !inverted;
            }
        }
    }

    public static void drawSummary(
        Client client,
        ClientState state,
        int xPosition,
        int yPosition) {
        long amount =
            state == null ? 0L : state.values[2];
        long price =
            state == null ? 0L : state.values[1];
        boolean stackable = state.status == 1;
        int id = state.values[0];
        // An item id of -1 closes interface 51000 and clears all form state instead of drawing.
        if (id == -1) {
            client.closeInterface(51000);
            clearAll();
            return;
        }
        int yOffset = -14;
        final int xOffset = -345;
        int barHeight = 12;
        int fillWidth = 320;
        int color = 16711680;
        if (state.status > 0) {
            // Same share calculation as the slot bar, but on a 320-pixel bar. Example: values[2]
            // 80 of values[1] 320 gives 320*80/320 = 80, then 80*320/320 = 80, which is exactly
            // the threshold for the middle colour.
            fillWidth = (int) (320 * amount / price * 320) / 320;
            if (fillWidth >= 320) {
                color = 65280;
            } else if (fillWidth >= 80) {
                color = 16757248;
            }
        }
        Draw.fillRect(xPosition + xOffset, yPosition + 39
            + yOffset, 320, barHeight, 0, 80);
        Draw.fillRect(xPosition + xOffset, yPosition + 39
                + yOffset, fillWidth, barHeight,
            color, 180);
        int shadeAlpha = (70);
        Draw.fillRect(xPosition + xOffset + 6, yPosition + 39
                + yOffset, 320 - 6, 3, 0,
            shadeAlpha);
        Draw.fillRect(xPosition + xOffset, yPosition + 39
                + yOffset, 6,
            12, 0, shadeAlpha);
        Draw.drawRect(xPosition + xOffset, yPosition + 39
            + yOffset - 1, 320, 12 + 2, 0);
        ItemDefinition def = ItemDefinition.forId(id);
        if (id > 0) {
            // yOffset is reused from here as 182 for the icon and the status text, so the status
            // text sits at yPosition - 197.
            yOffset = 182;
            Point2 sprite =
                ItemDefinition.getSprite(
                    id,
                    amount,
                    0,
                    null);
            if (sprite != null) {
                SpriteCache.sprites[218].draw(xPosition - 310,
                    yPosition - yOffset);
                sprite.draw(xPosition - 310 + 2, yPosition
                    - yOffset + 2);
            }
        }
        String accepted = state.status == 0 ? strings[12] : stackable ? strings[8] : strings[11];
        client.titleFont.drawCentered(accepted, xPosition + 55 + xOffset, yPosition
            - yOffset - 15, 13408256, 1);
        Point2 statsOverlay = SpriteCache.sprites[178];
        final int textWidth = ClientState.widgets[51806].font.getWidth(ClientState.widgets[51806].text);
        // The overlay x follows the width of the price text in widget 51806: widths of 55 or more
        // add 20, widths from 50 to 54 add 30, and narrower text adds nothing.
        statsOverlay.draw(xPosition - textWidth
            + (textWidth >= 55 ? 20 : textWidth >= 50 ? 30 : 0) + 55 + xOffset,
            yPosition - 49 - 46 - 48);
        // Noted items show the name of their linkedId item, as in drawSelection and drawSelected.
        if (def.name != null) {
            ClientState.widgets[51890].text = def.noteTemplateId != -1
                ? ItemDefinition.forId(def.linkedId).name
                : def.name;
        }
        Font2 f = client.textFont;
        final String amountText = stackable ? (strings[5]) : (strings[6]);
        f.drawCentered(
            strings[4] + amountText + strings[10]
                + client.numberFormat.format(amount), xPosition + xOffset
                + 160, yPosition + 3,
            9600859, 1);
        // The shown total is state.price multiplied by values[2].
        f.drawCentered(
            strings[7]
                + client.numberFormat.format(state.price
                * amount)
                + strings[9], xPosition
                + xOffset + 160,
            yPosition + f.lineHeight + 5,
            9600859, 1);
        // Widget 51507 is visible only while status is 0.
        ClientState.widgets[51507].visible = state.status == 0;
    }

    public static void drawSelection(Client client, ClientState state,
                                     int xPosition, int yPosition) {
        // Nothing is drawn until selectItem sets pendingId above zero; the -1 left by clearAll
        // also skips drawing.
        if (pendingId <= 0) {
            return;
        }
        Point2 icon = ItemDefinition.getSprite(
            pendingId,
            1, 0, null);
        if (icon != null) {
            icon.draw(xPosition - 83,
                yPosition - 168);
        }
        ItemDefinition def = ItemDefinition.forId(pendingId);
        if (def.name != null) {
            ClientState.widgets[51890].text = def.noteTemplateId != -1
                ? ItemDefinition.forId(def.linkedId).name
                : def.name;
        }
    }

    public static void drawSelected(Client client, ClientState state,
                                    int baseX, int baseY) {
        // depth advances once per call, even when no item is selected, so the placeholder box
        // keeps pulsing.
        adjustDepth();
        final int boxWidth = 38;
        final int boxHeight = 34;
        if (selectedId > 0) {
            Point2 icon = ItemDefinition.getSprite(selectedId,
                1, 0, null);
            if (icon != null) {
                icon.draw(baseX - icon.width
                    / 12 + 1, baseY - icon.height / 12);
            }
            ClientState.widgets[51829].visible = true;
        } else {
            // With no selection, a styled box is drawn using the current depth, and widget 51829
            // is hidden.
            Draw.fillRectStyled(baseX - 3, baseY - 4, boxWidth,
                boxHeight, 16764928, depth,
                true, false);
            ClientState.widgets[51829].visible = false;
            return;
        }
        ItemDefinition def = ItemDefinition.forId(selectedId);
        if (def.name != null) {
            ClientState.widgets[51890].text = def.noteTemplateId != -1
                ? ItemDefinition.forId(def.linkedId).name
                : def.name;
        }
    }

    private static void adjustDepth() {
        // Starting from 0, depth counts up. The step that reaches 50 switches to fading out and
        // steps back to 49, and the step that reaches 0 switches back and steps to 1, so after the
        // first call depth stays between 1 and 49.
        depth += fadingOut ? -1 : 1;
        if (fadingOut && depth <= 0) {
            fadingOut = false;
            depth++;
        }
        if (!fadingOut && depth >= 50) {
            fadingOut = true;
            depth--;
        }
    }

    public static void selectItem(int id) {
        ItemDefinition def = ItemDefinition.forId(id);
        // An item is blocked when it has no name. A restricted item is blocked unless it is 19780,
        // which then follows ItemUtil.isBlocked just like an unrestricted item.
        boolean blocked = def.name == null
            || (ItemDefinition.restricted[def.id]
            ? def.id == 19780
                ? (ItemUtil.isBlocked(def))
                : true
            : ItemUtil.isBlocked(def));
        int noPrice = -2;
        // A blocked item only shows strings[20]; no state changes and no packet is sent.
        if (blocked) {
            Client.getInstance().sendMessage(strings[20]);
            return;
        }
        pendingId = id;
        // reset runs first because it sets amount and price to 0; showAmount(1) and showPrice(-2)
        // afterwards put in the starting values for a new offer.
        reset();
        ItemUtil.searchText = "";
        ItemUtil.applySearch(ItemUtil.searchText);
        showAmount(1);
        showPrice(noPrice);
        if (def.description != null) {
            ClientState state = ClientState.widgets[51808];
            // The description is wrapped to 230 wide, and strings[21] is appended after each part.
            String[] parts = Config.wrapText(state.font, def.description, 320
                - 90);
            StringBuilder description = new StringBuilder();
            for (String part : parts) {
                description.append(
                    part + strings[21]);
            }
            state.text = description.toString();
        }

        ByteReader buffer = Client.getInstance().outBuffer;
        // Packet 149 carries only the item id as an int, the same as in setSelected.
        buffer.startPacket(149);
        buffer.writeInt(id);
    }

    /**
     * Runs the same reset sequence as selectItem without the block check, but stores selectedId
     * and puts strings[0] into the description widget instead of the wrapped text.
     */
    public static void setSelected(int id) {
        selectedId = id;
        reset();
        ItemUtil.searchText = "";
        ItemUtil.applySearch(ItemUtil.searchText);
        ItemDefinition def = ItemDefinition.forId(id);
        showAmount(1);
        showPrice(-2);
        if (def.description != null) {
            ClientState.widgets[51808].text = strings[0];
        }
        ByteReader buffer = Client.getInstance().outBuffer;
        buffer.startPacket(149);
        buffer.writeInt(id);
    }

    /**
     * Zeroing amount and price through the show methods also zeroes keptPrice and refreshes the
     * totals; selectedId and pendingId are left unchanged.
     */
    public static void reset() {
        active = false;
        showAmount(0);
        showPrice(0);
        ClientState.widgets[51890].text = "";
        ClientState.widgets[51808].text = "";
    }

    /**
     * Maps the twelve slot ids from 51003 to 51014 in consecutive pairs, odd id first, to the six
     * offer widgets 51560 to 51565; any other id gives -1.
     */
    public static int offerWidgetId(int slotWidgetId) {
        switch (slotWidgetId) {
            case 51003:
            case 51004:
                return 51560;
            case 51005:
            case 51006:
                return 51561;
            case 51007:
            case 51008:
                return 51562;
            case 51009:
            case 51010:
                return 51563;
            case 51011:
            case 51012:
                return 51564;
            case 51013:
            case 51014:
                return 51565;
        }

        return -1;
    }

    public static void addAmount(long amount) {
        // Adding in long stops a sum above Integer.MAX_VALUE from wrapping, so the sum is capped
        // there; a negative sum is raised to 0 by showAmount.
        long newAmount = offerAmount + amount;
        showAmount(newAmount > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) newAmount);
    }

    public static void showAmount(int amount) {
        if (amount < 0) {
            amount = 0;
        }
        final DecimalFormat formatter = new DecimalFormat();
        // Restoring a price set aside by updateTotals before recomputing lets a lower amount bring
        // back a shown total.
        if (TradeDisplay.keptPrice > 0) {
            TradeDisplay.offerPrice = TradeDisplay.keptPrice;
        }
        TradeDisplay.offerAmount = amount;
        // The two amount widgets always get the same text, as do the two price widgets and the two
        // total widgets below.
        ClientState.widgets[51805].text = formatter.format(amount);
        ClientState.widgets[51855].text = formatter.format(
            amount);
        updateTotals();
    }

    public static void showPrice(int price) {
        final DecimalFormat formatter = new DecimalFormat();
        TradeDisplay.offerPrice = price;
        // a new price replaces the one kept while the total was too large
        TradeDisplay.keptPrice = 0;
        // -2 shows strings[2], -1 shows strings[1], and any other price is formatted with a
        // default DecimalFormat followed by strings[3].
        ClientState.widgets[51806].text = price == -2 ? strings[2]
            : price == -1 ? strings[1]
            : (formatter.format(price) + strings[3]);
        ClientState.widgets[51856].text = price == -2 ? strings[2]
            : price == -1 ? strings[1]
            : (formatter.format(price) + strings[3]);
        updateTotals();
    }

    public static void updateTotals() {
        final DecimalFormat formatter = new DecimalFormat();
        // A sentinel price carries through as the total; otherwise price times amount is computed
        // in long, so the product cannot overflow.
        long total = TradeDisplay.offerPrice == -2
            ? -2L
            : TradeDisplay.offerPrice == -1 ? -1L
            : (long) TradeDisplay.offerPrice
            * TradeDisplay.offerAmount;
        // Example: price 1,000,000 and amount 3,000 give 3,000,000,000, which is above
        // 2,147,483,647, so the total becomes -1; keptPrice then holds 1,000,000 and offerPrice
        // becomes -1 until showAmount restores it.
        if (total > Integer.MAX_VALUE) {
            total = -1L;
        }
        int shownTotal = (int) total;
        if (total == -1) {
            TradeDisplay.keptPrice = TradeDisplay.offerPrice;
            TradeDisplay.offerPrice = -1;
        }
        ClientState.widgets[51807].text = shownTotal == -2 ? (strings[2]) : (shownTotal == -1 ? strings[1]
            : (formatter.format(shownTotal) + strings[3]));
        ClientState.widgets[51857].text = shownTotal == -2 ? (strings[2])
            : (shownTotal == -1 ? strings[1]
            : (formatter.format(shownTotal) + strings[3]));
    }

    public static void clearAll() {
        // With -1 ids, drawSelection and drawSelected draw no item; price, amount and kept price
        // all go back to 0.
        selectedId = pendingId = -1;
        offerPrice = offerAmount = keptPrice = 0;
        ClientState.widgets[51805].text = "";
        ClientState.widgets[51855].text = "";
        // Price and total widgets get strings[19] here rather than the sentinel texts that
        // showPrice and updateTotals use.
        ClientState.widgets[51806].text = strings[19];
        ClientState.widgets[51856].text = strings[19];
        ClientState.widgets[51807].text = strings[19];
        ClientState.widgets[51857].text = strings[19];
        // The description widget goes back to its defaultText instead of being emptied as reset
        // does.
        ClientState.widgets[51808].text = ClientState.widgets[51808].defaultText;
        ItemUtil.searchText = "";
        ItemUtil.applySearch(ItemUtil.searchText);
    }

}
