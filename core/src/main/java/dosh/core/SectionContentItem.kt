/*
 * Sealed set of section content; its one kind pairs an id with a nullable bonus.
 */
package dosh.core

import dosh.core.model.feed.Bonus

sealed class SectionContentItem {
    data class ContentFeedItemBonus(val id: String, val bonus: Bonus?) : SectionContentItem()
}
