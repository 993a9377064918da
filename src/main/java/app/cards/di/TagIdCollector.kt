/*
 * Opens the card dialog for each non-null card id collected from the store, then marks that id
 * consumed.
 */
package app.cards.di

import kotlinx.coroutines.flow.FlowCollector

class TagIdCollector(
    private val viewModel: CardsViewModel
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        collectId(value)
    }

    /**
     * consumeShowCardId runs even when no stored tag matches.
     */
    suspend fun collectId(id: Long?) {
        if (id == null) return
        viewModel.repoTags.getStoredTagById(id)?.let { viewModel.showCardDialog(it) }
        viewModel.messageBus.consumeShowCardId(id)
    }
}
