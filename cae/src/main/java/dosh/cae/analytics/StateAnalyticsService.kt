/*
 * Records which screen or modal the user is on. Each public method creates the matching generated
 * spec object only to read its name, and trackState wraps that name in a Screen before passing it
 * to the inherited track. No state is kept between calls, so the methods can be called in any
 * order, and each call sends a new Screen.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.AccountsAndCardsSpec.AccountsScreen
import dosh.cae.spec.generated.AccountsAndCardsSpec.CardsManageCard
import dosh.cae.spec.generated.AccountsAndCardsSpec.CardsScreen
import dosh.cae.spec.generated.ActivitySpec.ActivityScreen
import dosh.cae.spec.generated.DonationSpec.WalletDonateModal
import dosh.cae.spec.generated.GlobalSpec.MenuScreen
import dosh.cae.spec.generated.LinkBankAccountSpec.BankAccountsAddAccountModal
import dosh.cae.spec.generated.LinkCardSpec.CardsAddCardModal
import dosh.cae.spec.generated.LinkPayPalSpec.PaypalAccountsAddAccountModal
import dosh.cae.spec.generated.OffersMapSpec.MapScreen
import dosh.cae.spec.generated.ReferSpec.CommunityPending
import dosh.cae.spec.generated.ReferSpec.CommunityReferrals
import dosh.cae.spec.generated.TransferSpec.WalletTransferModal
import dosh.cae.spec.generated.VenmoSpec.VenmoAccountsConnectVenmoModal
import dosh.cae.spec.generated.VenmoSpec.VenmoAccountsWhatIsVenmoModal
import dosh.cae.spec.generated.WalletSpec.WalletScreen
import javax.inject.Inject

open class StateAnalyticsService @Inject constructor(
  analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

  fun trackOffersMapView() {
    trackState(MapScreen().name)
  }

  /**
   * Pending and paid referral views map to separate community spec screens.
   */
  fun trackPendingReferrals() {
    trackState(CommunityPending().name)
  }

  fun trackPaidReferrals() {
    trackState(CommunityReferrals().name)
  }

  open fun trackSideMenu() {
    trackState(MenuScreen().name)
  }

  fun trackActivityFeed() {
    trackState(ActivityScreen().name)
  }

  fun trackCards() {
    trackState(CardsScreen().name)
  }

  fun trackWallet() {
    trackState(WalletScreen().name)
  }

  fun trackAccountsScreen() {
    trackState(AccountsScreen().name)
  }

  /**
   * Modals such as add card, transfer and donate are reported as screens too, through the same
   * trackState path.
   */
  fun trackAddCardAlert() {
    trackState(CardsAddCardModal().name)
  }

  fun trackTransferFunds() {
    trackState(WalletTransferModal().name)
  }

  fun trackDonateFunds() {
    trackState(WalletDonateModal().name)
  }

  open fun trackAddBank() {
    trackState(BankAccountsAddAccountModal().name)
  }

  open fun trackAddPaypal() {
    trackState(PaypalAccountsAddAccountModal().name)
  }

  open fun trackAddVenmo() {
    trackState(VenmoAccountsConnectVenmoModal().name)
  }

  fun trackManageCard() {
    trackState(CardsManageCard().name)
  }

  fun trackConnectVenmo() {
    trackState(VenmoAccountsConnectVenmoModal().name)
  }

  fun trackWhatIsVenmo() {
    trackState(VenmoAccountsWhatIsVenmoModal().name)
  }

  /**
   * This is the single path for every screen report here; a new screen method only needs to pass a
   * spec name to it.
   */
  private fun trackState(state: String) = track(Screen(state))
}
