package app.chat.ui3

/** The permission screen's fixed composable lambdas: the confirm button's "allow all" label. */
object PermissionLambdas {
    @JvmField
    val confirmButtonContent = j2.k_2.b(-1401530412, ButtonLabelLambda(29))
}
