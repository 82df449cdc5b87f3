/*
 * Defines the analytics names for the wallet: one screen and four tap events, each identified only
 * by its fixed name string.
 */
package dosh.cae.spec.generated

class WalletSpec {
  interface Screen {
    val name: String
  }

  interface Event {
    val name: String
  }

  interface Error {
    val name: String

    val severity: String

    val message: String
  }

  /**
   * The name has a space, unlike the class name.
   */
  class WalletScreen : Screen {
    override val name: String = "Wallet Screen"
  }

  class DidTapActionsRequiredToWithdraw : Event {
    override val name: String = "DidTapActionsRequiredToWithdraw"
  }

  class DidTapAddACardFromWallet : Event {
    override val name: String = "DidTapAddACardFromWallet"
  }

  class DidTapPendingTransfer : Event {
    override val name: String = "DidTapPendingTransfer"
  }

  class DidTapPendingDeposit : Event {
    override val name: String = "DidTapPendingDeposit"
  }
}
