/*
 * Turns a flavor name into a FlavorScheme of light and night colors, then flattens that scheme
 * into the ColorRoles of one mode. forFlavor only selects and fills in colors. toColorRoles takes
 * its result plus a dark flag and, for each role, reads either the plain field or the one ending
 * in Night. The two steps share no state, so a scheme can be built once and turned into both light
 * and dark roles. Every literal color here passes through rgbColor, which makes it opaque.
 */
package app.billet.theme

import androidx.compose.ui.graphics.Color

/**
 * Selects one FlavorScheme by flavor name. Three branches, "jamaica", "pinbus" and "demo", start
 * with four positional colors whose roles depend on FlavorScheme's parameter order, and "demo"
 * names no field at all; the others name each field they set. Any field a branch leaves out keeps
 * FlavorScheme's default. For example "common" names fragmentBackground but not
 * fragmentBackgroundNight, so light mode gets 0xFFFFFF there while dark mode gets the default.
 * "yemdrv" and "yemen" pass identical arguments, so a change made to one does not carry over to
 * the other.
 */
fun forFlavor(flavor: String): FlavorScheme {
    // The match is exact String equality, so case, whitespace and length all count: "Common", "
    // common" or an empty string reach else, and "saptco" never matches "saptcoh" or "saptcojd".
    // The else branch sets only the list item card pair (0xDAE4ED light, 0x2F3942 dark), so an
    // unknown or mistyped flavor yields a mostly default scheme rather than an error. A new flavor
    // needs its own branch before else. Otherwise branch order does not matter, because every
    // label is distinct. Nothing is cached, so the when runs again on each call.
    return when (flavor) {
        "jamaica" -> FlavorScheme(
            rgbColor(0x12552D), rgbColor(0x31975D),
            rgbColor(0x44843F), rgbColor(0x5BAF7B),
            fragmentBackground = rgbColor(0xDFDFDF),
            dialogBackground = rgbColor(0xDFDFDF),
            listItemCardBackground = rgbColor(0xE3ECE2), listItemCardBackgroundNight = rgbColor(0x1E2A20)
        )
        "ajmdrv" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xDAE9EE), listItemCardBackgroundNight = rgbColor(0x283D41),
            primary = rgbColor(0x007FA8), primaryNight = rgbColor(0x1AA5BE),
            accent = rgbColor(0x04B4DA), accentNight = rgbColor(0x04B4DA)
        )
        "common" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE1EDF2), listItemCardBackgroundNight = rgbColor(0x22333B),
            primary = rgbColor(0x1E7FC2), primaryNight = rgbColor(0x4FB0E6),
            accent = rgbColor(0x14B0A0), accentNight = rgbColor(0x2DD1C0),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "global" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xDAE3E6), listItemCardBackgroundNight = rgbColor(0x283B45),
            primary = rgbColor(0x004765), primaryNight = rgbColor(0x1087C4),
            accent = rgbColor(0xFF5722), accentNight = rgbColor(0xEE8062)
        )
        "pinbus" -> FlavorScheme(
            rgbColor(0x412677), rgbColor(0x8C6FD4),
            rgbColor(0xFFD800), rgbColor(0xFFD800),
            fragmentBackground = rgbColor(0xFEF7FF), fragmentBackgroundNight = rgbColor(0x141218),
            dialogBackground = rgbColor(0xECE6F0), dialogBackgroundNight = rgbColor(0x2B2930),
            listItemCardBackground = rgbColor(0xE4E8F1), listItemCardBackgroundNight = rgbColor(0x2C303C),
            walletCardsColor = rgbColor(0x412677), walletCardsColorNight = rgbColor(0xBECBE0),
            tileIconColor = rgbColor(0x412677), tileIconColorNight = rgbColor(0xBECBE0)
        )
        "saptco" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE6E8F1), listItemCardBackgroundNight = rgbColor(0x2D3342),
            primary = rgbColor(0x2B438B), primaryNight = rgbColor(0x3B5FC5),
            accent = rgbColor(0x338C9A), accentNight = rgbColor(0x49B5C5),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "yemdrv" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE3E3E3), listItemCardBackgroundNight = rgbColor(0x303030),
            primary = rgbColor(0x4A4A49), primaryNight = rgbColor(0x4A4A49),
            accent = rgbColor(0xF8D200), accentNight = rgbColor(0xF8D200)
        )
        "metrobus" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE7EAEF), listItemCardBackgroundNight = rgbColor(0x2D3137),
            primary = rgbColor(0x365279), primaryNight = rgbColor(0x6590C5),
            accent = rgbColor(0x96B65C), accentNight = rgbColor(0x96B65C),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "apb" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xDCEBDF), listItemCardBackgroundNight = rgbColor(0x2D3E32),
            primary = rgbColor(0x0B8B29), primaryNight = rgbColor(0x3BA957),
            accent = rgbColor(0xFF5757), accentNight = rgbColor(0xFF5757)
        )
        "dsk" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE0EDE9), listItemCardBackgroundNight = rgbColor(0x2F3D39),
            primary = rgbColor(0x00674A), primaryNight = rgbColor(0x48A489),
            accent = rgbColor(0x61B32B), accentNight = rgbColor(0x99D76B),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "enr" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE0E9ED), listItemCardBackgroundNight = rgbColor(0x2D3D41),
            primary = rgbColor(0x004765), primaryNight = rgbColor(0x3BA3BF),
            accent = rgbColor(0xFF5722), accentNight = rgbColor(0xE0704B),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "demo" -> FlavorScheme(
            rgbColor(0x6750A4), rgbColor(0xD0BCFF),
            rgbColor(0x625B71), rgbColor(0xCCC2DC)
        )
        "icdc" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE2E5EC), listItemCardBackgroundNight = rgbColor(0x2D2E3F),
            primary = rgbColor(0x0F265F), primaryNight = rgbColor(0x363FB0),
            accent = rgbColor(0x1546C3), accentNight = rgbColor(0x5155FF),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "ajman" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE8E8E8), listItemCardBackgroundNight = rgbColor(0x3E3E3E),
            primary = rgbColor(0x717171), primaryNight = rgbColor(0xA7A9AC),
            accent = rgbColor(0x04B4DA), accentNight = rgbColor(0x0EBBE4)
        )
        "yemen" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE3E3E3), listItemCardBackgroundNight = rgbColor(0x303030),
            primary = rgbColor(0x4A4A49), primaryNight = rgbColor(0x4A4A49),
            accent = rgbColor(0xF8D200), accentNight = rgbColor(0xF8D200)
        )
        "reavaya" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE3E8F1), listItemCardBackgroundNight = rgbColor(0x272E3A),
            primary = rgbColor(0x133D8C), primaryNight = rgbColor(0x4D82D3),
            accent = rgbColor(0xF15A22), accentNight = rgbColor(0xE97A54),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "namibia" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xF0E0E0), listItemCardBackgroundNight = rgbColor(0x382525),
            primary = rgbColor(0x7F0000), primaryNight = rgbColor(0xC85A5A),
            accent = rgbColor(0xC20018), accentNight = rgbColor(0xF05468),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "saptcoh" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE3F4EA), listItemCardBackgroundNight = rgbColor(0x283E31),
            primary = rgbColor(0x14A754), primaryNight = rgbColor(0x14A754),
            accent = rgbColor(0x4DA55D), accentNight = rgbColor(0x4DA55D),
            fragmentBackground = rgbColor(0xFFFFFF), dialogBackground = rgbColor(0xFFFFFF)
        )
        "saptcoj" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE6F2F1), listItemCardBackgroundNight = rgbColor(0x2B3B39),
            primary = rgbColor(0x2E9489), primaryNight = rgbColor(0x2E9489),
            accent = rgbColor(0x8CC143), accentNight = rgbColor(0x8CC143),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "saptcom" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE1EEF0), listItemCardBackgroundNight = rgbColor(0x25393C),
            primary = rgbColor(0x027286), primaryNight = rgbColor(0x01879D),
            accent = rgbColor(0x04B097), accentNight = rgbColor(0x0EC5A5),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "saptcoq" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE6F3F4), listItemCardBackgroundNight = rgbColor(0x2B3C3E),
            primary = rgbColor(0x2D9DA7), primaryNight = rgbColor(0x2D9DA7),
            accent = rgbColor(0x45BEC9), accentNight = rgbColor(0x45BEC9),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "saptcot" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE5EEF0), listItemCardBackgroundNight = rgbColor(0x2C393D),
            primary = rgbColor(0x23707F), primaryNight = rgbColor(0x308BA0),
            accent = rgbColor(0xA0354F), accentNight = rgbColor(0xC34B69),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        "saptcojd" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE0EBF3), listItemCardBackgroundNight = rgbColor(0x2B3B46),
            primary = rgbColor(0x005B9A), primaryNight = rgbColor(0x2994DF),
            accent = rgbColor(0x0071C0), accentNight = rgbColor(0x2595E3),
            fragmentBackground = rgbColor(0xFFFFFF), dialogBackground = rgbColor(0xFFFFFF)
        )
        "saptcotb" -> FlavorScheme(
            listItemCardBackground = rgbColor(0xE7F6E8), listItemCardBackgroundNight = rgbColor(0x303F32),
            primary = rgbColor(0x34B243), primaryNight = rgbColor(0x4FB25B),
            accent = rgbColor(0x34B243), accentNight = rgbColor(0x4FB25B),
            fragmentBackground = rgbColor(0xFFFFFF)
        )
        else -> FlavorScheme(
            listItemCardBackground = rgbColor(0xDAE4ED), listItemCardBackgroundNight = rgbColor(0x2F3942)
        )
    }
}

/**
 * Builds the role set for one mode. Each role reads the FlavorScheme field of its name in light
 * mode and the one ending in Night in dark. For "common", light primary is 0x1E7FC2 and light
 * secondary is 0x14B0A0. In dark mode they are 0x4FB0E6 and 0x2DD1C0.
 */
fun FlavorScheme.toColorRoles(dark: Boolean): ColorRoles {
    // The dark flag picks every role from the same side, so a result never mixes light and night
    // fields. p feeds both primary and the header text fallback below. Some branches set both
    // sides alike: "yemdrv" gives 0x4A4A49 for primary and primaryNight, so its primary does not
    // change in dark mode. For "ajman" in dark mode, p is 0xA7A9AC, and header text also takes
    // that value whenever headerTextNight is Color.Unspecified.
    val p = if (dark) primaryNight else primary
    // s reads accent and accentNight and is handed to ColorRoles as accent; the doc comment above
    // calls this role secondary. It has no fallback, so whatever the scheme holds is passed on
    // unchanged. In "saptcotb" the accent fields repeat the primary ones, so p and s are both
    // 0x34B243 in light mode and both 0x4FB25B in dark mode.
    val s = if (dark) accentNight else accent
    // Only Color.Unspecified counts as unset, so any explicit color, including a fully transparent
    // one, is kept as tertiary. No branch of forFlavor names headerText or headerTextNight. Their
    // values therefore come from FlavorScheme's defaults or from the positional arguments.
    val t = if (dark) headerTextNight else headerText
    // listItemCardBackground and listItemCardBackgroundNight are set by name in every forFlavor
    // branch except "demo". tileIconColor has its own light and dark fields, and only "pinbus"
    // sets them.
    return ColorRoles(
        primary = p,
        accent = s,
        // An unset tertiary color falls back to the primary one.
        headerText = if (t != Color.Unspecified) t else p,
        plainText = if (dark) plainTextNight else plainText,
        label = if (dark) labelNight else label,
        errorBackground = if (dark) errorBackgroundNight else errorBackground,
        successBackground = if (dark) successBackgroundNight else successBackground,
        dialogBackground = if (dark) dialogBackgroundNight else dialogBackground,
        fragmentBackground = if (dark) fragmentBackgroundNight else fragmentBackground,
        listItemCardBackground = if (dark) listItemCardBackgroundNight else listItemCardBackground,
        walletCardsColor = if (dark) walletCardsColorNight else walletCardsColor,
        tileIconColor = if (dark) tileIconColorNight else tileIconColor
    )
}
