package app.chat.contacts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.chat.ui3.PeerView
import b2.runComposable

/** A contact's label in a button; 6 is its name (the forced-update gate's contacts). */
class ContactLabel(private val kind: Int, private val contact: PeerView) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = runComposable(composer as Composer) {
        if (kind == 6) Text(contact.title)
    }
}
