/*
 * Describes three cash-back push modal events. Each fixes its name and places its constructor
 * strings into an attributes array keyed by the parameter names. No class here implements the
 * nested Screen or Error interfaces.
 */
package dosh.cae.spec.generated

/**
 * Analytics specification for use within our analytics framework. This file is
 * generated and should not be modified directly.
 */

@Suppress("unused")
class CashBackAlertSpec {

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
     * The attribute order is offerID then UUID. The parameter named UUID is a plain String, and
     * its key is the literal "UUID".
     */
    class CashBackPushModalShown(
        offerID: String,
        UUID: String
    ) : Event {

        override val name get() = "CashBackPushModalShown"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "offerID" to offerID,
            "UUID" to UUID,
        )

    }

    class CashBackPushModalSkipped(
        UUID: String
    ) : Event {

        override val name get() = "CashBackPushModalSkipped"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "UUID" to UUID,
        )

    }

    class CashBackPushModalRefer(
        UUID: String
    ) : Event {

        override val name get() = "CashBackPushModalRefer"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "UUID" to UUID,
        )

    }

}
