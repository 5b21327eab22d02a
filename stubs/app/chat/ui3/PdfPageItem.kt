/*
 * Stand-in repeating ListItemRenderer kind 0 (src/main/java/app/chat/ui3/ListItemRenderer.kt, which stays
 * out of the build for the names its other kinds lack): a PDF page of the app's viewer, the page at
 * [items]' index drawn by the renderer in [source], 1080 px wide and at most 4096 px high, on white,
 * remembered by its page. ab.c_2 kind 24 (the viewer's pages) builds it for each page.
 */
package app.chat.ui3

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import b2.runComposable
import com.lanledor.chat.kids.R

class ListItemRenderer(val items: List<*>, val source: Any?, val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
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
}
