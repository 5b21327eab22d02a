package app.chat.ui3

import androidx.compose.runtime.internal.ComposableLambda

/** The welcome's button labels (WelcomeScreenLambda): a new account, and linking this phone. */
object PayloadCodec {
    @JvmField
    val primaryButtonLabel: ComposableLambda = j2.k_2.b(-1524417690, ButtonContentLambda2(27))

    @JvmField
    val secondaryButtonLabel: ComposableLambda = j2.k_2.b(1911523583, ButtonLabelLambda(1))
}

/** The create form's field slots (CreateGroupScreen): the name's label and help, the alias's label and its "@" prefix. */
object CreateGroupSlots {
    @JvmField
    val nameLabel: ComposableLambda = j2.k_2.b(-1978164316, DialogActionLambda(25))

    @JvmField
    val nameSupport: ComposableLambda = j2.k_2.b(1006524837, DialogActionLambda(26))

    @JvmField
    val descriptionLabel: ComposableLambda = j2.k_2.b(-303898394, DialogActionLambda(27))

    @JvmField
    val descriptionTrailing: ComposableLambda = j2.k_2.b(1680747111, DialogActionLambda(28))
}
