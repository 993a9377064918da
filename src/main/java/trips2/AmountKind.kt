package trips2

/**
 * How an event's amount reads: money spent, money received, or neither.
 */
enum class AmountKind {
    NEUTRAL,
    EXPENSE,
    INCOME
}
