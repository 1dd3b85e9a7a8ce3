/*
 * Holds one region record and plugs it into an indexed list: regionID is the item ID,
 * initialLetter the grouping key, regionName the shown name.
 */
package com.zenroto.tajicommunity.model

import com.zenvirix.view.indexlistview.IndexListItem

data class CityInfo(
  val regionID: String,
  val regionName: String,
  val layerID: String,
  val parentID: String,
  val initialLetter: String,
  val childCount: String,
  val isRemote: String
) : IndexListItem {
  override fun getID(): String {
    return regionID
  }

  override fun getIndex(): String {
    return initialLetter
  }

  override fun getIndexName(): String {
    return regionName
  }

  override fun compareTo(other: IndexListItem?): Int {
    // Sorts by initial letter only, using case-sensitive string comparison; a null other throws.
    return initialLetter.compareTo(other!!.getIndex())
  }
}
