/*
 * Wraps one RockyNote as an Identifier, so equality and hashing follow that note.
 */
package app.chat.ui3

data class Catalogue(val note: RockyNote) : Identifier()
