/* Stand-in for foundation's private lazy list position, which ActionDispatcher's last kind (copied from the library) scrolls; nothing in the app builds that kind. */
package lazylist

class ListPosition
