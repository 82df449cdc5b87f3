/*
 * Turns content-feed, act-and-earn bonus, welcome-offer and feed-filter user actions into named
 * analytics events and passes them to the inherited track calls. Each public method builds an
 * event or screen object from a generated spec class and reads its name and, where the spec has
 * them, its attributes. Some methods append extra key/value pairs taken from feed analytics or
 * filter choices. Several methods return early without tracking when the input lacks what the
 * event needs. The class keeps no mutable state of its own.
 */
package dosh.cae.analytics

import dosh.cae.extensions.mergeAttributeWithAnalytics
import dosh.cae.spec.generated.ActAndEarnSpec
import dosh.cae.spec.generated.ContentFeedFilterSpec
import dosh.cae.spec.generated.ContentFeedSpec
import dosh.cae.spec.generated.OffersBrandDetailsSpec
import dosh.cae.spec.generated.OffersWelcomeSpec
import dosh.cae.spec.generated.OnboardingUnauthedAppSpec
import dosh.cae.spec.generated.PoweredBySpec
import dosh.core.SectionContentItem
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.ContentFeedItemBonusState
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.WelcomeOfferDetails

open class FeedAnalyticsService(
    analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

    open fun trackContentFeedItemTapped(analytics: List<Analytic>?) {
        val event = ContentFeedSpec.ContentFeedItemTapped()
        trackFeedEvent(event.name, analytics)
    }

    open fun trackContentFeedSectionHeaderActionTapped(analytics: List<Analytic>?) {
        val event = ContentFeedSpec.ContentFeedSectionHeaderActionTapped()
        trackFeedEvent(event.name, analytics)
    }

    /**
     * Each Analytic becomes a key/value pair in list order, and duplicate keys stay as separate
     * pairs; null analytics tracks the bare event name with no parameters.
     */
    private fun trackFeedEvent(eventName: String, analytics: List<Analytic>?) {
        val params = mutableListOf<Pair<String, String?>>()
        analytics?.forEach { params.add(Pair(it.key, it.value)) }
        track(eventName, *params.toTypedArray())
    }

    fun trackBonusDescriptionModalShown() {
        val screen = ActAndEarnSpec.ActEarnBonusDescriptionModal()
        track(screen.name)
    }

    fun trackBonusTutorialShown() {
        val screen = ActAndEarnSpec.ActEarnEducation()
        track(screen.name)
    }

    fun trackInterstitialBonusModalShown() {
        val screen = ActAndEarnSpec.ActEarnEarnedBonusModal()
        track(screen.name)
    }

    open fun trackActEarnOptedIn(bonusId: String) {
        val event = ActAndEarnSpec.ActEarnOptedIn(bonusId)
        track(event.name, *event.attributes)
    }

    fun trackBonusItemTapped(contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        // Nothing is tracked when the bonus or its metadata is null, or when the state is UNKNOWN,
        // since that state has no visual-state counterpart.
        val metadata = contentFeedItemBonus.bonus?.metadata ?: return
        val visualState = when (metadata.state) {
            ContentFeedItemBonusState.LOCKED -> ActAndEarnSpec.VisualState.LOCKED
            ContentFeedItemBonusState.UNLOCKED -> ActAndEarnSpec.VisualState.UNLOCKED
            ContentFeedItemBonusState.COMPLETED -> ActAndEarnSpec.VisualState.COMPLETED
            ContentFeedItemBonusState.UNKNOWN -> return
        }
        var actionText: String? = null
        var actionUrl: String? = null
        val alert = contentFeedItemBonus.bonus?.metadata?.alert
        if (alert != null) {
            actionText = alert.actionButton?.title
            actionUrl = alert.actionButton?.action?.deepLinkAction?.rawAction
        }
        var cashBack: Int? = null
        // Only award-reward bonuses carry a cash-back amount; for any other bonus type, cashBack
        // stays null in the event.
        if (contentFeedItemBonus.bonus is Bonus.ContentFeedItemBonusAwardReward) {
            cashBack = contentFeedItemBonus.bonus.cashBack.amount.amount
        }
        val event = ActAndEarnSpec.ActEarnBonusDetailsTapped(
            contentFeedItemBonus.id,
            visualState,
            actionText,
            actionUrl,
            cashBack
        )
        track(event.name, *event.attributes)
    }

    fun trackBonusActionButtonTapped(contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        // Unlike trackBonusItemTapped, this needs only a non-null bonus, not metadata or a known
        // state. Action text and URL stay null when there is no alert or button.
        if (contentFeedItemBonus.bonus == null) return
        var actionText: String? = null
        var actionUrl: String? = null
        val alert = contentFeedItemBonus.bonus?.metadata?.alert
        if (alert != null) {
            actionText = alert.actionButton?.title
            actionUrl = alert.actionButton?.action?.deepLinkAction?.rawAction
        }
        val event = ActAndEarnSpec.ActEarnBonusDetailsButtonTapped(
            contentFeedItemBonus.id,
            actionText,
            actionUrl
        )
        track(event.name, *event.attributes)
    }

    open fun trackDailyOfferRevealed(timeLeftToRedeem: Int, analytics: List<Analytic>?) {
        val event = ContentFeedSpec.DailyOfferRevealed(timeLeftToRedeem)
        // The spec attributes are combined with the feed analytics pairs through
        // mergeAttributeWithAnalytics before tracking.
        track(event.name, *event.attributes.mergeAttributeWithAnalytics(analytics))
    }

    open fun trackSDKCallback(name: String, payload: String?) {
        val event = PoweredBySpec.SDKCallbackTriggered(name, payload)
        track(event.name, *event.attributes)
    }

    open fun trackWelcomeOfferModalShown() {
        val event = OffersWelcomeSpec.IntroductoryOfferSelectionScreen()
        // Sent as a Screen rather than a plain event name.
        track(Screen(event.name))
    }

    fun trackWelcomeOfferActivated(offer: WelcomeOfferDetails, didReselect: Boolean) {
        val event = OffersWelcomeSpec.IntroductoryOfferSelected(
            offer.id, offer.title, didReselect, offer.analytics?.firstOrNull { it.key == MATCH_TYPE }?.value ?: ""
        )
        track(
            event.name,
            *event.attributes
        )
    }

    fun trackChangeWelcomeOfferTapped() {
        val event = OffersWelcomeSpec.ChangeIntroductoryOfferTapped()
        track(event.name)
    }

    fun trackMainFeedScreen() {
        val event = ContentFeedSpec.MainContentFeedScreen()
        track(event.name)
    }

    fun trackScreenLoaded(header: ContentFeedScreen.Header, authenticated: Boolean) {
        // The header subtype and the auth flag together pick the screen name. For example, a Logo
        // header while unauthenticated yields UnauthenticatedBrandDetailsScreen. Any other header
        // type gives null, and the elvis return skips tracking.
        val event = when (header) {
            is ContentFeedScreen.Header.Banner -> if (authenticated) {
                ContentFeedSpec.CollectionContentFeedScreen().name
            } else {
                OnboardingUnauthedAppSpec.UnauthenticatedCollectionContentFeedScreen().name
            }
            is ContentFeedScreen.Header.Basic -> if (authenticated) {
                ContentFeedSpec.DetailContentFeedScreen().name
            } else {
                OnboardingUnauthedAppSpec.UnauthenticatedDetailContentFeedScreen().name
            }
            is ContentFeedScreen.Header.Logo -> if (authenticated) {
                OffersBrandDetailsSpec.BrandDetailsScreen().name
            } else {
                OnboardingUnauthedAppSpec.UnauthenticatedBrandDetailsScreen().name
            }
            else -> null
        } ?: return
        track(Screen(event))
    }

    companion object {
        /**
         * Analytics key read in trackWelcomeOfferActivated.
         */
        private const val MATCH_TYPE = "matchType"
    }

    fun trackContentFeedShowByTapped(feedId: String) {
        val event = ContentFeedFilterSpec.ContentFeedShowByTapped(feedId)
        track(event.name, *event.attributes)
    }

    fun trackContentFeedFilterApplied(feedId: String, showByOptions: List<FeedContext.ShowByOption>?) {
        val event = ContentFeedFilterSpec.ContentFeedFilterApplied(feedId)
        val attributes = event.attributes.toMutableList()
        // Each show-by option is appended after the spec attributes as its id paired with its
        // option list; a null list sends only the spec attributes.
        showByOptions?.forEach { option -> attributes.add(Pair(option.id, option.options)) }
        track(event.name, *attributes.toTypedArray())
    }

    fun trackContentFeedFilterClearAll(feedId: String) {
        val event = ContentFeedFilterSpec.ContentFeedFilterClearAll(feedId)
        track(event.name, *event.attributes)
    }

    fun trackContentFeedFilterRemove(feedId: String, selectorId: String, optionId: String) {
        val event = ContentFeedFilterSpec.ContentFeedFilterRemoved(feedId)
        val attributes = event.attributes.toMutableList()
        // The removed choice is appended as selectorId mapped to a one-element list holding
        // optionId.
        attributes.add(Pair(selectorId, listOf(optionId)))
        track(event.name, *attributes.toTypedArray())
    }
}
