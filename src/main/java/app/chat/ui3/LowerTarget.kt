package app.chat.ui3

data class LowerTarget(val target: String) : TargetAction() {
    override fun toString(): String = "Lower(target=$target)"
}
