/*
 * Stand-in for the rows of ListItemRenderer (app/chat/ui3/ListItemRenderer.kt), which stays out of the
 * build, as ab.c_2's and RecomposerEvent's lists draw them: kind 0, a page of the app's PDF viewer (the
 * page at the index drawn by the renderer, 1080 px wide and at most 4096 px high, on white, remembered
 * by its page; ab.c_2 24 lists the viewer's pages with it), kind 2, the "send to" picker's row (a chat's title, " · "
 * and the group word for a group; a tap chooses it), kind 3, a contact with a check box that adds or
 * takes its account from the picked set (a new group's and the add-people pickers). Its other kinds
 * draw nothing. With RecomposerEvent 22, the grid cell ListItemBinder, which nothing builds.
 */
package app.chat.ui3

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.task.name
import b2.runComposable
import com.lanledor.chat.kids.R

class ListItemRenderer(private val items: List<*>, private val source: Any?, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
        when (kind) {
            0 -> {
                val pageIndex = (items[index] as Number).toInt()
                val page = remember(pageIndex) {
                    try {
                        val renderer = source as PdfRenderer
                        synchronized(renderer) {
                            renderer.openPage(pageIndex).use {
                                val height = (1080f * it.height / it.width).toInt()
                                Bitmap.createBitmap(1080, if (height > 4096) 4096 else height, Bitmap.Config.ARGB_8888)
                                    .apply { eraseColor(-1); it.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                if (page != null) {
                    Image(page.asImageBitmap(), AppText.getString(R.string.app_pagina_x, pageIndex + 1), Modifier.fillMaxWidth().padding(vertical = 2.dp), contentScale = ContentScale.FillWidth)
                }
            }
            2 -> {
                val peer = items[index] as PeerView
                val suffix = if (peer.isGroup) " \u00b7 " + stringResource(R.string.ms_sufijo_grupo) else ""
                Text(
                    peer.name + suffix,
                    Modifier.fillMaxWidth().clickable { (source as (Any?) -> Any?)(peer) }.padding(vertical = 12.dp),
                    overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
                )
            }
            3 -> {
                val peer = items[index] as PeerView
                val selected = source as MutableState<Any?>
                Row(Modifier.fillMaxWidth().clickable(onClick = ToggleSetStateAction(peer, selected, 2) as () -> Unit), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox((selected.value as Set<*>).contains(peer.id), ListCallbackLambda(10, peer, selected) as (Boolean) -> Unit)
                    Text(peer.name, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                }
            }
        }
    }
}

@Suppress("unused")
class ListItemBinder(private val holder: CollectionsHolder, private val engine: ChatSessionManager) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {}
}

/** The custom accessibility action over an expanded state (RecomposerEvent 24, which nothing builds): it flips the state. */
class SemanticsLambdaFunction(private val expanded: MutableState<Any?>, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        expanded.value = expanded.value != true
        return true
    }
}
