// Stand-in for the share kit (hhsoftsdkkit.third): one platform in the share menu (id, type, name, icon).
package com.zenvirix.hhsoftsdkkit.third;

public class HHSoftShareItemInfo {
    private final int id, type, nameRes, iconRes;

    public HHSoftShareItemInfo(int id, int type, int nameRes, int iconRes) {
        this.id = id;
        this.type = type;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getId() { return id; }
    public int getType() { return type; }
    public int getNameRes() { return nameRes; }
    public int getIconRes() { return iconRes; }
}
