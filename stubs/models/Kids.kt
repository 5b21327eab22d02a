/* Stand-ins for a kid's item and its detail, which KidStartContent's kinds 5 and 6 name; nothing builds those kinds. */
package models

class KidItem

class KidDetail
