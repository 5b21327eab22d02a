/*
 * Stand-ins for the two records ItemComparator 16 and 18 sort (by id, by time); the tree holds neither under
 * any name and nothing builds those kinds.
 */
package app.chat.data

class Record(val id: String)

class Event(val time: Long)
