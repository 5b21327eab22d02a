package app.call

/** A step that ConferenceState asks ConferenceRouter.applyActions to carry out (OpenPair, ClosePair, Broadcast). */
abstract class ConferenceAction

/** Send [signal] to every member of the conference. */
data class Broadcast(val signal: ConferenceInvite) : ConferenceAction()
