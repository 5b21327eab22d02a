/*
 * Stand-in for the labels of the two-button row that R8 merged into WelcomeScreenLambda as its
 * variant 0 (see r9/Buttons.kt); the tree holds neither the row's labels nor its button, and
 * nothing in the app builds that variant.
 */
package app.chat.ui3

object ActionRowLabels {
    @JvmField
    val primaryActionLabel: Any? = null

    @JvmField
    val secondaryActionLabel: Any? = null
}
