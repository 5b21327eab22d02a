/* Stand-in for a layout node's coordinator (private in the library), which ChatTask kind 4 passes its bring-into-view node. */
package m3

class h1_2
