/*
 * Stand-in for SQLCipher's native library under Robolectric, for the tests only; it is not SQLCipher.
 * The JVM can't load sqlcipher-android's Android build of libsqlcipher, so this Robolectric shadow
 * (robolectric.properties) answers the calls the app's EncryptedBlobStore makes on SQLCipher's
 * SQLiteDatabase from a plain SQLite database in the same file, as Robolectric's SQLite keeps one:
 * the key is taken but nothing is encrypted.
 */
package sqlcipher

import android.database.Cursor
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.File

@Implements(value = SQLiteDatabase::class, isInAndroidSdk = false)
class ShadowSQLiteDatabase {
    private var plain: android.database.sqlite.SQLiteDatabase? = null

    @Implementation
    protected fun execSQL(sql: String) = plain!!.execSQL(sql)

    @Implementation
    protected fun execSQL(sql: String, args: Array<Any?>) = plain!!.execSQL(sql, args)

    @Implementation
    protected fun rawQuery(sql: String, args: Array<String?>?): Cursor = plain!!.rawQuery(sql, args)

    @Implementation
    protected fun onAllReferencesReleased() {
        plain?.close()
    }

    companion object {
        @JvmStatic
        @Implementation
        fun openOrCreateDatabase(
            file: File, password: ByteArray, factory: SQLiteDatabase.CursorFactory?, errorHandler: DatabaseErrorHandler?, hook: SQLiteDatabaseHook?,
        ): SQLiteDatabase {
            val database = ReflectionHelpers.callConstructor(
                SQLiteDatabase::class.java, from(String::class.java, file.path), from(ByteArray::class.java, password),
                from(Int::class.javaPrimitiveType, SQLiteDatabase.CREATE_IF_NECESSARY), from(SQLiteDatabase.CursorFactory::class.java, factory),
                from(DatabaseErrorHandler::class.java, errorHandler), from(SQLiteDatabaseHook::class.java, hook),
            )
            Shadow.extract<ShadowSQLiteDatabase>(database).plain = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null)
            return database
        }
    }
}
