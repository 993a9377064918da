package tags.compose

/** Confirm dialog request; supports cancel and optional delete. */
data class DeleteConfirm internal constructor(
    val message: String,
    val okLabel: String,
    val canCancel: Boolean,
    val deletes: Boolean,
)
