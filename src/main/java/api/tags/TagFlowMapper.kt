/*
 * Wraps a flow of NfcTag lists so each list it emits reaches the downstream collector as a new
 * list of Card models, converted in order by toModel; mapping runs only while collect is active.
 */
package api.tags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.billet.model.Card

/**
 * Transforms a flow of [NfcTag] lists into a flow of [Card] lists.
 */
class TagFlowMapper(private val flow: Flow<List<NfcTag>>) : Flow<List<Card>> {

    override suspend fun collect(collector: FlowCollector<List<Card>>) {
        flow.collect(TagFlowCollector(collector))
    }

    private class TagFlowCollector(
        private val collector: FlowCollector<List<Card>>
    ) : FlowCollector<List<NfcTag>> {

        /**
         * A new list is built per emission, so an empty entity list still emits an empty Card
         * list.
         */
        override suspend fun emit(value: List<NfcTag>) {
            val mapped = ArrayList<Card>()
            for (entity in value) {
                mapped.add(entity.toModel())
            }
            collector.emit(mapped)
        }
    }
}
