/*
 * Lays out the tab screens' top bar as one row 56dp high. It keeps no state: both clicks go
 * straight to the caller, and buttonVisible alone decides whether the Pro button is composed.
 */
package com.garlero.rolly.nav.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garlero.rolly.R
import com.ixnerex.localize.R as LocalizeR

/**
 * The tab screens' bar: the drawer button, the logo, and the Pro button while buttonVisible.
 */
@Composable
fun TopNavigationBar(
    modifier: Modifier = Modifier,
    onDrawerCl: () -> Unit,
    onProCl: () -> Unit,
    buttonVisible: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The burger icon comes from the settings module's resources; the drawer itself is opened
        // by the caller through onDrawerCl.
        IconButton(onClick = onDrawerCl) {
            Icon(
                painter = painterResource(com.garlero.settings.R.drawable.ic_burger),
                contentDescription = "menu",
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        // Only the height is fixed; the width follows from the drawable's proportions.
        Image(
            painter = painterResource(R.drawable.ic_toolbar_logo_rolly),
            contentDescription = null,
            modifier = Modifier.height(28.dp),
        )
        // Takes all free width, which pushes the Pro button to the end; with the button hidden it
        // simply fills the rest of the row.
        Spacer(modifier = Modifier.weight(1f))
        // When false, the button is not composed at all, so it reserves no space.
        if (buttonVisible) {
            // Its 12dp end padding plus the row's 4dp puts the button 16dp from the edge.
            Button(
                onClick = onProCl,
                modifier = Modifier.padding(end = 12.dp),
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                Text(stringResource(LocalizeR.string.pro), fontWeight = FontWeight.Bold)
            }
        }
    }
}
