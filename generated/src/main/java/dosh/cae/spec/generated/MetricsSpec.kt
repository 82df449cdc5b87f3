/*
 * Describes two timing events, one for requests and one for named operations, each built from
 * start and end dates and a duration. Constructor values are packed into attributes without any
 * checking. The Operation enum, when Gson serializes it, writes its camelCase names.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class MetricsSpec {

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

    enum class Operation {
        @SerializedName("sdkPresentation")
        SDK_PRESENTATION,

        @SerializedName("mainFeedRender")
        MAIN_FEED_RENDER
    }

    interface Event {
        val name: String
    }

    /**
     * Here operationName is a free String, while PerformanceMetrics takes the Operation enum, so
     * only the latter is limited to known values.
     */
    class RequestMetrics(
        headers: String,
        operationName: String,
        startDate: String,
        endDate: String,
        duration: Float,
    ) : Event {
        override val name: String =
            "RequestMetrics"

        /**
         * The pairs follow the parameter order. The dates are stored as given, and nothing checks
         * that endDate follows startDate or that duration matches them. A duration of 1.5f is kept
         * as a Float, not text.
         */
        val attributes = arrayOf<Pair<String, Any?>>(
            "headers" to headers,
            "operationName" to operationName,
            "startDate" to startDate,
            "endDate" to endDate,
            "duration" to duration
        )
    }

    class PerformanceMetrics(
        operation: Operation,
        startDate: String,
        endDate: String,
        duration: Float,
    ) : Event {
        override val name: String =
            "PerformanceMetrics"

        val attributes = arrayOf<Pair<String, Any?>>(
            "operation" to operation,
            "startDate" to startDate,
            "endDate" to endDate,
            "duration" to duration
        )
    }
}
