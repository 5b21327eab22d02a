/*
 * Pairs a child with a contact as a value object: equality needs both strings to match, and the
 * hash combines them in order with the 31 multiplier.
 */
package app.call

class ContactRequest(
    val child: String,
    val contact: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactRequest) return false

        if (child != other.child) return false
        if (contact != other.contact) return false

        return true
    }

    override fun hashCode(): Int {
        var result = child.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }

    override fun toString(): String {
        return "Approval(child=$child, contact=$contact)"
    }


}
