/*
 * Gives the current Joda DateTime, read anew on each access.
 */
package dosh.core.utils

import org.joda.time.DateTime

object DateTimeProvider {
    val currentDateTime: DateTime
        get() = DateTime.now()
}
