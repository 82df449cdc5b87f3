/*
 * Holds a changeable base URL and parses its host on every read.
 */
package dosh.cae

import dosh.core.DependencyProperties
import java.net.URL

open class CAEProperties(baseUrl: String) : DependencyProperties {

    open var baseUrl: String = baseUrl

    /**
     * A malformed baseUrl makes this getter throw MalformedURLException.
     */
    val host: String
        get() = URL(baseUrl).host
}
