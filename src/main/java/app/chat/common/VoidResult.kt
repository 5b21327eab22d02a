/* The result a readable rewrite's restart lambda returns (SetupStepInvoker: VoidResult.INSTANCE), which its callers drop as they drop Unit. */
package app.chat.common

object VoidResult
