package app.billet.theme

import androidx.compose.ui.graphics.Color

/**
 * Maps a flavor name to its palette by an exact, case-sensitive match. Any field a branch leaves
 * out takes FlavorScheme's default, so each flavor shows only what it overrides.
 */
fun forFlavor(flavor: String): FlavorScheme {
    // The "jamaica", "pinbus" and "demo" branches pass their first four colors by position, so
    // reordering FlavorScheme's leading parameters would silently reassign them. "yemdrv" and
    // "yemen" hold identical values as separate literals, so editing one leaves the other
    // unchanged. Any name not listed reaches else and gets only a surface pair.
    return when (flavor) {
        "jamaica" -> FlavorScheme(
            rgbColor(0x12552D), rgbColor(0x31975D),
            rgbColor(0x44843F), rgbColor(0x5BAF7B),
            colorOnTertiaryFixedVariant = rgbColor(0xDFDFDF),
            colorTertiaryFixed = rgbColor(0xDFDFDF),
            colorSurface = rgbColor(0xE3ECE2), colorOnSurface = rgbColor(0x1E2A20)
        )
        "ajmdrv" -> FlavorScheme(
            colorSurface = rgbColor(0xDAE9EE), colorOnSurface = rgbColor(0x283D41),
            colorSurfaceTint = rgbColor(0x007FA8), colorOnSurfaceVariant = rgbColor(0x1AA5BE),
            colorColorOnSecondaryContainer = rgbColor(0x04B4DA), colorOnSecondary = rgbColor(0x04B4DA)
        )
        "common" -> FlavorScheme(
            colorSurface = rgbColor(0xE1EDF2), colorOnSurface = rgbColor(0x22333B),
            colorSurfaceTint = rgbColor(0x1E7FC2), colorOnSurfaceVariant = rgbColor(0x4FB0E6),
            colorColorOnSecondaryContainer = rgbColor(0x14B0A0), colorOnSecondary = rgbColor(0x2DD1C0),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "global" -> FlavorScheme(
            colorSurface = rgbColor(0xDAE3E6), colorOnSurface = rgbColor(0x283B45),
            colorSurfaceTint = rgbColor(0x004765), colorOnSurfaceVariant = rgbColor(0x1087C4),
            colorColorOnSecondaryContainer = rgbColor(0xFF5722), colorOnSecondary = rgbColor(0xEE8062)
        )
        "pinbus" -> FlavorScheme(
            rgbColor(0x412677), rgbColor(0x8C6FD4),
            rgbColor(0xFFD800), rgbColor(0xFFD800),
            colorOnTertiaryFixedVariant = rgbColor(0xFEF7FF), colorBackground = rgbColor(0x141218),
            colorTertiaryFixed = rgbColor(0xECE6F0), colorTertiaryFixedDim = rgbColor(0x2B2930),
            colorSurface = rgbColor(0xE4E8F1), colorOnSurface = rgbColor(0x2C303C),
            colorSurfaceContainer = rgbColor(0x412677), colorSurfaceDim = rgbColor(0xBECBE0),
            colorInversePrimary = rgbColor(0x412677), colorInversePrimaryDark = rgbColor(0xBECBE0)
        )
        "saptco" -> FlavorScheme(
            colorSurface = rgbColor(0xE6E8F1), colorOnSurface = rgbColor(0x2D3342),
            colorSurfaceTint = rgbColor(0x2B438B), colorOnSurfaceVariant = rgbColor(0x3B5FC5),
            colorColorOnSecondaryContainer = rgbColor(0x338C9A), colorOnSecondary = rgbColor(0x49B5C5),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "yemdrv" -> FlavorScheme(
            colorSurface = rgbColor(0xE3E3E3), colorOnSurface = rgbColor(0x303030),
            colorSurfaceTint = rgbColor(0x4A4A49), colorOnSurfaceVariant = rgbColor(0x4A4A49),
            colorColorOnSecondaryContainer = rgbColor(0xF8D200), colorOnSecondary = rgbColor(0xF8D200)
        )
        "metrobus" -> FlavorScheme(
            colorSurface = rgbColor(0xE7EAEF), colorOnSurface = rgbColor(0x2D3137),
            colorSurfaceTint = rgbColor(0x365279), colorOnSurfaceVariant = rgbColor(0x6590C5),
            colorColorOnSecondaryContainer = rgbColor(0x96B65C), colorOnSecondary = rgbColor(0x96B65C),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "apb" -> FlavorScheme(
            colorSurface = rgbColor(0xDCEBDF), colorOnSurface = rgbColor(0x2D3E32),
            colorSurfaceTint = rgbColor(0x0B8B29), colorOnSurfaceVariant = rgbColor(0x3BA957),
            colorColorOnSecondaryContainer = rgbColor(0xFF5757), colorOnSecondary = rgbColor(0xFF5757)
        )
        "dsk" -> FlavorScheme(
            colorSurface = rgbColor(0xE0EDE9), colorOnSurface = rgbColor(0x2F3D39),
            colorSurfaceTint = rgbColor(0x00674A), colorOnSurfaceVariant = rgbColor(0x48A489),
            colorColorOnSecondaryContainer = rgbColor(0x61B32B), colorOnSecondary = rgbColor(0x99D76B),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "enr" -> FlavorScheme(
            colorSurface = rgbColor(0xE0E9ED), colorOnSurface = rgbColor(0x2D3D41),
            colorSurfaceTint = rgbColor(0x004765), colorOnSurfaceVariant = rgbColor(0x3BA3BF),
            colorColorOnSecondaryContainer = rgbColor(0xFF5722), colorOnSecondary = rgbColor(0xE0704B),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "demo" -> FlavorScheme(
            rgbColor(0x6750A4), rgbColor(0xD0BCFF),
            rgbColor(0x625B71), rgbColor(0xCCC2DC)
        )
        "icdc" -> FlavorScheme(
            colorSurface = rgbColor(0xE2E5EC), colorOnSurface = rgbColor(0x2D2E3F),
            colorSurfaceTint = rgbColor(0x0F265F), colorOnSurfaceVariant = rgbColor(0x363FB0),
            colorColorOnSecondaryContainer = rgbColor(0x1546C3), colorOnSecondary = rgbColor(0x5155FF),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "ajman" -> FlavorScheme(
            colorSurface = rgbColor(0xE8E8E8), colorOnSurface = rgbColor(0x3E3E3E),
            colorSurfaceTint = rgbColor(0x717171), colorOnSurfaceVariant = rgbColor(0xA7A9AC),
            colorColorOnSecondaryContainer = rgbColor(0x04B4DA), colorOnSecondary = rgbColor(0x0EBBE4)
        )
        "yemen" -> FlavorScheme(
            colorSurface = rgbColor(0xE3E3E3), colorOnSurface = rgbColor(0x303030),
            colorSurfaceTint = rgbColor(0x4A4A49), colorOnSurfaceVariant = rgbColor(0x4A4A49),
            colorColorOnSecondaryContainer = rgbColor(0xF8D200), colorOnSecondary = rgbColor(0xF8D200)
        )
        "reavaya" -> FlavorScheme(
            colorSurface = rgbColor(0xE3E8F1), colorOnSurface = rgbColor(0x272E3A),
            colorSurfaceTint = rgbColor(0x133D8C), colorOnSurfaceVariant = rgbColor(0x4D82D3),
            colorColorOnSecondaryContainer = rgbColor(0xF15A22), colorOnSecondary = rgbColor(0xE97A54),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "namibia" -> FlavorScheme(
            colorSurface = rgbColor(0xF0E0E0), colorOnSurface = rgbColor(0x382525),
            colorSurfaceTint = rgbColor(0x7F0000), colorOnSurfaceVariant = rgbColor(0xC85A5A),
            colorColorOnSecondaryContainer = rgbColor(0xC20018), colorOnSecondary = rgbColor(0xF05468),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "saptcoh" -> FlavorScheme(
            colorSurface = rgbColor(0xE3F4EA), colorOnSurface = rgbColor(0x283E31),
            colorSurfaceTint = rgbColor(0x14A754), colorOnSurfaceVariant = rgbColor(0x14A754),
            colorColorOnSecondaryContainer = rgbColor(0x4DA55D), colorOnSecondary = rgbColor(0x4DA55D),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF), colorTertiaryFixed = rgbColor(0xFFFFFF)
        )
        "saptcoj" -> FlavorScheme(
            colorSurface = rgbColor(0xE6F2F1), colorOnSurface = rgbColor(0x2B3B39),
            colorSurfaceTint = rgbColor(0x2E9489), colorOnSurfaceVariant = rgbColor(0x2E9489),
            colorColorOnSecondaryContainer = rgbColor(0x8CC143), colorOnSecondary = rgbColor(0x8CC143),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "saptcom" -> FlavorScheme(
            colorSurface = rgbColor(0xE1EEF0), colorOnSurface = rgbColor(0x25393C),
            colorSurfaceTint = rgbColor(0x027286), colorOnSurfaceVariant = rgbColor(0x01879D),
            colorColorOnSecondaryContainer = rgbColor(0x04B097), colorOnSecondary = rgbColor(0x0EC5A5),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "saptcoq" -> FlavorScheme(
            colorSurface = rgbColor(0xE6F3F4), colorOnSurface = rgbColor(0x2B3C3E),
            colorSurfaceTint = rgbColor(0x2D9DA7), colorOnSurfaceVariant = rgbColor(0x2D9DA7),
            colorColorOnSecondaryContainer = rgbColor(0x45BEC9), colorOnSecondary = rgbColor(0x45BEC9),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "saptcot" -> FlavorScheme(
            colorSurface = rgbColor(0xE5EEF0), colorOnSurface = rgbColor(0x2C393D),
            colorSurfaceTint = rgbColor(0x23707F), colorOnSurfaceVariant = rgbColor(0x308BA0),
            colorColorOnSecondaryContainer = rgbColor(0xA0354F), colorOnSecondary = rgbColor(0xC34B69),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        "saptcojd" -> FlavorScheme(
            colorSurface = rgbColor(0xE0EBF3), colorOnSurface = rgbColor(0x2B3B46),
            colorSurfaceTint = rgbColor(0x005B9A), colorOnSurfaceVariant = rgbColor(0x2994DF),
            colorColorOnSecondaryContainer = rgbColor(0x0071C0), colorOnSecondary = rgbColor(0x2595E3),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF), colorTertiaryFixed = rgbColor(0xFFFFFF)
        )
        "saptcotb" -> FlavorScheme(
            colorSurface = rgbColor(0xE7F6E8), colorOnSurface = rgbColor(0x303F32),
            colorSurfaceTint = rgbColor(0x34B243), colorOnSurfaceVariant = rgbColor(0x4FB25B),
            colorColorOnSecondaryContainer = rgbColor(0x34B243), colorOnSecondary = rgbColor(0x4FB25B),
            colorOnTertiaryFixedVariant = rgbColor(0xFFFFFF)
        )
        else -> FlavorScheme(
            colorSurface = rgbColor(0xDAE4ED), colorOnSurface = rgbColor(0x2F3942)
        )
    }
}

/**
 * Builds the role set for one mode. Each role reads one FlavorScheme field in light mode and a
 * different one in dark, and the field names do not match the roles they fill, so check this table
 * before renaming or repurposing a field. For "common", light primary is 0x1E7FC2 and light
 * secondary is 0x14B0A0. In dark mode they are 0x4FB0E6 and 0x2DD1C0.
 */
fun FlavorScheme.toColorRoles(dark: Boolean): ColorRoles {
    // p is picked once and reused as the tertiary fallback, so a missing tertiary follows the same
    // mode as primary.
    val p = if (dark) colorOnSurfaceVariant else colorSurfaceTint
    val s = if (dark) colorOnSecondary else colorColorOnSecondaryContainer
    // Only Color.Unspecified counts as unset, so any explicit color, including a fully transparent
    // one, is kept as tertiary. No branch of forFlavor names colorOnTertiary or
    // colorOnTertiaryContainer. Their values therefore come from FlavorScheme's defaults or from
    // the positional arguments.
    val t = if (dark) colorOnTertiary else colorOnTertiaryContainer
    // listItemCardBackground reads colorSurface and colorOnSurface, which every forFlavor branch
    // except "demo" sets by name. tileIconColor has its own light and dark fields, and only "pinbus"
    // sets them.
    return ColorRoles(
        primary = p,
        accent = s,
        // An unset tertiary color falls back to the primary one.
        headerText = if (t != Color.Unspecified) t else p,
        plainText = if (dark) colorOnPrimary else colorOnSecondaryContainer,
        label = if (dark) colorOnErrorContainer else colorOnError,
        errorBackground = if (dark) colorOutline else colorPrimaryContainer,
        successBackground = if (dark) colorOnPrimaryContainer else colorSurfaceVariant,
        dialogBackground = if (dark) colorTertiaryFixedDim else colorTertiaryFixed,
        fragmentBackground = if (dark) colorBackground else colorOnTertiaryFixedVariant,
        listItemCardBackground = if (dark) colorOnSurface else colorSurface,
        walletCardsColor = if (dark) colorSurfaceDim else colorSurfaceContainer,
        tileIconColor = if (dark) colorInversePrimaryDark else colorInversePrimary
    )
}
