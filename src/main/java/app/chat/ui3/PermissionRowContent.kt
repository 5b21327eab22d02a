package app.chat.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import b2.runComposable
import com.lanledor.chat.kids.R

/** A row of PermissionIntroContent: the permission's name and, as a checked box, whether it is given. */
class PermissionRowContent(
    val colors: ColorScheme,
    val permission: AppPermission,
    val granted: Boolean,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            val label = when (permission) {
                AppPermission.NOTIFICATIONS -> R.string.perm_notificaciones
                AppPermission.MICROPHONE -> R.string.perm_microfono
                AppPermission.CAMERA -> R.string.perm_camara
                AppPermission.FULL_SCREEN_INTENT -> R.string.perm_pantalla_completa
                AppPermission.BATTERY -> R.string.perm_bateria
            }
            Text(stringResource(label), modifier = Modifier.weight(1f), color = colors.onSurface)
            Checkbox(checked = granted, onCheckedChange = null)
        }
    }
}
