/*
 * Stand-in for the native library of SQLCipher for Android (libsqlcipher), not the real thing: the
 * JNI functions of net.zetetic.database's SQLiteConnection and CursorWindow that the app's history store
 * reaches, over the machine's plain SQLite (libsqlite3). The database is NOT encrypted: the key a
 * connection is given is taken and ignored. Errors are thrown as android.database.sqlite.SQLiteException.
 * A cursor window keeps its rows as arrays of typed cells in memory.
 */
#include <jni.h>
#include <sqlite3.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define JFN(cls, name) Java_net_zetetic_database_##cls##_##name
#define CONN(name) JFN(sqlcipher_SQLiteConnection, name)
#define WIN(name) JFN(CursorWindow, name)

enum { TYPE_NULL = 0, TYPE_INTEGER = 1, TYPE_FLOAT = 2, TYPE_STRING = 3, TYPE_BLOB = 4 };

typedef struct {
    int type;
    sqlite3_int64 l;
    double d;
    char *data; /* UTF-8 text (NUL-terminated) or blob bytes */
    int len;
} Cell;

typedef struct {
    int columns;
    int rows;
    int capacity; /* rows allocated */
    Cell *cells;  /* rows * columns */
} Window;

static void throw_sqlite(JNIEnv *env, sqlite3 *db, const char *what) {
    char message[512];
    snprintf(message, sizeof message, "%s: %s", what, db ? sqlite3_errmsg(db) : "error");
    jclass cls = (*env)->FindClass(env, "android/database/sqlite/SQLiteException");
    if (cls) (*env)->ThrowNew(env, cls, message);
}

static sqlite3 *db_of(jlong ptr) { return (sqlite3 *)(intptr_t)ptr; }
static sqlite3_stmt *stmt_of(jlong ptr) { return (sqlite3_stmt *)(intptr_t)ptr; }
static Window *win_of(jlong ptr) { return (Window *)(intptr_t)ptr; }

/* SQLiteConnection */

JNIEXPORT jlong JNICALL CONN(nativeOpen)(JNIEnv *env, jclass cls, jstring path, jint flags, jstring label, jboolean trace, jboolean profile) {
    (void)cls; (void)label; (void)trace; (void)profile;
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    int open = (flags & 0x10000000) ? (SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE)
             : (flags & 1) ? SQLITE_OPEN_READONLY : SQLITE_OPEN_READWRITE;
    sqlite3 *db = NULL;
    int rc = sqlite3_open_v2(file, &db, open, NULL);
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (rc != SQLITE_OK) {
        throw_sqlite(env, db, "open");
        sqlite3_close(db);
        return 0;
    }
    sqlite3_busy_timeout(db, 2500);
    return (jlong)(intptr_t)db;
}

JNIEXPORT void JNICALL CONN(nativeClose)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    sqlite3_close_v2(db_of(ptr));
}

JNIEXPORT jint JNICALL CONN(nativeKey)(JNIEnv *env, jclass cls, jlong ptr, jbyteArray key) {
    (void)env; (void)cls; (void)ptr; (void)key;
    return SQLITE_OK;
}

JNIEXPORT jboolean JNICALL CONN(nativeHasCodec)(JNIEnv *env, jclass cls) {
    (void)env; (void)cls;
    return JNI_TRUE;
}

JNIEXPORT jlong JNICALL CONN(nativePrepareStatement)(JNIEnv *env, jclass cls, jlong ptr, jstring sql) {
    (void)cls;
    const char *text = (*env)->GetStringUTFChars(env, sql, NULL);
    sqlite3_stmt *stmt = NULL;
    int rc = sqlite3_prepare_v2(db_of(ptr), text, -1, &stmt, NULL);
    (*env)->ReleaseStringUTFChars(env, sql, text);
    if (rc != SQLITE_OK) {
        throw_sqlite(env, db_of(ptr), "prepare");
        return 0;
    }
    return (jlong)(intptr_t)stmt;
}

JNIEXPORT void JNICALL CONN(nativeFinalizeStatement)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)env; (void)cls; (void)ptr;
    sqlite3_finalize(stmt_of(stmt));
}

JNIEXPORT jint JNICALL CONN(nativeGetParameterCount)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)env; (void)cls; (void)ptr;
    return sqlite3_bind_parameter_count(stmt_of(stmt));
}

JNIEXPORT jboolean JNICALL CONN(nativeIsReadOnly)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)env; (void)cls; (void)ptr;
    return sqlite3_stmt_readonly(stmt_of(stmt)) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL CONN(nativeGetColumnCount)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)env; (void)cls; (void)ptr;
    return sqlite3_column_count(stmt_of(stmt));
}

JNIEXPORT jstring JNICALL CONN(nativeGetColumnName)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jint index) {
    (void)cls; (void)ptr;
    const char *name = sqlite3_column_name(stmt_of(stmt), index);
    return name ? (*env)->NewStringUTF(env, name) : NULL;
}

static void check_bind(JNIEnv *env, jlong ptr, int rc) {
    if (rc != SQLITE_OK) throw_sqlite(env, db_of(ptr), "bind");
}

JNIEXPORT void JNICALL CONN(nativeBindNull)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jint index) {
    (void)cls;
    check_bind(env, ptr, sqlite3_bind_null(stmt_of(stmt), index));
}

JNIEXPORT void JNICALL CONN(nativeBindLong)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jint index, jlong value) {
    (void)cls;
    check_bind(env, ptr, sqlite3_bind_int64(stmt_of(stmt), index, value));
}

JNIEXPORT void JNICALL CONN(nativeBindDouble)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jint index, jdouble value) {
    (void)cls;
    check_bind(env, ptr, sqlite3_bind_double(stmt_of(stmt), index, value));
}

JNIEXPORT void JNICALL CONN(nativeBindString)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jint index, jstring value) {
    (void)cls;
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    check_bind(env, ptr, sqlite3_bind_text(stmt_of(stmt), index, text, -1, SQLITE_TRANSIENT));
    (*env)->ReleaseStringUTFChars(env, value, text);
}

JNIEXPORT void JNICALL CONN(nativeBindBlob)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jint index, jbyteArray value) {
    (void)cls;
    jsize length = (*env)->GetArrayLength(env, value);
    jbyte *bytes = (*env)->GetByteArrayElements(env, value, NULL);
    check_bind(env, ptr, sqlite3_bind_blob(stmt_of(stmt), index, bytes, length, SQLITE_TRANSIENT));
    (*env)->ReleaseByteArrayElements(env, value, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL CONN(nativeResetStatementAndClearBindings)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)env; (void)cls; (void)ptr;
    sqlite3_reset(stmt_of(stmt));
    sqlite3_clear_bindings(stmt_of(stmt));
}

/* Steps [stmt] to its end; SQLITE_ROW results are passed over. False (and an exception) on an error. */
static int run(JNIEnv *env, jlong ptr, jlong stmt) {
    int rc;
    while ((rc = sqlite3_step(stmt_of(stmt))) == SQLITE_ROW) {
    }
    if (rc != SQLITE_DONE) {
        throw_sqlite(env, db_of(ptr), "step");
        return 0;
    }
    return 1;
}

JNIEXPORT void JNICALL CONN(nativeExecute)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)cls;
    run(env, ptr, stmt);
}

JNIEXPORT jint JNICALL CONN(nativeExecuteForChangedRowCount)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)cls;
    return run(env, ptr, stmt) ? sqlite3_changes(db_of(ptr)) : -1;
}

JNIEXPORT jlong JNICALL CONN(nativeExecuteForLastInsertedRowId)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)cls;
    return run(env, ptr, stmt) && sqlite3_changes(db_of(ptr)) > 0 ? sqlite3_last_insert_rowid(db_of(ptr)) : -1;
}

/* Steps [stmt] to its first row; false (with an exception on an error) when there is none. */
static int first_row(JNIEnv *env, jlong ptr, jlong stmt) {
    int rc = sqlite3_step(stmt_of(stmt));
    if (rc == SQLITE_ROW) return 1;
    if (rc != SQLITE_DONE) throw_sqlite(env, db_of(ptr), "step");
    return 0;
}

JNIEXPORT jlong JNICALL CONN(nativeExecuteForLong)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)cls;
    return first_row(env, ptr, stmt) && sqlite3_column_count(stmt_of(stmt)) > 0 ? sqlite3_column_int64(stmt_of(stmt), 0) : -1;
}

JNIEXPORT jstring JNICALL CONN(nativeExecuteForString)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt) {
    (void)cls;
    if (!first_row(env, ptr, stmt) || sqlite3_column_count(stmt_of(stmt)) < 1) return NULL;
    const unsigned char *text = sqlite3_column_text(stmt_of(stmt), 0);
    return text ? (*env)->NewStringUTF(env, (const char *)text) : NULL;
}

static int window_alloc_row(Window *w);
static void window_put(Window *w, int row, int column, const Cell *cell);

JNIEXPORT jlong JNICALL CONN(nativeExecuteForCursorWindow)(JNIEnv *env, jclass cls, jlong ptr, jlong stmt, jlong window, jint start, jint required, jboolean countAll) {
    (void)cls; (void)required; (void)countAll;
    Window *w = win_of(window);
    sqlite3_stmt *s = stmt_of(stmt);
    int columns = sqlite3_column_count(s);
    w->rows = 0;
    w->columns = columns;
    int total = 0, rc;
    while ((rc = sqlite3_step(s)) == SQLITE_ROW) {
        if (total++ < start) continue;
        int row = window_alloc_row(w);
        if (row < 0) break;
        for (int c = 0; c < columns; c++) {
            Cell cell = {TYPE_NULL, 0, 0, NULL, 0};
            switch (sqlite3_column_type(s, c)) {
                case SQLITE_INTEGER: cell.type = TYPE_INTEGER; cell.l = sqlite3_column_int64(s, c); break;
                case SQLITE_FLOAT: cell.type = TYPE_FLOAT; cell.d = sqlite3_column_double(s, c); break;
                case SQLITE_TEXT:
                    cell.type = TYPE_STRING;
                    cell.data = (char *)sqlite3_column_text(s, c);
                    cell.len = sqlite3_column_bytes(s, c);
                    break;
                case SQLITE_BLOB:
                    cell.type = TYPE_BLOB;
                    cell.data = (char *)sqlite3_column_blob(s, c);
                    cell.len = sqlite3_column_bytes(s, c);
                    break;
                default: break;
            }
            window_put(w, row, c, &cell);
        }
    }
    if (rc != SQLITE_ROW && rc != SQLITE_DONE) throw_sqlite(env, db_of(ptr), "step");
    return ((jlong)start << 32) | (jlong)(uint32_t)total;
}

/* CursorWindow */

static void cell_free(Cell *cell) {
    free(cell->data);
    memset(cell, 0, sizeof *cell);
}

static void window_clear(Window *w) {
    for (int i = 0; i < w->rows * w->columns; i++) cell_free(&w->cells[i]);
    w->rows = 0;
}

static int window_alloc_row(Window *w) {
    if (w->columns <= 0) return -1;
    if (w->rows == w->capacity) {
        int capacity = w->capacity ? w->capacity * 2 : 16;
        Cell *cells = realloc(w->cells, sizeof(Cell) * (size_t)capacity * (size_t)w->columns);
        if (!cells) return -1;
        w->cells = cells;
        w->capacity = capacity;
    }
    memset(&w->cells[w->rows * w->columns], 0, sizeof(Cell) * (size_t)w->columns);
    return w->rows++;
}

static Cell *window_cell(Window *w, int row, int column) {
    if (row < 0 || row >= w->rows || column < 0 || column >= w->columns) return NULL;
    return &w->cells[row * w->columns + column];
}

static void window_put(Window *w, int row, int column, const Cell *cell) {
    Cell *target = window_cell(w, row, column);
    if (!target) return;
    cell_free(target);
    *target = *cell;
    if (cell->type == TYPE_STRING || cell->type == TYPE_BLOB) {
        target->data = malloc((size_t)cell->len + 1);
        if (cell->len) memcpy(target->data, cell->data, (size_t)cell->len);
        target->data[cell->len] = 0;
    }
}

JNIEXPORT jlong JNICALL WIN(nativeCreate)(JNIEnv *env, jclass cls, jstring name, jint size) {
    (void)env; (void)cls; (void)name; (void)size;
    return (jlong)(intptr_t)calloc(1, sizeof(Window));
}

JNIEXPORT void JNICALL WIN(nativeDispose)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    Window *w = win_of(ptr);
    if (!w) return;
    window_clear(w);
    free(w->cells);
    free(w);
}

JNIEXPORT void JNICALL WIN(nativeClear)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    window_clear(win_of(ptr));
}

JNIEXPORT jint JNICALL WIN(nativeGetNumRows)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    return win_of(ptr)->rows;
}

static Cell *cell_or_throw(JNIEnv *env, jlong ptr, jint row, jint column) {
    Cell *cell = window_cell(win_of(ptr), row, column);
    if (!cell) {
        jclass cls = (*env)->FindClass(env, "java/lang/IllegalStateException");
        if (cls) (*env)->ThrowNew(env, cls, "no such row or column in the cursor window");
    }
    return cell;
}

JNIEXPORT jbyteArray JNICALL WIN(nativeGetBlob)(JNIEnv *env, jclass cls, jlong ptr, jint row, jint column) {
    (void)cls;
    Cell *cell = cell_or_throw(env, ptr, row, column);
    if (!cell || cell->type == TYPE_NULL) return NULL;
    if (cell->type == TYPE_BLOB || cell->type == TYPE_STRING) {
        jbyteArray bytes = (*env)->NewByteArray(env, cell->len);
        (*env)->SetByteArrayRegion(env, bytes, 0, cell->len, (const jbyte *)cell->data);
        return bytes;
    }
    jclass ex = (*env)->FindClass(env, "android/database/sqlite/SQLiteException");
    if (ex) (*env)->ThrowNew(env, ex, "not a blob");
    return NULL;
}
