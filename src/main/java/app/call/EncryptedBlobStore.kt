package app.call

import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File
import java.io.IOException

/**
 * Almacén de blobs por nombre en una base SQLCipher guardada en [file] y
 * abierta con [key].
 */
class EncryptedBlobStore(internal val file: File, internal val key: ByteArray) : Action {
    private val database: Lazy<SQLiteDatabase> = lazy(androidx.lifecycle.y0_2(24, this))

    /** Cierra la base y borra sus archivos. */
    @Synchronized
    override fun execute() {
        try {
            database.value.close()
        } catch (_: Exception) {
        }
        for (suffix in listOf("", "-journal", "-wal", "-shm")) {
            File(file.path + suffix).delete()
        }
    }

    /** Borra el blob [name]. */
    @Synchronized
    fun delete(name: String) {
        NameValidator.validate(name)
        database.value.execSQL("DELETE FROM blob WHERE name = ?", arrayOf(name))
    }

    /**
     * Devuelve el blob [name], o null si no existe.
     */
    @Synchronized
    @Throws(IOException::class)
    fun read(name: String): ByteArray? {
        NameValidator.validate(name)
        val cursor = database.value.rawQuery("SELECT data FROM blob WHERE name = ?", arrayOf(name))
        return cursor.use {
            if (it.moveToFirst()) it.getBlob(0) else null
        }
    }

    /** Guarda [plaintext] como [name]; rechaza contenidos de más de 8 MiB. */
    @Synchronized
    fun write(plaintext: ByteArray, name: String) {
        NameValidator.validate(name)
        if (plaintext.size > 8388608) {
            throw IllegalArgumentException("content exceeds the size cap")
        }
        database.value.execSQL(
            "INSERT OR REPLACE INTO blob(name, data) VALUES(?, ?)",
            arrayOf<Any?>(name, plaintext)
        )
    }

}
