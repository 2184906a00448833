/*
 * The avatars on sale, one at a time with picture (through AvatarCache) and price; up and down go
 * through them, choosing one asks before buying it. Under it: what this run bought (ShopData).
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AvatarShop extends ListScreen {

    private static final int BUY = -3;

    public AvatarShop() {
        title = "MUA AVATAR";
        leftItem = key("Mua");
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
    }

    /** The number in the label of the avatar with this id; 0 if none is on sale. */
    public int getPrice(short id) {
        for (int i = 0; i < items.size(); i++) {
            AvatarImage avatar = (AvatarImage) items.elementAt(i);
            if (avatar.id == id) {
                return Utils.number(avatar.label);
            }
        }
        return 0;
    }

    /** A purchase went through: ShopData counts it, keeps the last five ids and adds up the gold. */
    public void bought(short id) {
        int n = ShopData.getItemCount();
        ShopData.getSlotIds()[n % 5] = id;
        ShopData.setGold(ShopData.getGold() + getPrice(id));
        ShopData.setItemCount(n + 1);
    }

    protected void onSelect(int id) {
        AvatarImage avatar = items.size() > 0 ? (AvatarImage) items.elementAt(selected) : null;
        if ((id >= 0 || id == LEFT) && avatar != null) {
            GameUi.getConfirmDialog().setup("Mua avatar n\u00e0y gi\u00e1 " + avatar.label + "?",
                    new MenuItem("Mua", new MenuChoice(this, BUY)), null, MenuItem.close());
            GameUi.setActiveDialog(GameUi.getConfirmDialog());
        } else if (id == BUY) {
            ask().buyAvatar(avatar.id);
        }
        super.onSelect(id);
    }

    public void render(Graphics g) {
        clearBackground(g);
        int y = drawTitle(g) + 4;
        if (items.size() > 0) {
            AvatarImage avatar = (AvatarImage) items.elementAt(selected);
            Image image = AvatarCache.getAvatar(avatar.id).image;
            int x = GameUi.getScreenWidth() >> 1;
            if (image != null) {
                g.drawImage(image, x, y, Graphics.TOP | Graphics.HCENTER);
                y += image.getHeight();
            }
            g.setColor(0xFFFFFF);
            String mark = "";
            for (int i = 0; i < 5 && i < ShopData.getItemCount(); i++) {
                mark = ShopData.getSlotIds()[i] == avatar.id ? " (\u0111\u00e3 mua)" : mark;
            }
            g.drawString((selected + 1) + "/" + items.size() + ": " + avatar.label + mark, x, y + 4,
                    Graphics.TOP | Graphics.HCENTER);
            g.drawString("\u0110\u00e3 mua " + ShopData.getItemCount() + ", " + ShopData.getGold() + " xu", x, y + 20,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }
}
