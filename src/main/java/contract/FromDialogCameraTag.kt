package contract

/**
 * What the camera scan dialog reports to its host: a scanned card number, or the user's choice
 * to type it in.
 */
interface FromDialogCameraTag {
    fun onTagScanned(tag: String)
    fun onManualEntry()
}
