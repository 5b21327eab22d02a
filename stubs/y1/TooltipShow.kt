/* Stand-in for a material3 tooltip's state (`j9_2`), which SelectionTask's last kind hands to ActionLambda's last kind (both copied from the library) to show; nothing in the app builds those kinds. */
package y1

class j9_2
