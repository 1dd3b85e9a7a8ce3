package com.zenvirix.view.swipe;

import android.content.Context;

/** One button of a row's swipe menu: its width (px), icon and background colour (resources). */
public class SwipeMenuItem {
    private final Context context;
    private int width, icon, background;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }

    public void setWidth(int width) { this.width = width; }

    public int getWidth() { return width; }

    public void setIcon(int icon) { this.icon = icon; }

    public int getIcon() { return icon; }

    public void setBackground(int colorRes) { background = colorRes; }

    public int getBackground() { return background; }
}
