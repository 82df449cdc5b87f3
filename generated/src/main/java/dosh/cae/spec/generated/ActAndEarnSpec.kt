package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class ActAndEarnSpec {
	enum class VisualState {
		@SerializedName("locked") LOCKED,
		@SerializedName("unlocked") UNLOCKED,
		@SerializedName("completed") COMPLETED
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

	class ActEarnBonusDescriptionModal: Screen {
		/**
		 * Screen names in this spec equal the class names, unlike the spaced titles in other
		 * specs.
		 */
		override val name: String = "ActEarnBonusDescriptionModal"
	}

	/**
	 * shown to user the first time Act& Earn is enabled
	 */
	class ActEarnEducation: Screen {
		override val name: String = "ActEarnEducation"
	}

	class ActEarnEarnedBonusModal: Screen {
		override val name: String = "ActEarnEarnedBonusModal"
	}

	/**
	 * User has opted in to Act & Earn
	 *
	 * @param bonusId the ID of the bonus with which the user interacted
	 */
	class ActEarnOptedIn(
		bonusId: String
	): Event {
		override val name: String = "ActEarnOptedIn"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"bonusId" to bonusId,
		)
	}

	/**
	 * User taps on an A&E bonus from the list on the AE Landing screen
	 *
	 * @param bonusId the ID of the bonus with which the user interacted
	 * @param visualState the visual state of the bonus
	 * @param actionText the action to be taken when tapped
	 * @param actionUrl the URL to be opened when tapped
	 * @param cashBack the bonus's cash back amount, where relevant
	 */
	class ActEarnBonusDetailsTapped(
		bonusId: String,
		visualState: VisualState,
		actionText: String? = null,
		actionUrl: String? = null,
		cashBack: Int? = null
	): Event {
		override val name: String = "ActEarnBonusDetailsTapped"
		/**
		 * Optional arguments default to null and their pairs are still included, so the array
		 * always has five entries. ActEarnBonusDetailsTapped("b1", VisualState.LOCKED) yields
		 * actionText, actionUrl and cashBack as null values, which consumers must accept.
		 */
		val attributes: Array<Pair<String, Any?>> = arrayOf(
			"bonusId" to bonusId,
			"visualState" to visualState,
			"actionText" to actionText,
			"actionUrl" to actionUrl,
			"cashBack" to cashBack,
		)
	}

	/**
	 * User taps the CTA button on the Bonus Details bottom modal for a given bonus
	 *
	 * @param bonusId the ID of the bonus with which the user interacted
	 * @param actionText the action to be taken when tapped
	 * @param actionUrl the URL to be opened when tapped
	 */
	class ActEarnBonusDetailsButtonTapped(
		bonusId: String,
		actionText: String? = null,
		actionUrl: String? = null
	): Event {
		override val name: String = "ActEarnBonusDetailsButtonTapped"
		/**
		 * There are always three pairs here too, with null for an omitted actionText or actionUrl.
		 */
		val attributes: Array<Pair<String, Any?>> = arrayOf(
			"bonusId" to bonusId,
			"actionText" to actionText,
			"actionUrl" to actionUrl,
		)
	}
}
