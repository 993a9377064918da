/*
 * Renders a form screen entirely from a NumberSaUiState snapshot and reports every edit or tap
 * through callbacks, keeping no state of its own. NumberSaScreen wraps the content in
 * SaScreenScaffold, and ScaffoldContent stacks the header, an optional name field, the phone
 * field, an optional password field, a countdown, the next button and a sign toggle row. The two
 * optional sections animate in and out, driven by editNameHidden and passwordHidden. Any field
 * changes on screen only after the caller turns its callback into a new state.
 */
package number

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R
import app.ui.components.PasswordField
import app.ui.components.IconActionButton
import app.ui.components.SaScreenScaffold

@Composable
fun NumberSaScreen(
    state: NumberSaUiState,
    appVersion: String,
    onBack: () -> Unit,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onNextClick: () -> Unit,
    onToggleSign: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold title joins state.cityHostDisplay and appVersion with " / " between them, so it
    // changes whenever either value changes.
    SaScreenScaffold(
        onBack,
        modifier,
        "${state.cityHostDisplay} / $appVersion"
    ) {
        // ScaffoldContent is a ColumnScope extension, so this lambda must supply a ColumnScope
        // receiver. Its Modifier.weight spacer depends on that.
        ScaffoldContent(
            state = state,
            onPhoneChange = onPhoneChange,
            onNextClick = onNextClick,
            onNameChange = onNameChange,
            onPasswordChange = onPasswordChange,
            onToggleSign = onToggleSign
        )
    }
}

/**
 * Children appear top to bottom in call order. The weighted spacer splits the screen: everything
 * before it sits at the top, and the countdown, button and toggle row sit at the bottom.
 */
@Composable
private fun ColumnScope.ScaffoldContent(
    state: NumberSaUiState,
    onPhoneChange: (String) -> Unit,
    onNextClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onToggleSign: () -> Unit
) {
    Text(
        text = stringResource(state.headerTextRes),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Spacer(Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.label_welcome),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium
    )
    Spacer(Modifier.height(24.dp))

    // The name section is composed and animated only while editNameHidden is false.
    AnimatedVisibility(!state.editNameHidden) {
        AnimatedTitleContent(state, onNameChange)
    }

    // The first three arguments are the value, the change callback and the modifier. The fifth
    // argument is true exactly when state.phoneComplete is false.
    PhoneNumberField(
        state.phoneNumber,
        onPhoneChange,
        Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        state.readonly,
        !state.phoneComplete
    )

    // The password section is shown only while passwordHidden is false.
    AnimatedVisibility(!state.passwordHidden) {
        AnimatedErrorContent(state, onPasswordChange)
    }

    // Pushes the remaining content to the bottom of the screen
    Spacer(Modifier.weight(1f))

    // The countdown line is only shown while textOtp is non-null.
    state.textOtp?.let { remaining ->
        Text(
            text = stringResource(R.string.text_next_code_in, remaining),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            textAlign = TextAlign.Center
        )
    }

    // The button is enabled whenever buttonReadonly is false.
    IconActionButton(
        stringResource(R.string.btn_next),
        onNextClick,
        Modifier.padding(horizontal = 32.dp),
        enabled = !state.buttonReadonly
    )

    // Both texts come from resource ids held in state, so the prompt and link wording follow the
    // state. Only the second text is clickable.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(state.signLabelTextRes)
        )
        Spacer(Modifier.width(4.dp))
        // A tap here calls onToggleSign and changes nothing locally. The labels swap only when the
        // caller sends new signLabelTextRes and signTextRes values.
        Text(
            text = stringResource(state.signTextRes),
            modifier = Modifier.clickable(onClick = onToggleSign),
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside AnimatedVisibility
 * content. The 16dp spacer after the field sits inside the animated column, so that gap also
 * disappears when the name is hidden.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedTitleContent(
    state: NumberSaUiState,
    onNameChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        OutlinedTextField(
            value = state.name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            label = { Text(stringResource(R.string.label_name)) },
            singleLine = true
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Here the 16dp spacer comes before the field, so the gap between the phone field and the password
 * appears and disappears together with the password section.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedErrorContent(
    state: NumberSaUiState,
    onPasswordChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(Modifier.height(16.dp))
        // readonly also disables the password field, so both inputs lock together.
        PasswordField(
            state.password,
            onPasswordChange,
            Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            enabled = !state.readonly
        )
    }
}
