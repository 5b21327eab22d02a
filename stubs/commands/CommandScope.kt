/* Stand-in for foundation's private text command scope, which ActionDispatcher kind 3 (copied from the library) hands on; nothing in the app builds that kind. */
package commands

class CommandScope
