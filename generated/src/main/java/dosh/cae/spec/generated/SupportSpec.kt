package dosh.cae.spec.generated

// ⚠️ Auto-generated file. Do not edit manually.

class SupportSpec {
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
    
    class SupportScreen: Screen {
    	override val name: String = "SupportScreen"
    
    }
    
    class SupportNativeScreen: Screen {
    	override val name: String = "SupportNativeScreen"
    
    }
}
