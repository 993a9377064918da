/*
 * Holds three composable lambdas for the profile screen, each built once when the object
 * initializes. Each one calls an internal composable that reads a string resource during
 * composition and shows it as one Text label.
 */
package jalladex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

public object ProfileSaComposableSingletons {
  @JvmField
  public val firstNameLambda: @Composable () -> Unit = {
    FirstNameContent()
  }

  @JvmField
  public val lastNameLambda: @Composable () -> Unit = {
    LastNameContent()
  }

  @JvmField
  public val phoneNumberNoChangeLambda: @Composable () -> Unit = {
    PhoneNumberNoChangeContent()
  }

  @Composable
  internal fun FirstNameContent(): Unit {
    Text(stringResource(id = R.string.d_profile_name_first))
  }

  @Composable
  internal fun LastNameContent(): Unit {
    Text(stringResource(id = R.string.d_profile_name_last))
  }

  @Composable
  internal fun PhoneNumberNoChangeContent(): Unit {
    Text(stringResource(id = R.string.label_phone_number_no_change))
  }
}
