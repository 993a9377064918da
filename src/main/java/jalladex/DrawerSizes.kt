package jalladex

import androidx.compose.ui.unit.dp

/** Height of the main shell's drawer header. */
val drawerHeaderHeight = 200.dp
