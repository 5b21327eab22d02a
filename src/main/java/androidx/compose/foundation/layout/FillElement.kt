/* A fill modifier (SizeKt's fillMaxSize, `c_2.c`) under the name of foundation-layout's private element class, which ChannelSection types it by. */
package androidx.compose.foundation.layout

typealias FillElement = androidx.compose.ui.Modifier
