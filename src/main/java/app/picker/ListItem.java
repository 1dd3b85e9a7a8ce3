/*
 * Id and display name of a pickable row; the adapter shows only the name.
 */
package app.picker;

public interface ListItem {
    String getId();
    String getName();
}
