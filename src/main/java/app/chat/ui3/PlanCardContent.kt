/*
 * Shows the plan card: a heading with the plan's name, then an expiry line and a kid-slot line,
 * each shown only when its value is positive.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.Entitlement
import app.chat.ui3.PlanFormat.formatDate
import app.chat.ui3.PlanFormat.planNameRes
import com.lanledor.chat.kids.R

/** Contenido de la tarjeta del plan: nombre del plan, vigencia y cupos de niños. */
@Composable
fun PlanCardContent(plan: Entitlement) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            stringResource(R.string.pl_tu_plan, stringResource(planNameRes(plan.tier, plan.planId))),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleMedium,
        )
        // An expiresAt of 0 or less means no expiry and hides the line.
        if (plan.expiresAt > 0L) {
            Text(
                stringResource(R.string.pl_hasta, formatDate(plan.expiresAt)),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
        // Zero slots hides the line, so kidSlotsUntil is formatted only when slots exist.
        if (plan.kidSlots > 0) {
            Text(
                stringResource(R.string.pl_cupos_kids, plan.kidSlots, formatDate(plan.kidSlotsUntil)),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
    }
}
