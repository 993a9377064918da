/*
 * Holds the form fields as Compose snapshot state, so composables that read a property recompose
 * when it is assigned; the strings start empty and the flags start false.
 */
package tags.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// Observable state of the tag form.
class TagFormState {
  var inputText by mutableStateOf("")
  var errorText by mutableStateOf("")
  var helperText by mutableStateOf("")
  var valid by mutableStateOf(false)
  var loading by mutableStateOf(false)
}
