/* The registry's entry of a callback (app.cydeno.ResultRegistry's stand-in, DelayedTask 0). */
package results

import app.dispatch2.TaskDispatcher

class CallbackEntry(@JvmField val callback: TaskDispatcher?)
