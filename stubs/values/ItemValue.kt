/* A position's value for events.ItemListener (DelayedTask 2). */
package values

interface ItemValue
