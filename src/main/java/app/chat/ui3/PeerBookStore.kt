/*
 * Saves and loads the address book as one binary record in the sealed store, built with Data
 * streams. readBook accepts V1 and V2 records. It checks counts, flag bits, duplicates, group ids,
 * trailing bytes and own identity, and turns any failure into FetchException. writeBook always
 * writes the V2 layout, so a V1 record is upgraded on the next save. Null strings are written as
 * empty and read back as null, so an empty value and a null value cannot be told apart.
 */
package app.chat.ui3

import app.call.FetchException
import app.call.HandleValidator
import app.call.SealedStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.Arrays

class PeerBookStore(private val store: SealedStore) {

    @Throws(FetchException::class)
    fun readBook(): AddressBook {
        // A missing record gives an empty AddressBook, not an error.
        val data = store.read(STORED_NAME) ?: return AddressBook()

        try {
            val stream = DataInputStream(ByteArrayInputStream(data))
            val magicBuffer = ByteArray(4)
            stream.readFully(magicBuffer)
            // V1 and V2 share the same layout through the peer list. Only V2 adds the group-chat
            // section after it.
            val isV2 = Arrays.equals(magicBuffer, MAGIC_V2)

            if (!isV2 && !Arrays.equals(magicBuffer, MAGIC_V1)) {
                throw IOException("bad magic")
            }

            val ownId = stream.readUTF().takeIf { it.isNotEmpty() }
            val ownHandle = stream.readUTF().takeIf { it.isNotEmpty() }
            val peerCount = stream.readInt()

            // The limit of 2000 matches the require in writeBook. A negative count is rejected
            // before any peer is read.
            if (peerCount < 0 || peerCount > 2000) {
                throw IOException("bad peer count")
            }

            val peers = mutableListOf<Peer>()
            val seenAccounts = mutableSetOf<String>()

            for (i in 0 until peerCount) {
                val account = stream.readUTF()
                val handle = stream.readUTF().takeIf { it.isNotEmpty() }
                val name = stream.readUTF().takeIf { it.isNotEmpty() }
                val flags = stream.readUnsignedByte()

                // Only the low five bits (1, 2, 4, 8, 16) are defined. A byte with any of the top
                // three set, for example 0x21, is rejected.
                if ((flags and 0xE0) != 0) {
                    throw IOException("bad flags")
                }

                val lastRead = stream.readLong()
                val groupCount = stream.readInt()

                if (groupCount < 0 || groupCount > 8) {
                    throw IOException("bad group count")
                }

                val groups = mutableListOf<String>()
                for (j in 0 until groupCount) {
                    groups.add(stream.readUTF())
                }

                // An account that repeats an earlier one is rejected, as is any group string that
                // fails hexPattern.
                if (!seenAccounts.add(account) || groups.any { !hexPattern.matches(it) }) {
                    throw IOException("bad peer")
                }

                // savedName is true only when a name is present, which mirrors the condition
                // writeBook uses when setting bit 16.
                peers.add(
                    Peer(
                        account = account,
                        handle = handle,
                        name = name,
                        blocked = (flags and 1) != 0,
                        lastReadMillis = lastRead,
                        outgoing = (flags and 2) != 0,
                        groups = groups,
                        verified = (flags and 4) != 0,
                        supervised = (flags and 8) != 0,
                        savedName = (flags and 16) != 0 && name != null
                    )
                )
            }

            val groupChats = mutableListOf<GroupChat>()
            if (isV2) {
                val groupCount = stream.readInt()
                if (groupCount < 0 || groupCount > 200) {
                    throw IOException("bad group chat count")
                }

                val seenGids = mutableSetOf<String>()
                for (i in 0 until groupCount) {
                    val gid = stream.readUTF()
                    val name = stream.readUTF().takeIf { it.isNotEmpty() }
                    val lastRead = stream.readLong()

                    if (!seenGids.add(gid)) {
                        throw IOException("duplicate group chat")
                    }
                    groupChats.add(GroupChat(gid, name, lastRead))
                }
            }

            // A ByteArrayInputStream reports the bytes left unread, so any data after the last
            // field makes the record invalid.
            if (stream.available() != 0) {
                throw IOException("trailing bytes")
            }

            // The stored own id must already be in normalized form. If CallHelpers.normalizeName
            // would change it, the record is rejected.
            if (ownId != null && CallHelpers.normalizeName(ownId) != ownId) {
                throw IOException("bad own name")
            }

            if (ownHandle != null && !HandleValidator.isValidHandle(ownHandle)) {
                throw IOException("bad own handle")
            }

            return AddressBook(ownId, ownHandle, peers, groupChats)
        } catch (e: IOException) {
            throw FetchException("peer book malformed")
        } catch (e: IllegalArgumentException) {
            throw FetchException("peer book malformed")
        }
    }

    @Throws(IOException::class)
    fun writeBook(book: AddressBook) {
        val groupChats = book.groupChats
        val peers = book.peers

        // These requires throw IllegalArgumentException before any byte is produced.
        require(peers.size <= 2000) { "too many peers" }
        require(groupChats.size <= 200) { "too many group chats" }

        val byteStream = ByteArrayOutputStream()
        DataOutputStream(byteStream).use { dataStream ->
            dataStream.write(MAGIC_V2)
            dataStream.writeUTF(book.ownName ?: "")
            dataStream.writeUTF(book.ownHandle ?: "")
            dataStream.writeInt(peers.size)

            for (peer in peers) {
                val account = peer.account
                val groups = peer.groups
                val name = peer.name

                dataStream.writeUTF(account)
                dataStream.writeUTF(peer.handle ?: "")
                dataStream.writeUTF(name ?: "")

                // The bit layout must stay in step with the decoding in readBook.
                var flags = 0
                if (peer.blocked) flags = flags or 1
                if (peer.outgoing) flags = flags or 2
                if (peer.verified) flags = flags or 4
                if (peer.supervised) flags = flags or 8
                if (peer.savedName && name != null) flags = flags or 16

                dataStream.writeByte(flags)
                dataStream.writeLong(peer.lastReadMillis)
                // This check runs after part of the peer is already buffered. The exception still
                // stops before store.write, so the partial buffer is dropped and nothing is saved.
                if (groups.size > 8 || !groups.all { hexPattern.matches(it) }) throw IOException("bad peer groups")
                dataStream.writeInt(groups.size)

                for (group in groups) {
                    dataStream.writeUTF(group)
                }
            }

            dataStream.writeInt(groupChats.size)
            for (chat in groupChats) {
                dataStream.writeUTF(chat.gid)
                dataStream.writeUTF(chat.name ?: "")
                dataStream.writeLong(chat.lastReadMillis)
            }
        }

        // The whole record goes to the store in one write, after the data stream has been closed.
        store.write(byteStream.toByteArray(), STORED_NAME)
    }

    companion object {
        private const val STORED_NAME = "peer_book"

        /**
         * Allows 2 to 512 lowercase hex characters per group entry.
         */
        private val hexPattern = qa.i_2("[0-9a-f]{2,512}")

        private val MAGIC_V1 = byteArrayOf(0x50, 0x42, 0x4b, 0x31)
        private val MAGIC_V2 = byteArrayOf(0x50, 0x42, 0x4b, 0x32)
    }
}
