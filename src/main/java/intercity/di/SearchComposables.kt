/*
 * Supplies a search icon and a search label as composable lambdas for callers that need them as
 * values. Each lambda is built once in the companion object, and the getters on the shared
 * instance return those same stored objects on every call.
 */
package intercity.di

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

class SearchComposables {

    companion object {
        val instance = SearchComposables()

        @Composable
        private fun SearchIconContent() {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null
            )
        }

        /**
         * Because this is a companion val, the lambda is created once and the getter returns the
         * same reference each time.
         */
        private val searchIconLambda: @Composable () -> Unit = @Composable { SearchIconContent() }

        @Composable
        private fun SearchTextContent() {
            Text(stringResource(R.string.btn_search))
        }

        private val searchTextLambda: @Composable () -> Unit = @Composable { SearchTextContent() }
    }

    fun getSearchIconLambda(): @Composable () -> Unit {
        return searchIconLambda
    }

    fun getSearchTextLambda(): @Composable () -> Unit {
        return searchTextLambda
    }
}
