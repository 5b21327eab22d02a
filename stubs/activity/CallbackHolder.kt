/* Stand-in for the holder of a permission request's answer that KidStartContent's kinds 0 and 1 name; nothing builds those kinds. */
package activity

class CallbackHolder
