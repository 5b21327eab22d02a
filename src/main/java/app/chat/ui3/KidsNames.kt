package app.chat.ui3

/*
 * The names KidsUi (the Kids screen's state; nothing in the tree builds it) gives the family data the tree
 * holds under other names.
 */

/** A contact a kid waits to have approved (GuardianClient.getApprovals). */
typealias KidsApproval = app.call.ContactRequest

/** A kid with its contacts, as a guardian's phone lists it. */
typealias KidsChildSummary = ChildContactsUi
typealias ChildContacts = ChildContactsUi

/** A kid's request as the server lists it. */
typealias KidsChildRequest = app.call.ChildRequest

/** A guardian of this kid, and a kid's other guardian, by account (the status and the primary guardian list them so). */
typealias KidsGuardian = String
typealias KidsCoGuardian = String

/** A kid's style: a child's or a teen's. */
typealias KidsChildStyle = AgeGroup

/** A Rocky's note chosen for a kid: the catalogue's or the guardian's own. */
typealias KidsRockyNote = Identifier

/** What a kid's phone lets it do. */
typealias KidsChildRules = ChildRules

/** A code that releases a kid (its child, code and expiry). */
typealias KidsReleaseCode = app.call.ReleaseRequest
