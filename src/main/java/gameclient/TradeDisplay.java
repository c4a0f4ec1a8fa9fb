package gameclient;

import java.text.DecimalFormat;

public final class TradeDisplay {

    public static int amount;
    public static int scale;
    public static int selection;
    public static boolean active;
    public static int selectedId;
    public static int pendingId;
    private static int depth;
    private static boolean busy;
    public static boolean inverted;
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
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    public static void drawProgress(
        Client client,
        ClientState state,
        int posX,
        int posY) {
        int playerOffset = mapCategory(state.id);
        ClientState opponent = ClientState.widgets[playerOffset];
        boolean lowerHalf = state.id % 2 != 0;
        boolean upperHalf = state.id % 2 == 0;
        final int defaultRingWidth = 140;
        int progressBarHeight = 109;
        int xPos = posX - defaultRingWidth / 14;
        int yPos = posY - 40;
        long displayedPrice = opponent == null ? 0L : opponent.values[2];
        long wealth = opponent == null ? 0L : opponent.values[1];
        ClientState.widgets[51890].text = "";
        if (opponent != null && opponent.values[0] > 0) {
            state.visible = true;
            boolean maxStack = opponent.status == 1;
            if (lowerHalf) {
                if (client.mouseX >= xPos && client.mouseX <= xPos + defaultRingWidth && client.mouseY >= yPos + 20 && client.mouseY <= yPos + progressBarHeight) {
                    state.hovered = true;
                } else {
                    state.hovered = false;
                }
                int width = 127;
                int color = 16711680;
                if (opponent.status > 0) {
                    width = (int) (127L * displayedPrice / wealth * 127L) / 127;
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
                int borderTopOffset = 70;
                // Shade the top edge of the bar
                int borderBottomHeight = 3;
                Draw.fillRect(
                    posX - 8 + 4,
                    posY + 39,
                    127 - 4,
                    borderBottomHeight,
                    0,
                    borderTopOffset);
                // Shade the left end of the bar
                Draw.fillRect(
                    posX - 8,
                    posY + 39,
                    4,
                    12,
                    0,
                    borderTopOffset);
                // Draw an outline for the whole progress bar
                Draw.drawRect(
                    posX - 8,
                    posY + 39 - 1,
                    127,
                    12 + 2,
                    0);
                if (opponent.values[0] > 0) {
                    int yOffset = 0;
                    ItemDefinition def = ItemDefinition.forId(opponent.values[0]);
                    int bankNoteId = def.noteTemplateId;
                    int id = bankNoteId != -1 ? def.linkedId : opponent.values[0];
                    Point2 sprite = ItemDefinition.getSprite(
                        id,
                        displayedPrice,
                        0,
                        null);
                    if (sprite != null) {
                        SpriteCache.sprites[218].draw(posX - 5, posY - 15
                            + yOffset);
                        sprite.draw(posX - 5 + 2, posY - 15
                            + yOffset + 2);
                    }
                }
                String acceptString = opponent.status == 0 ? (strings[12]) : (maxStack ? strings[18] : strings[14]);
                client.titleFont.drawCentered(acceptString, posX + 55, posY - 28, 13408256, 1);
            } else if (upperHalf) {
                Font2 f = client.textFont;
                String objName = ItemDefinition.forId(opponent.values[0]).name;
                // These items carry a five-character prefix in their names
                if ((opponent.values[0] == 13255 || opponent.values[0] == 13256)
                    || (opponent.values[0] == 22315 || opponent.values[0] == 22317)
                    || (opponent.values[0] == 22319 || opponent.values[0] == 2542)
                    || (opponent.values[0] == 2544 || opponent.values[0] == 2546)) {
                    objName = objName.substring(
                        5,
                        objName.length());
                }
                String[] lines = Config.wrapText(f, objName, 75);
                String totalPriceStr = client.numberFormat.format(opponent.price);
                String priceStr;
                if (opponent.values[1] < 100000) {
                    priceStr = opponent.values[1] + "";
                } else {
                    priceStr = client.formatAmount((long) opponent.values[1]);
                }
                int priceColor = client.amountColor(opponent.values[1]);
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
            if (state.hovered) {
                int borderRight = upperHalf ? xPos - 2 : xPos - 2;
                Draw.fillRect(borderRight, yPos + 20, 135, 83, 16777215, 30);
            }
        } else {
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
        long displayedPrice =
            state == null ? 0L : state.values[2];
        long overallPrice =
            state == null ? 0L : state.values[1];
        boolean stackable = state.status == 1;
        int id = state.values[0];
        if (id == -1) {
            client.closeInterface(51000);
            clearAll();
            return;
        }
        int totalWidth = -14;
        final int textOffset = -345;
        int barHeight = 12;
        int fillWidth = 320;
        int color = 16711680;
        if (state.status > 0) {
            fillWidth = (int) (320 * displayedPrice / overallPrice * 320) / 320;
            if (fillWidth >= 320) {
                color = 65280;
            } else if (fillWidth >= 80) {
                color = 16757248;
            }
        }
        Draw.fillRect(xPosition + textOffset, yPosition + 39
            + totalWidth, 320, barHeight, 0, 80);
        Draw.fillRect(xPosition + textOffset, yPosition + 39
                + totalWidth, fillWidth, barHeight,
            color, 180);
        int borderTopOffset = (70);
        Draw.fillRect(xPosition + textOffset + 6, yPosition + 39
                + totalWidth, 320 - 6, 3, 0,
            borderTopOffset);
        Draw.fillRect(xPosition + textOffset, yPosition + 39
                + totalWidth, 6,
            12, 0, borderTopOffset);
        Draw.drawRect(xPosition + textOffset, yPosition + 39
            + totalWidth - 1, 320, 12 + 2, 0);
        ItemDefinition def = ItemDefinition.forId(id);
        if (id > 0) {
            totalWidth = 182;
            Point2 sprite =
                ItemDefinition.getSprite(
                    id,
                    displayedPrice,
                    0,
                    null);
            if (sprite != null) {
                SpriteCache.sprites[218].draw(xPosition - 310,
                    yPosition - totalWidth);
                sprite.draw(xPosition - 310 + 2, yPosition
                    - totalWidth + 2);
            }
        }
        String accepted = state.status == 0 ? strings[12] : stackable ? strings[8] : strings[11];
        client.titleFont.drawCentered(accepted, xPosition + 55 + textOffset, yPosition
            - totalWidth - 15, 13408256, 1);
        Point2 statsOverlay = SpriteCache.sprites[178];
        final int strLen = ClientState.widgets[51806].font.getWidth(ClientState.widgets[51806].text);
        statsOverlay.draw(xPosition - strLen
            + (strLen >= 55 ? 20 : strLen >= 50 ? 30 : 0) + 55 + textOffset,
            yPosition - 49 - 46 - 48);
        if (def.name != null) {
            ClientState.widgets[51890].text = def.noteTemplateId != -1
                ? ItemDefinition.forId(def.linkedId).name
                : def.name;
        }
        Font2 f = client.textFont;
        final String amountText = stackable ? (strings[5]) : (strings[6]);
        f.drawCentered(
            strings[4] + amountText + strings[10]
                + client.numberFormat.format(displayedPrice), xPosition + textOffset
                + 160, yPosition + 3,
            9600859, 1);
        f.drawCentered(
            strings[7]
                + client.numberFormat.format(state.price
                * displayedPrice)
                + strings[9], xPosition
                + textOffset + 160,
            yPosition + f.lineHeight + 5,
            9600859, 1);
        ClientState.widgets[51507].visible = (state.status == 0 | state.status == 0);
    }

    public static void drawSelection(Client client, ClientState state,
                                     int xPosition, int yPosition) {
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
        adjustDepth();
        final int boxWidth = 38;
        final int boxHeight = 34;
        if (selectedId > 0) {
            Point2 icon = ItemDefinition.getSprite(selectedId,
                1, 0, null);
            if (icon != null) {
                icon.draw(baseX - icon.x
                    / 12 + 1, baseY - icon.y / 12);
            }
            ClientState.widgets[51829].visible = true;
        } else {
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
        depth += busy ? -1 : 1;
        if (busy && depth <= 0) {
            busy = false;
            depth++;
        }
        if (!busy && depth >= 50) {
            busy = true;
            depth--;
        }
    }

    public static void selectItem(int id) {
        ItemDefinition def = ItemDefinition.forId(id);
        boolean blocked = def.name == null
            || (ItemDefinition.restricted[def.id]
            ? def.id == 19780
                ? (ItemUtil.isBlocked(def))
                : true
            : ItemUtil.isBlocked(def));
        int secondCategory = -2;
        if (blocked) {
            Client.getInstance().sendMessage(strings[20]);
            return;
        }
        pendingId = id;
        reset();
        ItemUtil.searchText = "";
        ItemUtil.applySearch(ItemUtil.searchText);
        showAmount(1);
        showCount(secondCategory);
        if (def.description != null) {
            ClientState state = ClientState.widgets[51808];
            String[] parts = Config.wrapText(state.font, def.description, 320
                - 90);
            StringBuilder fullPrice = new StringBuilder();
            for (String part : parts) {
                fullPrice.append(
                    part + strings[21]);
            }
            state.text = fullPrice.toString();
        }

        ByteReader buffer = Client.getInstance().outBuffer;
        buffer.startPacket(149);
        buffer.writeInt(id);
    }

    public static void setSelected(int id) {
        selectedId = id;
        reset();
        ItemUtil.searchText = "";
        ItemUtil.applySearch(ItemUtil.searchText);
        ItemDefinition def = ItemDefinition.forId(id);
        showAmount(1);
        showCount(-2);
        if (def.description != null) {
            ClientState.widgets[51808].text = strings[0];
        }
        ByteReader buffer = Client.getInstance().outBuffer;
        buffer.startPacket(149);
        buffer.writeInt(id);
    }

    public static void reset() {
        active = false;
        showAmount(0);
        showCount(0);
        ClientState.widgets[51890].text = "";
        ClientState.widgets[51808].text = "";
    }

    public static int mapCategory(int category) {
        switch (category) {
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
        long newAmount = scale + amount;
        showAmount(newAmount > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) newAmount);
    }

    public static void showAmount(int amount) {
        if (amount < 0) {
            amount = 0;
        }
        final DecimalFormat formatter = new DecimalFormat();
        if (TradeDisplay.amount > 0) {
            TradeDisplay.selection = TradeDisplay.amount;
        }
        TradeDisplay.scale = amount;
        ClientState.widgets[51805].text = formatter.format(amount);
        ClientState.widgets[51855].text = formatter.format(
            amount);
        updateTotals();
    }

    public static void showCount(int from) {
        final DecimalFormat formatter = new DecimalFormat();
        TradeDisplay.selection = (from);
        // a new price count replaces the one kept while the total was too large
        TradeDisplay.amount = 0;
        ClientState.widgets[51806].text = from == -2 ? strings[2]
            : from == -1 ? strings[1]
            : (formatter.format(from) + strings[3]);
        ClientState.widgets[51856].text = from == -2 ? strings[2]
            : from == -1 ? strings[1]
            : (formatter.format(from) + strings[3]);
        updateTotals();
    }

    public static void updateTotals() {
        final DecimalFormat formatter = new DecimalFormat();
        long totalDiff = TradeDisplay.selection == -2
            ? -2L
            : TradeDisplay.selection == -1 ? -1L
            : (long) TradeDisplay.selection
            * TradeDisplay.scale;
        if (totalDiff > Integer.MAX_VALUE) {
            totalDiff = -1L;
        }
        int converted = (int) totalDiff;
        if (totalDiff == -1) {
            TradeDisplay.amount = TradeDisplay.selection;
            TradeDisplay.selection = -1;
        }
        ClientState.widgets[51807].text = converted == -2 ? (strings[2]) : (converted == -1 ? strings[1]
            : (formatter.format(converted) + strings[3]));
        ClientState.widgets[51857].text = converted == -2 ? (strings[2])
            : (converted == -1 ? strings[1]
            : (formatter.format(converted) + strings[3]));
    }

    public static void clearAll() {
        selectedId = pendingId = -1;
        selection = scale = amount = 0;
        ClientState.widgets[51805].text = "";
        ClientState.widgets[51855].text = "";
        ClientState.widgets[51806].text = strings[19];
        ClientState.widgets[51856].text = strings[19];
        ClientState.widgets[51807].text = strings[19];
        ClientState.widgets[51857].text = strings[19];
        ClientState.widgets[51808].text = ClientState.widgets[51808].defaultText;
        ItemUtil.searchText = "";
        ItemUtil.applySearch(ItemUtil.searchText);
    }

}
