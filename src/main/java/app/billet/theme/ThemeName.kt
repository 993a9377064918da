package app.billet.theme

/**
 * Runtime holder for the currently-selected theme name.
 */
object ThemeName {
    /** Empty until a theme name is set. */
    var value: String = ""
}
