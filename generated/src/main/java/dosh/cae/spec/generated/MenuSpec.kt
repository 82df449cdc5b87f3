/*
 * Lists the menu taps as events that take no parameters, each a class with a constant name. The
 * Screen and Error interfaces are declared, but nothing in this class implements them. Each class
 * is distinct, so callers pick the event by type rather than by passing a string.
 */
package dosh.cae.spec.generated

class MenuSpec {

    // ------------ SCREENS -------------

    interface Screen {
        val name: String
    }

    // ------------ ERRORS -------------

    interface Error {
        val name: String
        val severity: String
        val message: String
    }

    // ------------ EVENTS -------------

    interface Event {
        val name: String
    }

    /**
     * None of these events take arguments, so unlike events in the other specs they carry no
     * attributes array.
     */
    class HamburgerMenuTapped : Event {
        override val name: String =
            "HamburgerMenuTapped"
    }

    class AccountsOnHamburgerTapped : Event {
        override val name: String =
            "AccountsOnHamburgerTapped"
    }

    class ProfileOnHamburgerTapped : Event {
        override val name: String =
            "ProfileOnHamburgerTapped"
    }

    class FavoritesOnHamburgerTapped : Event {
        override val name: String =
            "FavoritesOnHamburgerTapped"
    }

    class SupportOnHamburgerTapped : Event {
        override val name: String =
            "SupportOnHamburgerTapped"
    }
}
