package app.intercity.data

/** The TrainDatabase entities and ticket DAO under the names the DAOs and the database use. */
typealias CoachSeatRoom = data.CoachSeatDirectoryRoom
typealias SavedSearchTrain = SavedSearchTrainRoom
typealias TrainNumberClass = TrainNumberClassRoom
typealias TicketEntity = TrainTicketRoom
typealias DaoTrainTicket = TicketDao
typealias TrainTicketDaoImpl = DaoTrainTicket_Impl
