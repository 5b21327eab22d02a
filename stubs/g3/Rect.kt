/* Stand-in for the rect ChatTask kind 4 asks its bring-into-view node to show (a library internal). */
package g3

class e_2
