/* A full-screen status (l1.u_2 kind 27, which nothing builds): its title, message and two actions, handed to u7.a_2.a. */
package components

class StatusMessage(@JvmField val title: String, @JvmField val message: String, @JvmField val primaryAction: Any?, @JvmField val secondaryAction: Any?)
