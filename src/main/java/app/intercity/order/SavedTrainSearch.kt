package app.intercity.order

/** The saved search record under the name the entity and repository use. */
typealias SavedTrainSearch = SavedSearchTrain
