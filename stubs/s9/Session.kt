/* Stand-in for the session type CallSelectionContent's kind 2 takes (s9.j0_2); nothing builds that kind. */
package s9

class j0_2
