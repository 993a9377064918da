/*
 * Dialog fragment that checks the name, saves the card through the tag repository in a coroutine
 * and, on success, passes the saved card to the parent fragment or activity and closes. The name,
 * number, error and busy flag are Compose state holders that the content reads, so each change
 * redraws it. Only the name is carried across recreation.
 */
package tags.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import app.auth.SettingsStore
import app.billet.model.TagRepository
import app.billet.theme.BilletTheme
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.ErrorMapper

/**
 * Adds a bank card under a name (prefilled by the caller) and its number; the saved card goes to
 * the parent's [TagActions.onCardSelected].
 */
@AndroidEntryPoint(DialogFragment::class)
class AddCardDialog : Hilt_AddCardDialog() {

    @Inject
    lateinit var repoTags: TagRepository

    @Inject
    lateinit var settings: SettingsStore

    private val name = mutableStateOf("")
    private val number = mutableStateOf("")
    private val error = mutableStateOf<String?>(null)
    private val saving = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // A name restored from saved state wins over the caller's argument, so edits survive
        // recreation.
        name.value = savedInstanceState?.getString(ARG_NAME) ?: requireArguments().getString(ARG_NAME).orEmpty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_NAME, name.value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BilletTheme.applyTheme(settings.theme) { AddCardContent() } }
        }
    }

    private fun save() {
        // Only a blank name is checked here; the button already stays disabled while the number is
        // empty.
        if (name.value.isBlank()) {
            error.value = getString(R.string.err_empty_card_name)
            return
        }
        lifecycleScope.launch {
            // While saving is true the progress bar shows and Save is disabled, so a second tap
            // cannot start another request.
            saving.value = true
            val result = repoTags.addPaymentCard(number.value.trim(), name.value.trim())
            saving.value = false
            when (result) {
                is ApiResult.Success -> {
                    (parentFragment as? TagActions ?: activity as? TagActions)?.onCardSelected(result.data)
                    dismiss()
                }
                is ApiResult.Error -> error.value = ErrorMapper.map(result).asString(requireContext())
                // A null result leaves the dialog open with no error shown.
                null -> Unit
            }
        }
    }

    @Composable
    private fun AddCardContent() {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (saving.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it; error.value = null },
                    label = { Text(stringResource(R.string.d_addcard_name)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = number.value,
                    onValueChange = { number.value = it.filter(Char::isDigit); error.value = null },
                    label = { Text(stringResource(R.string.d_addtag_number)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                TextButton(onClick = ::dismiss) { Text(stringResource(R.string.btn_cancel)) }
                // A blank name still enables Save; save() reports it instead.
                TextButton(onClick = ::save, enabled = !saving.value && number.value.isNotEmpty()) {
                    Text(stringResource(R.string.btn_save))
                }
            }
        }
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"

        fun show(fm: FragmentManager, name: String) {
            AddCardDialog().apply {
                // The fragment tag is the class name, and the name goes into the arguments that
                // onCreate reads.
                arguments = Bundle().apply { putString(ARG_NAME, name) }
            }.show(fm, AddCardDialog::class.qualifiedName)
        }
    }
}
