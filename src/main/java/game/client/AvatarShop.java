/*
 * The avatars on sale, one at a time with picture (through AvatarStore) and price; up and down go
 * through them, choosing one asks before buying it.
 */
package game.client;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AvatarShop extends MessageScreen {

    private static final int BUY = -3;

    /** The avatar on show. */
    public int page;

    public AvatarShop() {
        title = "MUA AVATAR";
        leftItem = key("Mua");
        rightItem = key(LanguageText.BACK);
        back = GameHub.getLobby();
    }

    /** The number in the label of the avatar with this id; 0 if none is on sale. */
    public int price(short id) {
        for (int i = 0; i < items.size(); i++) {
            Avatar avatar = (Avatar) items.elementAt(i);
            if (avatar.id == id) {
                return Utils.number(avatar.label);
            }
        }
        return 0;
    }

    public void keyPressed(int keyCode, int gameAction) {
        selected = page;
        super.keyPressed(keyCode, gameAction);
        page = selected;
    }

    protected void onSelect(int id) {
        Avatar avatar = items.size() > 0 ? (Avatar) items.elementAt(page) : null;
        if ((id >= 0 || id == LEFT) && avatar != null) {
            GameHub.getDialog().show("Mua avatar n\u00e0y gi\u00e1 " + avatar.label + "?",
                    new MenuItem("Mua", new MenuChoice(this, BUY)), null, MenuItem.close());
            GameHub.setActiveDialog(GameHub.getDialog());
        } else if (id == BUY) {
            ask().buyAvatar(avatar.id);
        }
        super.onSelect(id);
    }

    public void paint(Graphics g) {
        clearBackground(g);
        int y = drawTitle(g) + 4;
        if (items.size() > 0) {
            Avatar avatar = (Avatar) items.elementAt(page);
            Image image = AvatarStore.getAvatar(avatar.id).image;
            int x = GameHub.getScreenWidth() >> 1;
            if (image != null) {
                g.drawImage(image, x, y, Graphics.TOP | Graphics.HCENTER);
                y += image.getHeight();
            }
            g.setColor(0xFFFFFF);
            g.drawString((page + 1) + "/" + items.size() + ": " + avatar.label, x, y + 4,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }
}
