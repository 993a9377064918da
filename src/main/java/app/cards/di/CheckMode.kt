package app.cards.di

/**
 * How the card is to pay once its balance check passes.
 */
enum class CheckMode {
    QR,
    NFC
}
