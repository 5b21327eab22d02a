package app.chat.ui3

class DeleteAction(val id: String) : ChatUtils2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteAction) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Delete(id=$id)"
    }
}
