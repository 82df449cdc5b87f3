package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

// ⚠️ Auto-generated file. Do not edit manually.

class QuickActionsSpec {
    enum class Id {
        @SerializedName("viewWallet") VIEW_WALLET,
        @SerializedName("myFavorites") MY_FAVORITES,
        @SerializedName("myLocalOffers") MY_LOCAL_OFFERS
    }
    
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
    
    class QuickActionTapped(id: Id): Event {
        override val name: String = "QuickActionTapped"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "id" to id
        )
    }
}
