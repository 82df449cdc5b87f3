package dosh.cae.spec.generated

// ⚠️ Auto-generated file. Do not edit manually.

class ProfileSpec {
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
    
    class ProfileScreen: Screen {
    	override val name: String = "ProfileScreen"
    
    }
    
    class EditProfileScreen: Screen {
    	override val name: String = "EditProfileScreen"
    
    }
    
    class ChangePhoneNumberEnterPhoneScreen: Screen {
    	override val name: String = "Change Phone Number: Enter Phone Screen"
    
    }
    
    class ChangePhoneNumberVerifyPhoneScreen: Screen {
    	override val name: String = "Change Phone Number: Verify Phone Screen"
    
    }
    
    class PhoneNumberChangeSuccess: Event {
    	override val name: String = "PhoneNumberChangeSuccess"
    
    }
}
