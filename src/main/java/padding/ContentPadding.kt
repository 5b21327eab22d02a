/* foundation's PaddingValues under the name MemberRowLambda gives a button's content padding. */
package padding

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
