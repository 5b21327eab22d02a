package app.chat.ui3

class KeyClaimSet {
    // Se rellena una sola vez con la primera lista recibida.
    var exclusions: Set<String>? = null
    val claimed = HashSet<String>()

    fun claimKey(key: String, list: ArrayList<String>): Boolean {
        if (exclusions == null) exclusions = v9.m_2.S0(list)
        return if (exclusions!!.contains(key) || claimed.contains(key)) {
            false
        } else {
            claimed.add(key)
            true
        }
    }
}
