package app.call

/** A step that the 1:1 call state machine asks CallController.execute to carry out. */
abstract class CallAction
