package com.zenvirix.view.indexlistview;

/**
 * A row of an indexed list: its id, the letter it is filed under and the name shown. Items sort by
 * their letter.
 */
public interface IndexListItem extends Comparable<IndexListItem> {

    String getID();

    String getIndex();

    String getIndexName();
}
