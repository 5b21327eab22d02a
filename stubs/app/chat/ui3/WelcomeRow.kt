/*
 * Stand-in for the labels of the two-button row that R8 merged into WelcomeScreenLambda as its
 * variant 0 (its button, r9.b0_2.n, is material3's IconButton); the tree holds no labels for the
 * row, and nothing in the app builds that variant.
 */
package app.chat.ui3

object ActionRowLabels {
    @JvmField
    val primaryActionLabel: Any? = null

    @JvmField
    val secondaryActionLabel: Any? = null
}
