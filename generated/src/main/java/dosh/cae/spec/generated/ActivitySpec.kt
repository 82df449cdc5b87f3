package dosh.cae.spec.generated

class ActivitySpec {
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
	 * Shown when the user enters the Activity Feed
	 */
	class ActivityScreen: Screen {
		/**
		 * The reported name contains a space and differs from the class name.
		 */
		override val name: String = "Activity Screen"
	}

	/**
	 * When the User views the Activity Feed item through scroll  .onAppear
	 *
	 * @param contentCardId Identifier of a content card
	 */
	class ActivityFeedItemViewed(
		contentCardId: String
	): Event {
		override val name: String = "ActivityFeedItemViewed"
		/**
		 * Both attributes are required and non-null, so the array type is Any rather than Any?.
		 */
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"contentCardId" to contentCardId,
		)
	}

	/**
	 * When any item in the list is tapped
	 *
	 * @param contentCardId Identifier of a content card
	 * @param url The URL of an event
	 */
	class ActivityFeedItemTapped(
		contentCardId: String,
		url: String
	): Event {
		override val name: String = "ActivityFeedItemTapped"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"contentCardId" to contentCardId,
			"url" to url,
		)
	}
}
