/*
 * Loads fares, keeps the subscription fares that pass a period filter, sorts them and publishes
 * the result through LiveData. The init block calls loadFares, which launches a coroutine in
 * viewModelScope. An error result is mapped into uiState, an empty filtered list sets emptyState,
 * and any other result goes to fareList. setFilter stores the period fields that matchesFilter
 * reads whenever a successful result is filtered. Sorting uses fareComparator, which wraps the
 * companion's ordering.
 */
package subscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.api.ApiResult
import app.billet.ticket.FareApi
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.fares.FarePeriodActivatable
import com.garratro.billet.clientv2.domain.helpers.DateUtils.PeriodType
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import messaging.ErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PurchaseFareViewModel @Inject constructor(
  private val repoFares: FareApi
) : ViewModel() {

  val uiState = MutableLiveData<ErrorMessage>()

  val fareList = MutableLiveData<List<FareBase>>()

  val emptyState = MutableLiveData<Boolean>()

  val selectedFare = MutableLiveData<FareBase>()

  /**
   * Set only in the Success branch, so after a null or error result a later loadFares call sends
   * the request again.
   */
  private var loaded: Boolean = false

  init {
    loadFares()
  }

  fun loadFares() {
    if (loaded) {
      return
    }
    viewModelScope.launch {
      when (val faresResult = repoFares.getFaresForTerminal(null, null)) {
        null -> {}
        is ApiResult.Error -> uiState.postValue(ErrorMapper.map(faresResult))
        is ApiResult.Success -> {
          val subscriptions = faresResult.data
            .filter { it.isSubscription && matchesFilter(it) }
            .sortedWith(fareComparator)
          // An empty list is reported only through emptyState, and fareList keeps whatever value
          // it had before.
          if (subscriptions.isEmpty()) {
            emptyState.postValue(true)
          } else {
            fareList.postValue(subscriptions)
          }

          loaded = true
        }
      }
    }
  }

  private var periodType: PeriodType? = null
  private var periodCount: Int = 0
  private var useActivationPeriod: Boolean = false

  /**
   * A null periodType and a periodCount of 0 each match any value. For example, periodCount 3 with
   * a null type keeps every fare whose count is 3, whatever its type. The activated count and type
   * are used only when useActivationPeriod is set and the fare is FarePeriodActivatable.
   */
  private fun matchesFilter(fare: FareBase): Boolean {
    val fareCount = if (useActivationPeriod && fare is FarePeriodActivatable) fare.activatedPeriodCount else fare.periodCount
    val fareType = if (useActivationPeriod && fare is FarePeriodActivatable) fare.activatedPeriodType else fare.periodType
    return (this.periodType == fareType || this.periodType == null)
      && (this.periodCount == fareCount
      || this.periodCount == 0)
  }

  /**
   * Only stores the values and does not start a load, so they affect the next successful result
   * that loadFares filters.
   */
  fun setFilter(periodType: PeriodType?, periodCount: Int, useActivationPeriod: Boolean) {
    this.periodType = periodType
    this.periodCount = periodCount
    this.useActivationPeriod = useActivationPeriod
  }

  val fareComparator: Comparator<FareBase>
    get() = Comparator { f1, f2 -> compareFares(f1, f2) }

  private companion object {
    // Orders by period type, then activated period count, then validity duration, then name
    fun FareBase.compareWith(later: FareBase): Int {
      val earlier = this

      var theCompare = 0
      // Each step runs only while the result is still 0, and it changes the result only when both
      // fares have the data it needs.
      if (earlier.periodType != null && later.periodType != null) {
        theCompare = earlier.periodType!!.compareWith(later.periodType!!)
      }

      if (theCompare == 0) {
        if (earlier is FarePeriodActivatable && later is FarePeriodActivatable) {
          theCompare = earlier.activatedPeriodCount.compareTo(later.activatedPeriodCount)
        }
      }

      if (theCompare == 0) {
        if (earlier.dateStart != null && earlier.dateEnd != null && later.dateStart != null && later.dateEnd != null) {
          val earlierDiff = earlier.dateEnd!!.time - earlier.dateStart!!.time
          val laterDiff = later.dateEnd!!.time - later.dateStart!!.time

          theCompare = earlierDiff.compareTo(laterDiff)
        }
      }

      if (theCompare == 0) {
        theCompare = earlier.name.compareTo(later.name)
      }

      return theCompare
    }

    // Result is normalized to -1, 0 or 1
    fun compareFares(f1: FareBase, f2: FareBase): Int {
      return f1.compareWith(f2).compareTo(0)
    }
  }
}
