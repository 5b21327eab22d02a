package app.chat.ui3

import androidx.compose.runtime.internal.ComposableLambda

/** The welcome's button labels (WelcomeScreenLambda): a new account, and linking this phone. */
object PayloadCodec {
    @JvmField
    val primaryButtonLabel: ComposableLambda = j2.k_2.b(-1524417690, ButtonContentLambda2(27))

    @JvmField
    val secondaryButtonLabel: ComposableLambda = j2.k_2.b(1911523583, ButtonLabelLambda(1))
}
