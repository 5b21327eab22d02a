/*
 * Stand-in for SQLCipher's native library (libsqlcipher), for the tests only; it is not SQLCipher.
 * EncryptedBlobStore loads "sqlcipher" before it opens its database; under Robolectric that database
 * is ShadowSQLiteDatabase's (beside this file), which needs nothing native, so this library is empty.
 * prepare/ builds it into target/mls, which the tests' java.library.path names.
 */
