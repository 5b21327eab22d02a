package app.call

import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File
import java.io.IOException

/**
 * Almacén de blobs por nombre en una base SQLCipher guardada en [file] y
 * abierta con [key].
 */
class EncryptedBlobStore(internal val file: File, internal val key: ByteArray) : Action {
    private val database: Lazy<SQLiteDatabase> = lazy { open() }

    /**
     * Opens (creating if need be) the database under [key]; the same steps as the lambda
     * androidx.lifecycle.y0_2 kind 24 that the first version handed to lazy.
     */
    private fun open(): SQLiteDatabase {
        // The key length is checked before the native library is loaded or any file is touched.
        if (key.size != 32) throw IllegalArgumentException("database key must be 32 bytes")
        System.loadLibrary("sqlcipher")
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.isDirectory && !parentFile.mkdirs()) {
            throw IOException("cannot create database directory")
        }
        try {
            val database = SQLiteDatabase.openOrCreateDatabase(file, key, null, null, null)
            database.execSQL("CREATE TABLE IF NOT EXISTS blob (name TEXT PRIMARY KEY NOT NULL, data BLOB NOT NULL)")
            return database
        } catch (e: Exception) {
            throw FetchException("history database cannot be opened")
        }
    }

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
