/* Stand-ins for two of ui's private pointer input node types (`b0_2`, `q0_2`), which SelectionTask kind 6 (copied from foundation) takes a drag's pointer as; nothing in the app builds that kind. */
package g3

open class b0_2

class q0_2 : b0_2()
