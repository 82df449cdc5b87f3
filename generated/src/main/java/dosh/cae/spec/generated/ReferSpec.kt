package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

// ⚠️ Auto-generated file. Do not edit manually.

class ReferSpec {
    enum class ClickLocation {
        @SerializedName("link") LINK,
        @SerializedName("pending") PENDING,
        @SerializedName("referrals") REFERRALS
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
    
    class CommunityMyLink: Screen {
    	override val name: String = "Community - My Link"
    
    }
    
    class CommunityPending: Screen {
    	override val name: String = "Community - Pending"
    
    }
    
    class CommunityReferrals: Screen {
    	override val name: String = "Community - Referrals"
    
    }
    
    class ReferClickPending: Event {
    	override val name: String = "ReferClickPending"
    
    }
    
    class ReferClickReferrals: Event {
    	override val name: String = "ReferClickReferrals"
    
    }
    
    class ReferShareClickOther: Event {
    	override val name: String = "ReferShareClickOther"
    
    }
    
    class ReferClickCopyUniqueLink(clickLocation: ClickLocation): Event {
        override val name: String = "ReferClickCopyUniqueLink"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "clickLocation" to clickLocation
        )
    }
    
    class ReferCodeSubmission(referralCode: String): Event {
        override val name: String = "ReferCodeSubmission"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "referralCode" to referralCode
        )
    }
    
    class ReferAddCodeOnboarding(referralCode: String): Event {
        override val name: String = "ReferAddCodeOnboarding"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "referralCode" to referralCode
        )
    }
    
    class ReferClickSubmitReferralCode(referralCode: String): Event {
        override val name: String = "ReferClickSubmitReferralCode"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "referralCode" to referralCode
        )
    }
    
    class ReferClickSkipThis: Event {
    	override val name: String = "ReferClickSkipThis"
    
    }
    
    class ReferClickAddReferralCode: Event {
    	override val name: String = "ReferClickAddReferralCode"
    
    }
    
    class ReferLinkOnHamburgerTapped: Event {
    	override val name: String = "ReferLinkOnHamburgerTapped"
    
    }
    
    class ReferLinkOnWalletTapped: Event {
    	override val name: String = "ReferLinkOnWalletTapped"
    
    }
}
