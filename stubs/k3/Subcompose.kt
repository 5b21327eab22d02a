/* Stand-in for a subcomposition's slot (private in the library), which PreviewBinder kind 1 hands on; nothing in the app builds that kind. */
package k3

class l1_2
