/*
 * Stand-ins for app pieces the merged first-commit bodies name and the tree holds no body for, whose
 * kinds nothing builds: a kid's row ComposeLambda kind 6 names ("Escribir o llamar a ...").
 */
package app.chat.ui3

class ChildRow(@JvmField val name: String)

/*
 * The composables CallViewCallback kinds 1, 2 and 5 restart (a catalogue's people, a day's items, a call
 * view with its two callbacks) and the glyph of its kind 3's icon button; they draw nothing.
 */

@Suppress("UNUSED_PARAMETER")
fun PersonSummaryList(catalog: app.call.Catalog, onPick: Function1<Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int) {
}

@Suppress("UNUSED_PARAMETER")
fun showItemList(day: call.PlayableAudio, onPick: Function1<Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int) {
}

@Suppress("UNUSED_PARAMETER")
fun ComposeCallView(onOpenChat: Function1<Any?, Any?>, onView: Function1<Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int) {
}

val ComposableLambdas.iconButtonContent: Function2<androidx.compose.runtime.Composer, Int, Unit> get() = { _, _ -> }

/*
 * What CoroutineHandler's kinds name in this package and the tree holds no body for, built by nothing: a
 * voice note's recording (kind 21), the meeting list's closing item (24), the report reasons' catalogue
 * (14), a wallpaper row's key (its last kind; the current wallpaper, WallpaperKey, stands in RestartTargets.kt), the contacts' header (22), the
 * rows of four arguments (22, 24, 15, the last) and the text context menu's click (6, copied from
 * foundation). They draw and do nothing.
 */

@Suppress("UNUSED_PARAMETER")
fun CallComposables.startRecording(launcher: c.CameraHandle, first: androidx.compose.runtime.MutableState<Any?>, second: androidx.compose.runtime.MutableState<Any?>) {
}

@Suppress("unused")
class ConstraintsLambda(private val room: Any?, private val meeting: Any?, private val state: Any?, private val kind: Int) :
    Function3<Any?, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {}
}

object ItemCatalog {
    @JvmField
    val items: List<String> = emptyList()
}

@Suppress("unused")
class KeyProvider(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = item.hashCode()
}

object StaticContent {
    @JvmField
    val contactsHeader: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(0, false, { _: Any?, _: androidx.compose.runtime.Composer, _: Int -> })
}

/** The rows of four arguments: a list, two values and the kind. */
@Suppress("UNUSED_PARAMETER")
fun ListItemContent(entries: List<*>, first: Any?, second: Any?, kind: Int): Function4<Any?, Any?, Any?, Any?, Any?> = { _, _, _, _ -> Unit }

@Suppress("unused")
class ValueMapper(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {}
}

/*
 * What ItemLambda and ListItemRenderer name and the tree holds no body for (the kinds that read them are
 * built by nothing): the profile and poll links' parsers, a contact's key and its codec, the list
 * sections, headers and widgets keyed by their ids, a call's participant's name and id, whether a
 * contact row is this account's own request, the labels of a contact row's two call buttons.
 */

object ProfileLinks {
    @Suppress("UNUSED_PARAMETER")
    fun parse(url: String): Any? = null
}

object PollLinks {
    @Suppress("UNUSED_PARAMETER")
    fun parse(url: String): Any? = null
}

class ContactKey

object KeyCodec {
    @Suppress("UNUSED_PARAMETER")
    fun encode(key: ContactKey): ByteArray = ByteArray(0)
}

class ListSection(@JvmField val id: String)

class ListHeader(@JvmField val id: String)

class ListWidget(@JvmField val id: String)

val app.call.Participant.name: String get() = account

/** Whether the row is this account's own contact request: its call buttons are off. */
val PeerView.isMine: Boolean get() = kind == PeerKind.REQUEST_OUT

/** A contact row's call button label (MenuItemKeys.primaryAction, secondaryAction): a call ([kind] 0) or a video call. */
class ContactCallLabel(private val kind: Int) : Function3<Any?, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = b2.runComposable(composer) {
        androidx.compose.material3.Text(AppText.getString(if (kind == 0) com.lanledor.chat.kids.R.string.ms_llamada else com.lanledor.chat.kids.R.string.ms_videollamada))
    }
}
