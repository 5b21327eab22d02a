package app.model

/** The outcome of processing a step's input: null [error] when it went through. */
data class ProcessResult(val error: String?)
