package app.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garratro.billet.clientv2.utils.LocaleUtils

@Composable
fun rememberLanguages(): List<Pair<String, String>> = remember {
    // zip drops entries past the shorter list, so names and codes must share order.
    val names = LocaleUtils.getLocaleNames()
    val codes = LocaleUtils.getAppLanguages()

    // Zip them together into pairs of (Name to Code)
    names.zip(codes)
}
