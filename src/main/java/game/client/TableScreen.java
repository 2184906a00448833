/*
 * Base of the five table screens: title, turn timer, one row per seat, a note line, then the
 * board (Caro, Co Tuong: cols > 0) or the played cards and the local hand (card games). Left soft
 * key opens the table menu, right leaves the table; arrows move the cursor over the hand or the
 * board, up/down pick and drop cards, fire plays.
 */
package game.client;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class TableScreen extends BaseScreen {

    /** The local hand can be played (a round runs). */
    protected boolean active;
    /** The cards last played on the table (Tien Len), or null. */
    protected CardDeck played;
    protected int cols;
    protected int rows;
    protected int cell;
    /** Board marks by cell: 0 none, 1 first seat, 2 the other. */
    protected byte[] marks;
    /** The room and the number of the table on show, as its packets name them. */
    private int room;
    private int table;
    private Vector menu = new Vector();
    private MenuItem helpClose;
    private Action[] boxes;
    private String note = "";
    private long noteUntil;
    private int floatId;
    private String floatText;
    private long floatUntil;

    protected TableScreen(String title) {
        this.title = title;
        leftItem = new MenuItem(LanguageText.MENU, new TableAction(this, 0));
        rightItem = new MenuItem("R\u1eddi b\u00e0n", new TableAction(this, 1));
    }

    /** The menu rows; back closes the menu, helpClose the help box (either may be null). */
    protected final void setMenu(Action back, Action helpClose) {
        if (cols == 0) {
            menu.addElement(new MenuItem("B\u1ecf l\u01b0\u1ee3t", new EndTurnAction(MenuScreen.getInstance())));
        }
        menu.addElement(new MenuItem("S\u1eb5n s\u00e0ng", new TableAction(this, 5)));
        menu.addElement(new MenuItem("Tr\u1ee3 gi\u00fap", new TableAction(this, 3)));
        menu.addElement(rightItem);
        if (back != null) {
            menu.addElement(new MenuItem("Ti\u1ebfp t\u1ee5c", back));
        }
        this.helpClose = helpClose == null ? MenuItem.close() : new MenuItem(LanguageText.CLOSE, helpClose);
    }

    /**
     * A menu row (label) opens the info box: infoLines(), each running boxes[0], then "\u0110\u00f3ng"
     * (boxes[1]). dealBox() shows info() the same way with boxes[2] and "Ch\u01a1i" (boxes[3]).
     */
    protected final void setBoxes(String label, Action[] boxes) {
        menu.insertElementAt(new MenuItem(label, new TableAction(this, 4)), 0);
        this.boxes = boxes;
    }

    protected final void dealBox() {
        Vector v = new Vector();
        v.addElement(info());
        box(v, 2, "Ch\u01a1i");
    }

    private void box(Vector lines, int i, String close) {
        Vector rows = new Vector();
        for (int j = 0; j < lines.size(); j++) {
            rows.addElement(new MenuItem((String) lines.elementAt(j), boxes[i]));
        }
        rows.addElement(new MenuItem(close, boxes[i + 1]));
        GameHub.getMenu().show(rows, 0);
    }

    /** By default each seat's name, level and score. */
    protected Vector infoLines() {
        Vector v = seatList();
        Vector lines = new Vector();
        for (int i = 0; i < v.size(); i++) {
            PlayerSeat s = (PlayerSeat) v.elementAt(i);
            lines.addElement(s.name + " C\u1ea5p " + s.level + " \u0110i\u1ec3m " + s.score);
        }
        return lines;
    }

    /** The waiting box, when nobody else sits at the table: the handler's list row, then the rest. */
    static void waitBox(MenuItem list) {
        Vector rows = new Vector();
        rows.addElement(list);
        rows.addElement(new MenuItem("M\u1eddi ch\u01a1i", new InviteAction()));
        rows.addElement(new MenuItem("H\u1ee7y m\u1eddi", new CancelInviteAction()));
        rows.addElement(new MenuItem("R\u1eddi ph\u00f2ng", new LeaveRoomAction()));
        rows.addElement(new MenuItem(LanguageText.CLOSE, new CloseMenuAction()));
        GameHub.getMenu().show(rows, 0);
    }

    protected abstract Vector seatList();

    protected abstract void play(byte[] cards);

    /** The table's own line under the seats (stake, dealer). */
    protected String info() {
        return "";
    }

    final void run(int op) {
        if (op == 0) {
            GameHub.getMenu().show(menu, 0);
        } else if (op == 1) {
            TimerBar.stop();
            CardDeck.getInstance().set(null);
            NetClient.getInstance().leaveRoom();
            MenuScreen.getInstance().show();
        } else if (op == 5) {
            NetClient.getInstance().ready(room, table);
        } else if (op == 4) {
            box(infoLines(), 0, LanguageText.CLOSE);
        } else {
            GameHub.getDialog().show(cols > 0 ? "M\u0169i t\u00ean: ch\u1ecdn \u00f4. Gi\u1eefa: \u0111\u00e1nh."
                    : "Tr\u00e1i/ph\u1ea3i: ch\u1ecdn l\u00e1. L\u00ean/xu\u1ed1ng: nh\u1ea5c l\u00e1. Gi\u1eefa: \u0111\u00e1nh.",
                    null, helpClose, helpClose);
            GameHub.setActiveDialog(GameHub.getDialog());
        }
    }

    /** The server put the player at this table: it becomes the current table and shows. */
    protected final void enter(int room, int table) {
        this.room = room;
        this.table = table;
        if (GameHub.getCurrent() != this) {
            CardDeck.getInstance().set(null);
            active = false;
            if (marks != null) {
                marks = new byte[cols * rows];
            }
            GameHub.closePopup();
        }
        RoomTypeHolder.getInstance().type = this;
        show();
    }

    public void repaint() {
        GameHub.getCurrentScreen().refresh();
    }

    public void setInteractive(boolean playable) {
        active = playable;
    }

    /** A new turn: the turn marks go (the handler marks the seat) and the timer starts again. */
    public void setCurrentPlayer(int id) {
        refreshSeats();
        TimerBar.start();
    }

    public void refreshSeats() {
        Vector v = seatList();
        for (int i = 0; i < v.size(); i++) {
            PlayerSeat s = (PlayerSeat) v.elementAt(i);
            s.status = 0;
        }
    }

    protected final String seatName(int id) {
        Vector v = seatList();
        for (int i = 0; i < v.size(); i++) {
            if (((PlayerSeat) v.elementAt(i)).id == id) {
                return ((PlayerSeat) v.elementAt(i)).name;
            }
        }
        return "";
    }

    public void showMessage(int id, String text) {
        say(seatName(id) + ": " + text);
    }

    /** Shows text in place of the seat's money for a while. */
    public void showFloatingText(int id, String text) {
        floatId = id;
        floatText = text;
        floatUntil = System.currentTimeMillis() + 3000;
    }

    protected final void say(String text) {
        note = text;
        noteUntil = System.currentTimeMillis() + 4000;
    }

    public void update() {
        GameHub.getBoard().open();
    }

    public void keyPressed(int keyCode, int gameAction) {
        CardDeck hand = CardDeck.getInstance();
        if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) {
            super.keyPressed(keyCode, gameAction);
        } else if (cols > 0) {
            int c = cell + (gameAction == Canvas.LEFT ? -1 : gameAction == Canvas.RIGHT ? 1
                    : gameAction == Canvas.UP ? -cols : gameAction == Canvas.DOWN ? cols : 0);
            if (c >= 0 && c < cols * rows) {
                cell = c;
            }
            if (gameAction == Canvas.FIRE) {
                play(new byte[] {(byte) cell});
            }
        } else if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) {
            hand.move(gameAction == Canvas.LEFT ? -1 : 1);
        } else if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            hand.pick(gameAction == Canvas.UP);
        } else if (gameAction == Canvas.FIRE && active && hand.cards.length > 0) {
            play(hand.take());
        }
    }

    public void paint(Graphics g) {
        clearBackground(g);
        int w = GameHub.getScreenWidth();
        int lineHeight = FontRenderer.getFont().getHeight() + 1;
        int y = drawTitle(g);
        TimerBar.draw(g, 0, y - 2, w);
        y += 2;
        long now = System.currentTimeMillis();
        Vector v = seatList();
        for (int i = 0; i < v.size(); i++, y += lineHeight) {
            PlayerSeat s = (PlayerSeat) v.elementAt(i);
            if (s.status == 3) {
                g.setColor(0x224466);
                g.fillRect(0, y, w, lineHeight);
            }
            g.setColor(s.status == 4 ? 0xFF6666 : s.highlighted || s.active || s.selected ? 0xFFFF00 : 0xFFFFFF);
            Image face = AvatarStore.getAvatar(s.avatarId).image;
            if (face != null) {
                g.drawImage(face, 2, y, Graphics.TOP | Graphics.LEFT);
            }
            g.drawString(s.name, 16, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(s.id == floatId && now < floatUntil ? floatText : String.valueOf(s.gold), w - 2, y, Graphics.TOP | Graphics.RIGHT);
        }
        g.setColor(0xAAAAAA);
        g.drawString(now < noteUntil ? note : info(), 2, y, Graphics.TOP | Graphics.LEFT);
        y += lineHeight + 1;
        int bottom = GameHub.getScreenHeight() - FontRenderer.getBoldFont().getHeight() - 2;
        if (cols > 0) {
            int size = Math.min((w - 4) / cols, (bottom - y) / rows);
            int left = (w - size * cols) / 2;
            for (int i = 0; i < cols * rows; i++) {
                int x = left + i % cols * size;
                int top = y + i / cols * size;
                g.setColor(0x666666);
                g.drawRect(x, top, size, size);
                if (marks != null && marks[i] != 0) {
                    g.setColor(marks[i] == 1 ? 0xFF4444 : 0x44AAFF);
                    g.fillArc(x + 2, top + 2, size - 3, size - 3, 0, 360);
                }
            }
            g.setColor(0xFFFF00);
            g.drawRect(left + cell % cols * size, y + cell / cols * size, size, size);
        } else {
            if (played != null) {
                played.paint(g, 4, y + 6, false);
            }
            CardDeck.getInstance().paint(g, 4, bottom - CardSprite.getHeight() - 3, active);
        }
    }
}
