package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

// ⚠️ Auto-generated file. Do not edit manually.

class OnboardingUnauthedAppSpec {
    enum class LearnMoreSource {
        @SerializedName("contentFeedWelcomeCard") CONTENT_FEED_WELCOME_CARD,
        @SerializedName("wallet") WALLET,
        @SerializedName("refer") REFER,
        @SerializedName("activity") ACTIVITY
    }
    
    enum class LogInSource {
        @SerializedName("contentFeed") CONTENT_FEED,
        @SerializedName("travel") TRAVEL,
        @SerializedName("wallet") WALLET,
        @SerializedName("refer") REFER,
        @SerializedName("activity") ACTIVITY,
        @SerializedName("deepLink") DEEP_LINK
    }
    
    enum class SignUpSource {
        @SerializedName("contentFeed") CONTENT_FEED,
        @SerializedName("brandDetailsRestrictions") BRAND_DETAILS_RESTRICTIONS,
        @SerializedName("travel") TRAVEL,
        @SerializedName("travelCreateWalletModal") TRAVEL_CREATE_WALLET_MODAL,
        @SerializedName("wallet") WALLET,
        @SerializedName("refer") REFER,
        @SerializedName("activity") ACTIVITY,
        @SerializedName("deepLink") DEEP_LINK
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
    
    class UnauthenticatedMainContentFeedScreen: Screen {
    	override val name: String = "UnauthenticatedMainContentFeedScreen"
    
    }
    
    class UnauthenticatedTravelScreen: Screen {
    	override val name: String = "UnauthenticatedTravelScreen"
    
    }
    
    class UnauthenticatedWalletScreen: Screen {
    	override val name: String = "UnauthenticatedWalletScreen"
    
    }
    
    class UnauthenticatedReferScreen: Screen {
    	override val name: String = "UnauthenticatedReferScreen"
    
    }
    
    class UnauthenticatedActivityScreen: Screen {
    	override val name: String = "UnauthenticatedActivityScreen"
    
    }
    
    class UnauthenticatedDetailContentFeedScreen: Screen {
    	override val name: String = "UnauthenticatedDetailContentFeedScreen"
    
    }
    
    class UnauthenticatedCollectionContentFeedScreen: Screen {
    	override val name: String = "UnauthenticatedCollectionContentFeedScreen"
    
    }
    
    class UnauthenticatedBrandDetailsScreen: Screen {
    	override val name: String = "UnauthenticatedBrandDetailsScreen"
    
    }
    
    class UnauthenticatedMapScreen: Screen {
    	override val name: String = "UnauthenticatedMapScreen"
    
    }
    
    class UnauthenticatedTravelSearchResultsScreen: Screen {
    	override val name: String = "UnauthenticatedTravelSearchResultsScreen"
    
    }
    
    class UnauthenticatedTravelCreateWalletModalScreen: Screen {
    	override val name: String = "UnauthenticatedTravelCreateWalletModalScreen"
    
    }
    
    class UnauthenticatedOnboardingLearnMoreSelected(learnMoreSource: LearnMoreSource): Event {
        override val name: String = "UnauthenticatedOnboardingLearnMoreSelected"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "learnMoreSource" to learnMoreSource
        )
    }
    
    class UnauthenticatedOnboardingLogInSelected(logInSource: LogInSource): Event {
        override val name: String = "UnauthenticatedOnboardingLogInSelected"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "logInSource" to logInSource
        )
    }
    
    class UnauthenticatedOnboardingSignUpSelected(signUpSource: SignUpSource): Event {
        override val name: String = "UnauthenticatedOnboardingSignUpSelected"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "signUpSource" to signUpSource
        )
    }
    
    class UnauthenticatedTravelWalletModalCloseSelected: Event {
    	override val name: String = "UnauthenticatedTravelWalletModalCloseSelected"
    
    }
}
