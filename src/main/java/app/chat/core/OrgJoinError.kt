package app.chat.core

/** Why the server refused to let this account join an organisation, as its JSON error tells. */
enum class OrgJoinError {
    /** The account already belongs to another company. */
    OTHER_COMPANY,

    /** A chat account can't join a company. */
    CHAT_ACCOUNT,
}
