/* Stand-in for the item span foundation's scroll to an item takes, which ActionDispatcher's last kind (copied from the library) hands on; nothing in the app builds that kind. */
package ranges

class Span
