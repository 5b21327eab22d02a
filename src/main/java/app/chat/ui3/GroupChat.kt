package app.chat.ui3

import app.util.Helpers

// El grupo: gid validado y nombre opcional ya normalizado.
// orgId: la organización de la que el grupo es canal (ChatSessionManager.keepOrgChannel); null si no es de ninguna.
data class GroupChat(val gid: String, val name: String?, val lastReadMillis: Long = 0L, val orgId: String? = null) {
    init { require(Helpers.isValidInput(gid)) { "invalid group id" }
        require(name == null || name == Helpers.normalizeName(name)) { "invalid group name" } }
    val storageKey: String get() = "g:$gid"
    fun displayName(): String = name ?: ChatMemberLoader.text("sh_grupo_nuevo")
}
