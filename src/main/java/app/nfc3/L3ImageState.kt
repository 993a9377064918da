package app.nfc3

/**
 * The look of the payment logo: waiting, failed or paid.
 */
enum class L3ImageState { NORMAL, ERROR, SUCCESS }
