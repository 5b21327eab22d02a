/* foundation's BorderStroke under its shrunk name (`q_2`), as a channel's card (ChannelSection) types its border. */
package w0

typealias q_2 = androidx.compose.foundation.BorderStroke
