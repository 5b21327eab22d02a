/* Joins the shrunk names of ui-text's links: an annotation's range (`e_2`), a link annotation (`n_2`) and a URL link (`m_2`). */
package x3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

typealias e_2 = AnnotatedString.Range<*>
typealias n_2 = LinkAnnotation
typealias m_2 = LinkAnnotation.Url

