package fab

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/** A floating map button showing [icon], described by [label]; an active one (what it sets is in use) shows selected. */
@Composable
fun AppFloatingActionButton(@DrawableRes icon: Int, onClick: () -> Unit, label: String?, isActive: Boolean = false) {
    FloatingActionButton(
        onClick = onClick,
        modifier = if (isActive) Modifier.semantics { selected = true } else Modifier,
        contentColor = if (isActive) TetTheme.colors.icon.active else contentColorFor(FloatingActionButtonDefaults.containerColor),
    ) {
        Icon(painter = painterResource(icon), contentDescription = label)
    }
}

/** A floating map button with [label] written under it when there is one. */
@Composable
fun AppFabWithLabel(@DrawableRes icon: Int, label: String?, contentDescription: String, onClick: () -> Unit, isActive: Boolean = false) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AppFloatingActionButton(icon = icon, onClick = onClick, label = contentDescription, isActive = isActive)
        if (label != null) {
            TetText(text = label, style = TetTheme.typography.label)
        }
    }
}
