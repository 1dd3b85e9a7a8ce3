package com.zenvirix.view.swipe;

import java.util.ArrayList;
import java.util.List;

/** The buttons revealed by swiping a list row. */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
