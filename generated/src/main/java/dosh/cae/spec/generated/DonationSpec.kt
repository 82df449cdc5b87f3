/*
 * Covers one donation screen, one error and two events. DonationInvalidUrl and DidSuccessDonate
 * carry attributes, while the others carry only names.
 */
package dosh.cae.spec.generated

/**
 * Analytics specification for use within our analytics framework. This file is
 * generated and should not be modified directly.
 */

@Suppress("unused")
class DonationSpec {

    interface Screen {

        val name: String

    }

    interface Event {

        val name : String

    }

    interface Error {

        val name: String

        val severity: String

        val message: String

    }

    /**
     * This screen name is a spaced label, "Wallet - Donate Modal", rather than the class name.
     */
    class WalletDonateModal: Screen {

        override val name get() = "Wallet - Donate Modal"

    }

    /**
     * url defaults to null, which is why attributes here is typed Array<Pair<String, Any?>>. Built
     * without an argument, it holds "url" paired with null.
     */
    class DonationInvalidUrl(
        url: String? = null
    ) : Error {

        override val name get() = "donation_invalid_url"
        override val severity get() = "major"
        override val message get() = "The app attempted to present a web view to complete a donation, but the URL was invalid."

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "url" to url,
        )

    }

    class DidTapCharity: Event {

        override val name get() = "DidTapCharity"

    }

    /**
     * transferAmount is a Float and is stored as given.
     */
    class DidSuccessDonate(
        charityName: String,
        transferAmount: Float
    ) : Event {

        override val name get() = "DidSuccessDonate"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "charityName" to charityName,
            "transferAmount" to transferAmount,
        )

    }

}
