/*
 * A CallEvent built with code 11 that carries an Available update.
 */
package app.call

data class UpdateAvailable(
    val update: Available,
) : CallEvent(11)
