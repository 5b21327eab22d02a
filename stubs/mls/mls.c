/*
 * Stand-in for the app's MLS native library (chatoperia_mls_ffi), not the real thing: it keeps the
 * group bookkeeping (identities, key packages, groups with their members and epochs, commits,
 * welcomes, application messages, exported secrets) without real MLS cryptography. It exports the
 * uniffi 0.29 symbols that the bindings in src/main/java/uniffi/chatoperia_mls_ffi call, with their
 * buffer conventions (see FfiConverter*.kt). One global mutex guards all state.
 *
 * Wire formats (integers big-endian; "blob" is a u32 length and the bytes):
 *   key package  RFC 9420's KeyPackage as far as the app reads it (SessionAction 27): u16 version 1,
 *                u16 cipher suite 1, vectors (a 1-, 2- or 4-byte variable length) init key (the 16-byte
 *                reference), encryption key and signature key (the 32-byte signature key), u16
 *                credential type 1 (basic), vector identity (the label)
 *   welcome      "CMLW", reference of the key package it answers, the group state after the commit
 *                (as in an exported identity, with the new member's own leaf)
 *   commit       "CMLC", blob group id, u64 epoch, u32 sender leaf, u8 change (1 add: u32 leaf, blob
 *                label, blob signature key; 2 remove: u32 leaf; 3 own key update), 32 random bytes, tag
 *   application  "CMLA", blob group id, u64 epoch, u32 sender leaf, 16-byte nonce, blob ciphertext, tag
 *   identity     "CMLI", blob label, 32-byte signature key, u32 n + n key package references,
 *                u32 n + n group states
 *   group state  blob id, u64 epoch, 32-byte epoch secret, u32 own leaf, u8 still a member,
 *                32-byte hash of the last commit, u32 n + n x (u32 leaf, blob label, blob signature key)
 * A tag is an HMAC-SHA256 of the message under a key derived from the epoch secret; an application
 * message's plaintext is XORed with an HMAC counter stream of such a key. A commit moves the group
 * to the next epoch, whose secret is HMAC(secret, "epoch" || SHA-256(commit)).
 */
#include <errno.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>

#include "sha256.h"

typedef struct { int64_t capacity; int64_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

/* MlsError variants, numbered as FfiConverterTypeMlsError reads them. */
enum { E_KEY_GENERATION = 1, E_GROUP, E_PROCESSING, E_CODEC, E_NOT_A_WELCOME };
/* MlsIncomingMessage variants. */
enum { IN_APPLICATION = 1, IN_COMMIT_MERGED, IN_IGNORED };
enum { OP_ADD = 1, OP_REMOVE, OP_UPDATE };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- byte buffers ---- */

typedef struct { uint8_t *p; size_t len, cap; } Buf;

static void put(Buf *b, const void *d, size_t n) {
    if (b->len + n > b->cap) {
        size_t cap = b->cap ? b->cap : 64;
        while (cap < b->len + n) cap *= 2;
        b->p = realloc(b->p, cap);
        if (!b->p) abort();
        b->cap = cap;
    }
    if (n) memcpy(b->p + b->len, d, n);
    b->len += n;
}

static void put_u8(Buf *b, uint8_t v) { put(b, &v, 1); }

static void put_u32(Buf *b, uint32_t v) {
    uint8_t x[4] = {(uint8_t)(v >> 24), (uint8_t)(v >> 16), (uint8_t)(v >> 8), (uint8_t)v};
    put(b, x, 4);
}

static void put_u64(Buf *b, uint64_t v) {
    put_u32(b, (uint32_t)(v >> 32));
    put_u32(b, (uint32_t)v);
}

static void put_blob(Buf *b, const uint8_t *p, size_t n) {
    put_u32(b, (uint32_t)n);
    put(b, p, n);
}

/* Hands the bytes over as a RustBuffer, which the bindings free through rustbuffer_free. */
static RustBuffer to_rust(Buf *b) {
    RustBuffer r;
    if (!b->p && !(b->p = malloc(1))) abort();
    r.capacity = (int64_t)b->cap;
    r.len = (int64_t)b->len;
    r.data = b->p;
    return r;
}

static RustBuffer byte_array(const uint8_t *p, size_t n) {
    Buf b = {0};
    put_blob(&b, p, n);
    return to_rust(&b);
}

typedef struct { const uint8_t *p; size_t len, pos; int bad; } Rd;

static const uint8_t *get(Rd *r, size_t n) {
    const uint8_t *q;
    if (r->bad || r->len - r->pos < n) {
        r->bad = 1;
        return NULL;
    }
    q = r->p + r->pos;
    r->pos += n;
    return q;
}

static uint8_t get_u8(Rd *r) {
    const uint8_t *q = get(r, 1);
    return q ? q[0] : 0;
}

static uint32_t get_u32(Rd *r) {
    const uint8_t *q = get(r, 4);
    return q ? (uint32_t)q[0] << 24 | (uint32_t)q[1] << 16 | (uint32_t)q[2] << 8 | q[3] : 0;
}

static uint64_t get_u64(Rd *r) {
    uint64_t hi = get_u32(r);
    return hi << 32 | get_u32(r);
}

static const uint8_t *get_blob(Rd *r, uint32_t *n) {
    const uint8_t *q;
    *n = get_u32(r);
    q = get(r, *n);
    if (!q) *n = 0;
    return q;
}

/* Whether the reader took exactly all of its bytes. */
static int done(const Rd *r) { return !r->bad && r->pos == r->len; }

/* The bytes of a ByteArray argument (a u32 length and the bytes); NULL when malformed. */
static const uint8_t *arg_bytes(RustBuffer b, uint32_t *n) {
    Rd r = {b.data, (size_t)b.len, 0, 0};
    const uint8_t *p = get_blob(&r, n);
    if (done(&r)) return p;
    *n = 0;
    return NULL;
}

static void fail(RustCallStatus *st, int variant, const char *msg) {
    Buf b = {0};
    put_u32(&b, (uint32_t)variant);
    if (variant != E_NOT_A_WELCOME) put_blob(&b, (const uint8_t *)msg, strlen(msg));
    st->code = 1;
    st->error_buf = to_rust(&b);
}

static int random_bytes(uint8_t *p, size_t n, RustCallStatus *st) {
    while (n > 0) {
        ssize_t got = getrandom(p, n, 0);
        if (got < 0 && errno == EINTR) continue;
        if (got < 0) {
            fail(st, E_KEY_GENERATION, "no random bytes");
            return -1;
        }
        p += got;
        n -= (size_t)got;
    }
    return 0;
}

/* ---- identities, groups, handles ---- */

typedef struct { uint8_t *p; uint32_t n; } Bytes;

static Bytes dup_bytes(const uint8_t *p, uint32_t n) {
    Bytes b;
    b.p = malloc(n ? n : 1);
    if (!b.p) abort();
    if (n) memcpy(b.p, p, n);
    b.n = n;
    return b;
}

static int same(Bytes b, const uint8_t *p, uint32_t n) { return b.n == n && memcmp(b.p, p, n) == 0; }

typedef struct { uint32_t leaf; Bytes label, sig; } Member;

typedef struct Group {
    struct Group *next;
    Bytes id;
    uint64_t epoch;
    uint8_t secret[32];
    uint32_t own_leaf;
    uint8_t active;
    uint8_t last_commit[32];
    Member *m; /* by leaf */
    uint32_t count;
    Buf pending; /* this member's commit, until merge_pending_commit */
} Group;

typedef struct {
    long refs;
    Bytes label;
    uint8_t sig[32];
    Buf kps; /* 16-byte references of the key packages not used or forgotten yet */
    Group *groups;
} Identity;

typedef struct { long refs; Identity *id; Group *g; } Handle;

static void group_clear(Group *g) {
    uint32_t i;
    for (i = 0; i < g->count; i++) free(g->m[i].label.p), free(g->m[i].sig.p);
    free(g->m);
    free(g->id.p);
    free(g->pending.p);
}

static Member *member_at(Group *g, uint32_t leaf) {
    uint32_t i;
    for (i = 0; i < g->count; i++)
        if (g->m[i].leaf == leaf) return &g->m[i];
    return NULL;
}

static void member_add(Group *g, uint32_t leaf, const uint8_t *label, uint32_t label_n, const uint8_t *sig, uint32_t sig_n) {
    uint32_t i = 0;
    g->m = realloc(g->m, (g->count + 1) * sizeof *g->m);
    if (!g->m) abort();
    while (i < g->count && g->m[i].leaf < leaf) i++;
    memmove(&g->m[i + 1], &g->m[i], (g->count - i) * sizeof *g->m);
    g->m[i].leaf = leaf;
    g->m[i].label = dup_bytes(label, label_n);
    g->m[i].sig = dup_bytes(sig, sig_n);
    g->count++;
}

static void member_remove(Group *g, Member *m) {
    free(m->label.p);
    free(m->sig.p);
    memmove(m, m + 1, (size_t)(g->m + g->count - (m + 1)) * sizeof *m);
    g->count--;
}

/* The leftmost leaf nobody holds, where MLS places a new member. */
static uint32_t free_leaf(Group *g) {
    uint32_t i;
    for (i = 0; i < g->count; i++)
        if (g->m[i].leaf != i) return i;
    return g->count;
}

static void group_write(Buf *b, const Group *g) {
    uint32_t i;
    put_blob(b, g->id.p, g->id.n);
    put_u64(b, g->epoch);
    put(b, g->secret, 32);
    put_u32(b, g->own_leaf);
    put_u8(b, g->active);
    put(b, g->last_commit, 32);
    put_u32(b, g->count);
    for (i = 0; i < g->count; i++) {
        put_u32(b, g->m[i].leaf);
        put_blob(b, g->m[i].label.p, g->m[i].label.n);
        put_blob(b, g->m[i].sig.p, g->m[i].sig.n);
    }
}

/* Reads a group state into the zeroed g; -1 (g cleared, r marked bad) when malformed. */
static int group_read(Rd *r, Group *g) {
    uint32_t n, i, id_n, label_n, sig_n;
    const uint8_t *id = get_blob(r, &id_n), *secret, *last, *label, *sig;
    g->epoch = get_u64(r);
    secret = get(r, 32);
    g->own_leaf = get_u32(r);
    g->active = get_u8(r);
    last = get(r, 32);
    n = get_u32(r);
    if (r->bad) return -1;
    g->id = dup_bytes(id, id_n);
    memcpy(g->secret, secret, 32);
    memcpy(g->last_commit, last, 32);
    for (i = 0; i < n; i++) {
        uint32_t leaf = get_u32(r);
        label = get_blob(r, &label_n);
        sig = get_blob(r, &sig_n);
        if (r->bad || member_at(g, leaf)) {
            group_clear(g);
            r->bad = 1;
            return -1;
        }
        member_add(g, leaf, label, label_n, sig, sig_n);
    }
    return 0;
}

static void identity_release(Identity *id) {
    Group *g, *next;
    if (--id->refs > 0) return;
    for (g = id->groups; g; g = next) {
        next = g->next;
        group_clear(g);
        free(g);
    }
    free(id->label.p);
    free(id->kps.p);
    free(id);
}

static Handle *handle_new(Identity *id, Group *g) {
    Handle *h = calloc(1, sizeof *h);
    if (!h) abort();
    h->refs = 1;
    h->id = id;
    h->g = g;
    id->refs++;
    return h;
}

static void handle_release(Handle *h) {
    if (--h->refs > 0) return;
    identity_release(h->id);
    free(h);
}

/* Keeps g (moved in) in the identity: it replaces the state of a group with the same id. */
static Group *identity_keep(Identity *id, Group *g) {
    Group **at = &id->groups;
    for (; *at; at = &(*at)->next) {
        if (same((*at)->id, g->id.p, g->id.n)) {
            g->next = (*at)->next;
            group_clear(*at);
            **at = *g;
            return *at;
        }
    }
    *at = malloc(sizeof **at);
    if (!*at) abort();
    **at = *g;
    (*at)->next = NULL;
    return *at;
}

/* An RFC 9420 vector: its length in 1, 2 or 4 bytes (the first byte's top two bits say which), then the bytes. */
static void put_vec(Buf *b, const uint8_t *p, uint32_t n) {
    if (n < 0x40) put_u8(b, (uint8_t)n);
    else if (n < 0x4000) {
        put_u8(b, (uint8_t)(0x40 | n >> 8));
        put_u8(b, (uint8_t)n);
    } else put_u32(b, 0x80000000u | n);
    put(b, p, n);
}

static const uint8_t *get_vec(Rd *r, uint32_t *n) {
    uint8_t first = get_u8(r);
    int extra = first >> 6 == 0 ? 0 : first >> 6 == 1 ? 1 : first >> 6 == 2 ? 3 : -1;
    const uint8_t *q;
    *n = first & 0x3F;
    if (extra < 0) r->bad = 1;
    while (extra-- > 0) *n = *n << 8 | get_u8(r);
    q = get(r, *n);
    if (!q) *n = 0;
    return q;
}

static void key_package_write(Buf *b, const Identity *id, const uint8_t ref[16]) {
    put(b, "\0\1\0\1", 4);
    put_vec(b, ref, 16);
    put_vec(b, id->sig, 32);
    put_vec(b, id->sig, 32);
    put(b, "\0\1", 2);
    put_vec(b, id->label.p, id->label.n);
}

typedef struct { const uint8_t *label, *sig, *ref; uint32_t label_n, sig_n; } KeyPackage;

static int key_package_read(const uint8_t *p, uint32_t n, KeyPackage *kp) {
    Rd r = {p, n, 0, 0};
    const uint8_t *head = get(&r, 4), *credential;
    uint32_t ref_n, key_n;
    if (!head || memcmp(head, "\0\1\0\1", 4) != 0) return -1;
    kp->ref = get_vec(&r, &ref_n);
    get_vec(&r, &key_n);
    kp->sig = get_vec(&r, &kp->sig_n);
    credential = get(&r, 2);
    if (!credential || memcmp(credential, "\0\1", 2) != 0) return -1;
    kp->label = get_vec(&r, &kp->label_n);
    return done(&r) && ref_n == 16 ? 0 : -1;
}

/* ---- group messages ---- */

static void derive(const Group *g, const char *what, uint8_t out[32]) {
    hmac_sha256(g->secret, 32, what, strlen(what), NULL, 0, out);
}

typedef struct { char kind; const uint8_t *gid; uint32_t gid_n; uint64_t epoch; uint32_t sender; Rd body; } Msg;

/* Reads the header of a message; its body ends before the 32-byte tag. -1 when malformed. */
static int message_read(const uint8_t *p, size_t n, Msg *m) {
    Rd r = {p, n, 0, 0};
    const uint8_t *magic = get(&r, 4);
    if (!magic || memcmp(magic, "CML", 3) != 0) return -1;
    m->kind = (char)magic[3];
    if (m->kind != 'C' && m->kind != 'A') return 0;
    m->gid = get_blob(&r, &m->gid_n);
    m->epoch = get_u64(&r);
    m->sender = get_u32(&r);
    if (r.bad || n - r.pos < 32) return -1;
    m->body.p = p;
    m->body.pos = r.pos;
    m->body.len = n - 32;
    m->body.bad = 0;
    return 0;
}

/* Starts a group message from this member at the group's epoch. */
static void message_start(Buf *b, const Group *g, const char *magic) {
    put(b, magic, 4);
    put_blob(b, g->id.p, g->id.n);
    put_u64(b, g->epoch);
    put_u32(b, g->own_leaf);
}

static void message_seal(Buf *b, const Group *g, const char *what) {
    uint8_t key[32], tag[32];
    derive(g, what, key);
    hmac_sha256(key, 32, b->p, b->len, NULL, 0, tag);
    put(b, tag, 32);
}

static int message_authentic(const Group *g, const char *what, const uint8_t *p, size_t n) {
    uint8_t key[32], tag[32];
    derive(g, what, key);
    hmac_sha256(key, 32, p, n - 32, NULL, 0, tag);
    return memcmp(tag, p + n - 32, 32) == 0;
}

/* Makes a commit of the change in op (kind and its fields) and keeps it as g's pending commit. */
static int commit_make(Group *g, const Buf *op, Buf *out, RustCallStatus *st) {
    uint8_t rnd[32];
    if (random_bytes(rnd, 32, st)) return -1;
    message_start(out, g, "CMLC");
    put(out, op->p, op->len);
    put(out, rnd, 32);
    message_seal(out, g, "commit");
    put(&g->pending, out->p, out->len);
    return 0;
}

/* Applies a commit whose header m checked out against g; NULL, or what is wrong with it. */
static const char *commit_apply(Group *g, Msg *m, const uint8_t *p, size_t n) {
    uint8_t op = get_u8(&m->body), hash[32], next[32];
    uint32_t leaf = 0, label_n = 0, sig_n = 0;
    const uint8_t *label = NULL, *sig = NULL;
    Member *target = NULL;
    if (op == OP_ADD || op == OP_REMOVE) leaf = get_u32(&m->body);
    if (op == OP_ADD) {
        label = get_blob(&m->body, &label_n);
        sig = get_blob(&m->body, &sig_n);
    }
    get(&m->body, 32);
    if (!done(&m->body) || op < OP_ADD || op > OP_UPDATE) return "malformed commit";
    target = member_at(g, leaf);
    if (op == OP_ADD && target) return "the commit adds a member at a leaf in use";
    if (op == OP_REMOVE && !target) return "the commit removes a leaf nobody holds";
    if (op == OP_ADD) member_add(g, leaf, label, label_n, sig, sig_n);
    if (op == OP_REMOVE) {
        member_remove(g, target);
        if (leaf == g->own_leaf) g->active = 0;
    }
    sha256(p, n, hash);
    hmac_sha256(g->secret, 32, "epoch", 5, hash, 32, next);
    memcpy(g->secret, next, 32);
    memcpy(g->last_commit, hash, 32);
    g->epoch++;
    g->pending.len = 0; /* a commit merged drops this member's own that waited */
    return NULL;
}

/* A commit bundle: the commit and the welcome (empty when nobody joins). */
static RustBuffer commit_bundle(const Buf *commit, const Buf *welcome) {
    Buf b = {0};
    put_blob(&b, commit->p, commit->len);
    put_blob(&b, welcome->p, welcome->len);
    return to_rust(&b);
}

/* Refuses a change while this member's own commit waits or after it left; 0 to go on. */
static int group_ready(Group *g, RustCallStatus *st) {
    if (!g->active) fail(st, E_GROUP, "this member was removed from the group");
    else if (g->pending.len) fail(st, E_GROUP, "a commit of this member waits to be merged");
    else return 0;
    return -1;
}

/* ---- exported: buffers and contract ---- */

uint32_t ffi_chatoperia_mls_ffi_uniffi_contract_version(void) { return 29; }

RustBuffer ffi_chatoperia_mls_ffi_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {
    RustBuffer r = {0, 0, NULL};
    r.data = calloc(size ? size : 1, 1);
    if (!r.data) {
        st->code = 2;
        return r;
    }
    r.capacity = r.len = (int64_t)size;
    return r;
}

void ffi_chatoperia_mls_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *st) {
    (void)st;
    free(buf.data);
}

/* ---- exported: MlsIdentity ---- */

void *uniffi_chatoperia_mls_ffi_fn_clone_mlsidentity(void *ptr, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    ((Identity *)ptr)->refs++;
    pthread_mutex_unlock(&lock);
    return ptr;
}

void uniffi_chatoperia_mls_ffi_fn_free_mlsidentity(void *ptr, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    identity_release(ptr);
    pthread_mutex_unlock(&lock);
}

void *uniffi_chatoperia_mls_ffi_fn_constructor_mlsidentity_generate(RustBuffer label, RustCallStatus *st) {
    uint32_t n;
    const uint8_t *p = arg_bytes(label, &n);
    Identity *id = NULL;
    if (!p) fail(st, E_CODEC, "malformed label");
    else if (!(id = calloc(1, sizeof *id))) abort();
    else if (random_bytes(id->sig, 32, st)) free(id), id = NULL;
    else {
        id->refs = 1;
        id->label = dup_bytes(p, n);
    }
    free(label.data);
    return id;
}

void *uniffi_chatoperia_mls_ffi_fn_constructor_mlsidentity_import_state(RustBuffer state, RustCallStatus *st) {
    uint32_t n, label_n, i, count;
    const uint8_t *p = arg_bytes(state, &n), *magic, *label, *sig, *refs;
    Identity *id = NULL;
    Rd r = {p, n, 0, 0};
    magic = get(&r, 4);
    label = get_blob(&r, &label_n);
    sig = get(&r, 32);
    id = calloc(1, sizeof *id);
    if (!id) abort();
    id->refs = 1;
    count = get_u32(&r);
    refs = get(&r, (size_t)count * 16);
    if (!p || !magic || memcmp(magic, "CMLI", 4) != 0 || r.bad) r.bad = 1;
    else {
        id->label = dup_bytes(label, label_n);
        memcpy(id->sig, sig, 32);
        put(&id->kps, refs, (size_t)count * 16);
        count = get_u32(&r);
        for (i = 0; i < count && !r.bad; i++) {
            Group g = {0};
            if (group_read(&r, &g) == 0) identity_keep(id, &g);
        }
    }
    if (!done(&r)) {
        identity_release(id);
        id = NULL;
        fail(st, E_CODEC, "not an exported MLS identity");
    }
    free(state.data);
    return id;
}

void *uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_create_group(void *ptr, RustCallStatus *st) {
    Identity *id = ptr;
    Handle *h = NULL;
    Group g = {0};
    uint8_t gid[16];
    pthread_mutex_lock(&lock);
    if (random_bytes(gid, 16, st) == 0 && random_bytes(g.secret, 32, st) == 0) {
        g.id = dup_bytes(gid, 16);
        g.active = 1;
        member_add(&g, 0, id->label.p, id->label.n, id->sig, 32);
        h = handle_new(id, identity_keep(id, &g));
    }
    identity_release(id);
    pthread_mutex_unlock(&lock);
    return h;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_export_state(void *ptr, RustCallStatus *st) {
    Identity *id = ptr;
    Buf b = {0}, out = {0};
    Group *g;
    uint32_t count = 0;
    (void)st;
    pthread_mutex_lock(&lock);
    put(&b, "CMLI", 4);
    put_blob(&b, id->label.p, id->label.n);
    put(&b, id->sig, 32);
    put_u32(&b, (uint32_t)(id->kps.len / 16));
    put(&b, id->kps.p, id->kps.len);
    for (g = id->groups; g; g = g->next) count++;
    put_u32(&b, count);
    for (g = id->groups; g; g = g->next) group_write(&b, g);
    put_blob(&out, b.p, b.len);
    free(b.p);
    identity_release(id);
    pthread_mutex_unlock(&lock);
    return to_rust(&out);
}

/* Drops ref from the identity's unused key packages; whether it was one of them. */
static int identity_take_key_package(Identity *id, const uint8_t *ref) {
    size_t i;
    for (i = 0; i < id->kps.len; i += 16) {
        if (memcmp(id->kps.p + i, ref, 16) == 0) {
            memmove(id->kps.p + i, id->kps.p + i + 16, id->kps.len - i - 16);
            id->kps.len -= 16;
            return 1;
        }
    }
    return 0;
}

void *uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_join_group(void *ptr, RustBuffer welcome, RustCallStatus *st) {
    Identity *id = ptr;
    uint32_t n;
    const uint8_t *p = arg_bytes(welcome, &n), *ref;
    Rd r = {p, n, 0, 0};
    Group g = {0};
    Member *me;
    Handle *h = NULL;
    pthread_mutex_lock(&lock);
    if (!p || n < 4 || memcmp(p, "CMLW", 4) != 0) {
        fail(st, E_NOT_A_WELCOME, NULL);
        goto out;
    }
    get(&r, 4);
    ref = get(&r, 16);
    if (r.bad || group_read(&r, &g) || !done(&r)) {
        if (!r.bad) group_clear(&g);
        fail(st, E_CODEC, "malformed welcome");
        goto out;
    }
    me = member_at(&g, g.own_leaf);
    if (!me || !same(me->label, id->label.p, id->label.n) || !same(me->sig, id->sig, 32))
        fail(st, E_GROUP, "the welcome's new leaf is not this identity's");
    else if (!identity_take_key_package(id, ref))
        fail(st, E_GROUP, "the welcome answers no key package of this identity");
    else {
        g.active = 1;
        h = handle_new(id, identity_keep(id, &g));
        goto out;
    }
    group_clear(&g);
out:
    identity_release(id);
    pthread_mutex_unlock(&lock);
    free(welcome.data);
    return h;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_key_package(void *ptr, RustCallStatus *st) {
    Identity *id = ptr;
    uint8_t ref[16];
    Buf b = {0};
    RustBuffer r = {0, 0, NULL};
    pthread_mutex_lock(&lock);
    if (random_bytes(ref, 16, st) == 0) {
        put(&id->kps, ref, 16);
        key_package_write(&b, id, ref);
        r = byte_array(b.p, b.len);
        free(b.p);
    }
    identity_release(id);
    pthread_mutex_unlock(&lock);
    return r;
}

void *uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_load_group(void *ptr, RustBuffer group_id, RustCallStatus *st) {
    Identity *id = ptr;
    uint32_t n;
    const uint8_t *p = arg_bytes(group_id, &n);
    Group *g = NULL;
    Handle *h = NULL;
    pthread_mutex_lock(&lock);
    for (g = p ? id->groups : NULL; g && !same(g->id, p, n); g = g->next) {}
    if (g) h = handle_new(id, g);
    else fail(st, E_GROUP, "this identity is in no group with that id");
    identity_release(id);
    pthread_mutex_unlock(&lock);
    free(group_id.data);
    return h;
}

/* ---- exported: MlsGroupHandle ---- */

void *uniffi_chatoperia_mls_ffi_fn_clone_mlsgrouphandle(void *ptr, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    ((Handle *)ptr)->refs++;
    pthread_mutex_unlock(&lock);
    return ptr;
}

void uniffi_chatoperia_mls_ffi_fn_free_mlsgrouphandle(void *ptr, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    handle_release(ptr);
    pthread_mutex_unlock(&lock);
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_add_member(void *ptr, RustBuffer key_package, RustCallStatus *st) {
    Handle *h = ptr;
    Group *g = h->g, next = {0};
    uint32_t n, i, leaf;
    const uint8_t *p = arg_bytes(key_package, &n);
    KeyPackage kp;
    Buf op = {0}, commit = {0}, state = {0}, welcome = {0};
    RustBuffer r = {0, 0, NULL};
    Msg m;
    Rd rd;
    pthread_mutex_lock(&lock);
    if (group_ready(g, st)) goto out;
    if (!p || key_package_read(p, n, &kp)) {
        fail(st, E_CODEC, "not a key package");
        goto out;
    }
    for (i = 0; i < g->count; i++) {
        if (same(g->m[i].sig, kp.sig, kp.sig_n)) {
            fail(st, E_GROUP, "the key package's signature key is already in the group");
            goto out;
        }
    }
    leaf = free_leaf(g);
    put_u8(&op, OP_ADD);
    put_u32(&op, leaf);
    put_blob(&op, kp.label, kp.label_n);
    put_blob(&op, kp.sig, kp.sig_n);
    if (commit_make(g, &op, &commit, st)) goto out;
    /* The welcome: the group as the commit leaves it, seen from the new leaf. */
    group_write(&state, g);
    rd = (Rd){state.p, state.len, 0, 0};
    group_read(&rd, &next);
    message_read(commit.p, commit.len, &m);
    commit_apply(&next, &m, commit.p, commit.len);
    next.own_leaf = leaf;
    put(&welcome, "CMLW", 4);
    put(&welcome, kp.ref, 16);
    group_write(&welcome, &next);
    group_clear(&next);
    r = commit_bundle(&commit, &welcome);
out:
    free(op.p), free(commit.p), free(state.p), free(welcome.p);
    handle_release(h);
    pthread_mutex_unlock(&lock);
    free(key_package.data);
    return r;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_remove_member(void *ptr, int32_t leaf_index, RustCallStatus *st) {
    Handle *h = ptr;
    Group *g = h->g;
    uint32_t leaf = (uint32_t)leaf_index;
    Buf op = {0}, commit = {0}, none = {0};
    RustBuffer r = {0, 0, NULL};
    pthread_mutex_lock(&lock);
    if (group_ready(g, st)) goto out;
    if (leaf == g->own_leaf) fail(st, E_GROUP, "a member cannot remove its own leaf");
    else if (!member_at(g, leaf)) fail(st, E_GROUP, "no member holds that leaf");
    else {
        put_u8(&op, OP_REMOVE);
        put_u32(&op, leaf);
        if (commit_make(g, &op, &commit, st) == 0) r = commit_bundle(&commit, &none);
    }
out:
    free(op.p), free(commit.p);
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return r;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_rotate_own_key(void *ptr, RustCallStatus *st) {
    Handle *h = ptr;
    Buf op = {0}, commit = {0}, none = {0};
    RustBuffer r = {0, 0, NULL};
    pthread_mutex_lock(&lock);
    put_u8(&op, OP_UPDATE);
    if (group_ready(h->g, st) == 0 && commit_make(h->g, &op, &commit, st) == 0) r = commit_bundle(&commit, &none);
    free(op.p), free(commit.p);
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return r;
}

void uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_merge_pending_commit(void *ptr, RustCallStatus *st) {
    Handle *h = ptr;
    Group *g = h->g;
    Msg m;
    (void)st;
    pthread_mutex_lock(&lock);
    if (g->pending.len) {
        message_read(g->pending.p, g->pending.len, &m);
        commit_apply(g, &m, g->pending.p, g->pending.len);
        g->pending.len = 0;
    }
    handle_release(h);
    pthread_mutex_unlock(&lock);
}

/* The i-th 32-byte block of an application message's key stream. */
static void stream_block(const uint8_t key[32], const uint8_t *nonce, uint32_t i, uint8_t out[32]) {
    uint8_t counter[4] = {(uint8_t)(i >> 24), (uint8_t)(i >> 16), (uint8_t)(i >> 8), (uint8_t)i};
    hmac_sha256(key, 32, nonce, 16, counter, 4, out);
}

static void xor_stream(const Group *g, const uint8_t *nonce, const uint8_t *in, uint32_t n, uint8_t *out) {
    uint8_t key[32], block[32];
    uint32_t i;
    derive(g, "application key", key);
    for (i = 0; i < n; i++) {
        if (i % 32 == 0) stream_block(key, nonce, i / 32, block);
        out[i] = in[i] ^ block[i % 32];
    }
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_encrypt_application_message(void *ptr, RustBuffer plaintext, RustCallStatus *st) {
    Handle *h = ptr;
    Group *g = h->g;
    uint32_t n;
    const uint8_t *p = arg_bytes(plaintext, &n);
    uint8_t nonce[16], *ct;
    Buf b = {0};
    RustBuffer r = {0, 0, NULL};
    pthread_mutex_lock(&lock);
    if (!p) fail(st, E_CODEC, "malformed plaintext");
    else if (group_ready(g, st) == 0 && random_bytes(nonce, 16, st) == 0) {
        if (!(ct = malloc(n ? n : 1))) abort();
        xor_stream(g, nonce, p, n, ct);
        message_start(&b, g, "CMLA");
        put(&b, nonce, 16);
        put_blob(&b, ct, n);
        message_seal(&b, g, "application");
        r = byte_array(b.p, b.len);
        free(ct);
        free(b.p);
    }
    handle_release(h);
    pthread_mutex_unlock(&lock);
    free(plaintext.data);
    return r;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_process_incoming(void *ptr, RustBuffer message, RustCallStatus *st) {
    Handle *h = ptr;
    Group *g = h->g;
    uint32_t n, ct_n;
    const uint8_t *p = arg_bytes(message, &n), *nonce, *ct;
    uint8_t hash[32], *pt = NULL;
    char why[96];
    const char *err;
    Member *sender;
    Buf b = {0};
    RustBuffer r = {0, 0, NULL};
    Msg m;
    pthread_mutex_lock(&lock);
    if (!p || message_read(p, n, &m)) {
        fail(st, E_CODEC, "not an MLS message");
        goto out;
    }
    if (m.kind != 'C' && m.kind != 'A') {
        fail(st, E_PROCESSING, "not a group message");
        goto out;
    }
    if (!same(g->id, m.gid, m.gid_n)) {
        fail(st, E_PROCESSING, "the message is for another group");
        goto out;
    }
    if (!g->active) {
        fail(st, E_GROUP, "this member was removed from the group");
        goto out;
    }
    sender = member_at(g, m.sender);
    sha256(p, n, hash);
    /* A commit merged already (this member's own, or one delivered twice) is ignored. */
    if (m.kind == 'C' && m.epoch + 1 == g->epoch && memcmp(hash, g->last_commit, 32) == 0) {
        put_u32(&b, IN_IGNORED);
    } else if (m.epoch != g->epoch) {
        snprintf(why, sizeof why, "the message is from epoch %llu, the group is at epoch %llu",
                 (unsigned long long)m.epoch, (unsigned long long)g->epoch);
        fail(st, E_PROCESSING, why);
        goto out;
    } else if (!sender) {
        fail(st, E_PROCESSING, "the sender is not a member of the group");
        goto out;
    } else if (!message_authentic(g, m.kind == 'C' ? "commit" : "application", p, n)) {
        fail(st, E_PROCESSING, "the message does not authenticate");
        goto out;
    } else if (m.sender == g->own_leaf) {
        put_u32(&b, IN_IGNORED); /* this member's own message */
    } else if (m.kind == 'C') {
        if ((err = commit_apply(g, &m, p, n))) {
            fail(st, E_PROCESSING, err);
            goto out;
        }
        put_u32(&b, IN_COMMIT_MERGED);
    } else {
        nonce = get(&m.body, 16);
        ct = get_blob(&m.body, &ct_n);
        if (!done(&m.body)) {
            fail(st, E_CODEC, "malformed application message");
            goto out;
        }
        if (!(pt = malloc(ct_n ? ct_n : 1))) abort();
        xor_stream(g, nonce, ct, ct_n, pt);
        put_u32(&b, IN_APPLICATION);
        put_blob(&b, pt, ct_n);
        put_blob(&b, sender->label.p, sender->label.n);
        free(pt);
    }
    r = to_rust(&b);
    b.p = NULL;
out:
    free(b.p);
    handle_release(h);
    pthread_mutex_unlock(&lock);
    free(message.data);
    return r;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_export_secret(void *ptr, RustBuffer label, RustBuffer context, int32_t length, RustCallStatus *st) {
    Handle *h = ptr;
    Group *g = h->g;
    uint32_t ctx_n, len = (uint32_t)length, i;
    const uint8_t *ctx = arg_bytes(context, &ctx_n);
    uint8_t prk[32], t[32];
    Buf info = {0}, block = {0}, out = {0};
    RustBuffer r = {0, 0, NULL};
    pthread_mutex_lock(&lock);
    if (!ctx) fail(st, E_CODEC, "malformed context");
    else if (!g->active) fail(st, E_GROUP, "this member was removed from the group");
    else if (len > 255 * 32) fail(st, E_GROUP, "the secret asked for is too long");
    else {
        /* HKDF-Expand of the epoch's exporter secret over the label, context and length. */
        derive(g, "exporter", prk);
        put_blob(&info, label.data, (size_t)label.len);
        put_blob(&info, ctx, ctx_n);
        put_u32(&info, len);
        put_u32(&out, len);
        for (i = 1; out.len < 4 + len; i++) {
            block.len = 0;
            if (i > 1) put(&block, t, 32);
            put(&block, info.p, info.len);
            put_u8(&block, (uint8_t)i);
            hmac_sha256(prk, 32, block.p, block.len, NULL, 0, t);
            put(&out, t, 4 + len - out.len < 32 ? 4 + len - out.len : 32);
        }
        r = to_rust(&out);
        out.p = NULL;
    }
    free(info.p), free(block.p), free(out.p);
    handle_release(h);
    pthread_mutex_unlock(&lock);
    free(label.data);
    free(context.data);
    return r;
}

int64_t uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_epoch(void *ptr, RustCallStatus *st) {
    Handle *h = ptr;
    int64_t e;
    (void)st;
    pthread_mutex_lock(&lock);
    e = (int64_t)h->g->epoch;
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return e;
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_group_id(void *ptr, RustCallStatus *st) {
    Handle *h = ptr;
    RustBuffer r;
    (void)st;
    pthread_mutex_lock(&lock);
    r = byte_array(h->g->id.p, h->g->id.n);
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return r;
}

int32_t uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_member_count(void *ptr, RustCallStatus *st) {
    Handle *h = ptr;
    int32_t n;
    (void)st;
    pthread_mutex_lock(&lock);
    n = (int32_t)h->g->count;
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return n;
}

int32_t uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_own_leaf_index(void *ptr, RustCallStatus *st) {
    Handle *h = ptr;
    int32_t n;
    (void)st;
    pthread_mutex_lock(&lock);
    n = (int32_t)h->g->own_leaf;
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return n;
}

/* The roster: each member's leaf and label, and with [keys] its signature key too. */
static RustBuffer roster(Handle *h, int keys) {
    Group *g = h->g;
    Buf b = {0};
    uint32_t i;
    pthread_mutex_lock(&lock);
    put_u32(&b, g->count);
    for (i = 0; i < g->count; i++) {
        put_u32(&b, g->m[i].leaf);
        put_blob(&b, g->m[i].label.p, g->m[i].label.n);
        if (keys) put_blob(&b, g->m[i].sig.p, g->m[i].sig.n);
    }
    handle_release(h);
    pthread_mutex_unlock(&lock);
    return to_rust(&b);
}

RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_members(void *ptr, RustCallStatus *st) {
    (void)st;
    return roster(ptr, 0);
}

/* The roster with each leaf's signature key (the safety number's keys). */
RustBuffer uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_member_keys(void *ptr, RustCallStatus *st) {
    (void)st;
    return roster(ptr, 1);
}
