/*
 * Stand-in for the app's MLS native library: the SHA-256 and HMAC-SHA256 it derives its group
 * secrets with (see mls.c). Not the real library's cryptography.
 */
#ifndef MLS_STUB_SHA256_H
#define MLS_STUB_SHA256_H

#include <stddef.h>
#include <stdint.h>

#pragma GCC visibility push(hidden) /* not exported from the library */

typedef struct {
    uint32_t h[8];
    uint64_t total;
    uint8_t block[64];
    size_t used;
} sha256_ctx;

void sha256_init(sha256_ctx *c);
void sha256_update(sha256_ctx *c, const void *data, size_t n);
void sha256_final(sha256_ctx *c, uint8_t out[32]);
void sha256(const void *data, size_t n, uint8_t out[32]);

/* HMAC-SHA256 of the concatenation of two parts (either may be empty). */
void hmac_sha256(const uint8_t *key, size_t key_len, const void *a, size_t a_len,
                 const void *b, size_t b_len, uint8_t out[32]);

#pragma GCC visibility pop

#endif
