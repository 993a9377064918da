/*
 * Remote fare operations: buying a fare for an account and loading the fares offered at a
 * terminal. Both methods first check connectivity, then call the server through FaresApi with the
 * configured base URL and a bearer header, and wrap the outcome in ApiResult. A purchased ticket
 * is also saved through the injected TicketRepository. Cancellation of the calling coroutine ends
 * either method with null instead of a result.
 */
package com.garratro.billet.clientv2.data.fares

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.billet.ticket.FareApi
import app.billet.ticket.Ticket
import app.billet.ticket.TicketRepository
import com.garratro.billet.clientv2.data.fares.FaresModule2.FaresApi
import com.garratro.billet.clientv2.domain.fares.FareBase
import java.util.Date
import java.util.concurrent.CancellationException

class FaresRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val apiService: FaresApi,
    private val credsRepo: PreferenceStore,
    private val repoSubscriptions: TicketRepository,
    private val logger: FileCache
): FareApi {


    /**
     * Покупка тарифа
     *
     * Вход: номер аккаунта, tag подписки, тариф, список городов, используемый при покупке подписки
     * Выход: билет
     * */
    override suspend fun purchaseFareFromAccount(accountId: Long, tagId: Long,
                                                 fare: FareBase, cityIds: List<Long>?): ApiResult<Ticket>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val resp = apiService.postTicket(
                url = config.baseUrl + "/api/v2/tickets",
                authorization = "Bearer ${credsRepo.region}",
                request = PurchasedSubscriptionBody(
                    fare, tagId,
                    accountId,
                    cityIds
                )
            )
            if (resp.isSuccessful) {
                // Null when the response has no body or the mapping chain yields null; both cases
                // are reported as an empty body.
                val ticket = resp.body()?.toTicket()?.toRecord()
                if (ticket != null) {
                    // The period start is the device's current time when the response is handled,
                    // not a value from the server.
                    ticket.periodStart = Date()
                    // Saving comes before success is returned, so an exception thrown here lands
                    // in the generic exception branch and no ticket is returned.
                    repoSubscriptions.saveTicket(ticket)
                    ApiResult.Success(ticket)
                } else {
                    ApiResult.emptyBody()
                }
            } else {
                ApiResult.httpError(resp)
            }
        }  catch (e: CancellationException){ null }
        catch (e: Exception){
            // Handles every other failure, including errors thrown while saving.
            // CancellationException is caught first because it is itself an Exception and would
            // otherwise be logged and returned as an error.
            logger.logError(e)
            ApiResult.exception(e)
        }
    }


    /**
     * Получить список тарифов по терминалу, городу и типу транспорта
     * Вход: код терминала, код типа транспорта
     * Выход: список тарифов
     * */
    override suspend fun getFaresForTerminal(terminalId: String?,
                                  transportCode: String?): ApiResult<List<FareBase>>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val result = apiService.getFareList(
                url = config.baseUrl + "/api/v2/fares",
                authorization = "Bearer ${credsRepo.region}",
                terminalId = terminalId,
                cityId = if (config.isAllCities) null else config.defaultCityId,
                transportCode = transportCode
            )
            if (result.isSuccessful){
                val fares = result.body()
                if (fares == null) {
                    ApiResult.emptyBody()
                } else {
                    // An empty list from the server gives Success with an empty list, not
                    // emptyBody. Each DTO is mapped with the current locale setting, in server
                    // order.
                    val resBody = mutableListOf<FareBase>()
                    for (fare in fares){
                        resBody += fare.mapToFares(settings.locale, logger)
                    }
                    ApiResult.Success(resBody)
                }
            } else {
               ApiResult.httpError(result)
            }

        } catch (e: CancellationException){ null }
        catch (e: Exception){
            logger.logError(e)
            ApiResult.exception(e)
        }
    }

}
