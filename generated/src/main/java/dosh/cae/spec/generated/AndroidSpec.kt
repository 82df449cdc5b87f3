package dosh.cae.spec.generated

class AndroidSpec {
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
	 * The user attempted to navigate via Voyage and an error occurred.
	 *
	 * @param message The error message.
	 */
	class VoyageDirectionsNotFound(
		message: String
	): Error {
		override val name: String = "VoyageDirectionsNotFound"
		override val severity: String = "critical"
		override val message: String = "The user attempted to navigate via Voyage and an error occurred."
		/**
		 * The message parameter shadows the property here, so this pair holds the caller's text
		 * while the message property stays fixed.
		 */
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"message" to message,
		)
	}
}
