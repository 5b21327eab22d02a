package app.chat.ui3

import android.content.Context
import android.content.res.AssetManager
import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import java.io.IOException

/** Helpers shared by the chat screens and the activity. */
object ChatMemberLoader {
    /** Looks strings up by resource name. */
    @JvmField
    var cachedState: TextFormatter = TextFormatter(0)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Adds a button that takes an equal share of the row's width. */
    @JvmStatic
    fun addButton(context: Context, row: LinearLayout, label: String, onClick: () -> Unit) {
        val button = Button(context)
        button.text = label
        button.setOnClickListener { onClick() }
        row.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    /** The asset's bytes, or null when it is missing or larger than [maxBytes]. */
    @JvmStatic
    fun readAsset(assets: AssetManager, name: String, maxBytes: Int): ByteArray? =
        try {
            assets.open(name).use { stream ->
                val out = java.io.ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                var total = 0
                while (total <= maxBytes) {
                    val n = stream.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    total += n
                }
                if (total > maxBytes) null else out.toByteArray()
            }
        } catch (_: IOException) {
            null
        }
}
