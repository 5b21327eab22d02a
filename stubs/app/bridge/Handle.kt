/* The text handle stand-in (stubs/l1/Handle.kt) under the name ab.c_2 kind 17 (a cursor handle's semantics, copied from foundation) reads it by. */
package app.bridge

typealias m0_2 = l1.m0_2
