/* foundation's LazyListScope under the name RecomposerEvent's list kinds read it by. */
package app.lists

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope
