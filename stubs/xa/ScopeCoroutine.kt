/* Stand-in for kotlinx.coroutines' ScopeCoroutine (internal there), a job the flow invariant (b2.x_2 kind 26, copied from the library) looks through to its parent; nothing in the app builds that kind. */
package xa

class p_2
