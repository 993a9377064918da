/*
 * Shows a full-screen dialog where the user picks one or several entries from a searchable list,
 * then hands the chosen IDs back to its host. The host activity or parent fragment must implement
 * FromDialogChooseFromList. onAttach binds the host, onCreate reads the list id, title and
 * single/multi flag that show() packed into the arguments, and onViewCreated loads the items and
 * preselected IDs from the host. Items, selection and search text live in Compose mutable state,
 * so any change made through the search field or toggleSelection recomposes the list. Continue
 * dismisses and reports the selection through onSelectionConfirmed, while Cancel only dismisses.
 */
package intercity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.saptco.android.afc.R
import app.ui.components.IconActionButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import intercity.di.ListItemUi

@AndroidEntryPoint(DialogFragment::class)
class DialogChooseFromListCompose : Hilt_DialogChooseFromListCompose() {
    /**
     * The listId falls back to 0 without arguments, and it is passed back on every host call so
     * one host can serve several lists.
     */
    private var listId = 0
    private var title: String? = null
    /**
     * This flag decides both how toggleSelection behaves and whether rows show a checkbox or a
     * radio button.
     */
    private var multi = false
    /**
     * Assigned in onAttach; any use before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: FromDialogChooseFromList

    // region Compose UI state
    private val _itemsState = mutableStateOf<List<ListItemUi>>(emptyList())
    /**
     * Reads and writes go through the state object, so composables that read items are recomposed
     * when a new list is assigned.
     */
    private var items: List<ListItemUi>
        get() = _itemsState.value
        set(v) { _itemsState.value = v }

    /**
     * A Set makes each row's contains check cheap and collapses duplicate IDs from the host.
     */
    private val _selectedIdsState = mutableStateOf<Set<Long>>(emptySet())
    private var selectedIds: Set<Long>
        get() = _selectedIdsState.value
        set(v) { _selectedIdsState.value = v }

    private val _queryState = mutableStateOf("")
    private var query: String
        get() = _queryState.value
        set(v) { _queryState.value = v }
    // endregion

    interface FromDialogChooseFromList {
        /** Return the items for the given listId. */
        fun getItems(listId: Int): List<ListItemUi>
        /** Current selected item IDs. */
        fun getSelectedIds(listId: Int): List<Long>
        /** Called when user confirms selection. */
        fun onSelectionConfirmed(listId: Int, selectedIds: List<Long>)
    }

    /**
     * Only the theme is read from it, when the content is set.
     */
    @Inject
    lateinit var settings: SettingsStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before the parent fragment, so an implementing activity wins over
        // an implementing parent; if neither implements the interface, attaching fails with a
        // RuntimeException.
        mListener =
            (context as? FromDialogChooseFromList)
                ?: parentFragment as? FromDialogChooseFromList
                ?: throw RuntimeException(
                    DialogChooseFromListCompose::class.java.simpleName + " can be attached only to " +
                        FromDialogChooseFromList::class.java.simpleName + " implementation."
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window title is dropped because the title is drawn inside the Compose content; theme
        // 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0)
        // Missing arguments give listId 0, a null title and single-select mode.
        listId = arguments?.getInt(ARG_LIST_ID) ?: 0
        title = arguments?.getString(ARG_TITLE)
        multi = arguments?.getBoolean(ARG_MULTI) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle rather than with window
        // detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BilletTheme(settings.theme) {
                ChooseFromListContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The content is already set in onCreateView, but because these are state writes the first
        // frames pick them up; for example, host IDs [3, 7, 7] become the set {3, 7}.
        items = mListener.getItems(listId)
        selectedIds = mListener.getSelectedIds(listId).toSet()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart; its transparent background and full size let the Surface
        // fill the screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // region UI

    @Composable
    private fun ChooseFromListContent() {
        // Reading the state values here subscribes this composable to their changes.
        val itemsState = items
        val queryValue = query

        // An empty or whitespace-only query shows every item; otherwise titles are matched as
        // case-insensitive substrings, so "ri" keeps "Riverside" and "Paris" but drops "Oslo".
        val filtered =
            if (queryValue.isBlank())
                itemsState
            else
                itemsState.filter { it.title.contains(queryValue, ignoreCase = true) }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppTheme.colors.background
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {

                // A null title renders as empty text.
                Text(
                    text = title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                // Each keystroke writes the query state and refilters; selections of items hidden
                // by the filter are kept.
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = { Text(stringResource(android.R.string.search_go)) },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    singleLine = true
                )

                // The weight gives the list all height left over after the title, search field and
                // buttons, which keeps the buttons at the bottom.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows are keyed by item id, so IDs must be unique within the list because
                    // LazyColumn rejects duplicate keys.
                    items(
                        count = filtered.size,
                        key = { idx -> filtered[idx].id }
                    ) { idx ->
                        val item = filtered[idx]
                        // The check runs against the full selection, not the filtered list.
                        val checked = selectedIds.contains(item.id)

                        ListRow(
                            item = item,
                            checked = checked,
                            onClick = { toggleSelection(item.id) }
                        )
                    }

                }

                // Bottom buttons
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    IconActionButton(
                        text = stringResource(R.string.btn_cancel),
                        onClick = { dismiss() },
                        modifier = Modifier.weight(1f),
                        isPrimary = false
                    )

                    // The selection goes to the host as a list taken from the set's iteration
                    // order.
                    IconActionButton(
                        text = stringResource(R.string.btn_continue),
                        onClick = {
                            dismiss()
                            mListener.onSelectionConfirmed(listId, selectedIds.toList())
                        },
                        modifier = Modifier.weight(1f)
                    )
                }

            }
        }
    }

    /**
     * The whole card is the click target, and a checked row gets a 2dp primary-coloured border.
     */
    @Composable
    private fun ListRow(
        item: ListItemUi,
        checked: Boolean,
        onClick: () -> Unit
    ) {
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            border = if (checked) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                        item.title,
                        color = AppTheme.colors.textPrimary,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // A subtitle is shown only when it is non-null and not blank.
                    item.subtitle?.takeIf { it.isNotBlank() }?.let {
                        Text(
                            it,
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // Clicks are handled by the card
                if (multi) {
                    // With a null callback the checkbox is only an indicator, so a tap is handled
                    // once, by the card.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = null
                    )
                } else {
                    // Single-select rows show a radio button driven by the same checked value.
                    RadioButton(
                        selected = checked,
                        onClick = null
                    )
                }

            }
        }
    }


    // endregion

    // region Selection logic
    private fun toggleSelection(id: Long) {
        // A new set is always assigned rather than mutating the current one, since the state only
        // notifies on assignment. In multi mode, tapping 5 turns {2, 5} into {2} and tapping 9
        // gives {2, 9}. In single mode the set becomes just {id}, so tapping the selected row
        // again keeps it selected.
        selectedIds = if (multi) {
            selectedIds.toMutableSet().apply {
                if (contains(id)) remove(id) else add(id)
            }
        } else {
            // Single select
            setOf(id)
        }
    }
    // endregion

    companion object {
        const val ARG_LIST_ID = "ARG_LIST_ID"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_MULTI = "ARG_MULTI"

        /**
         * The dialog is built with its arguments and shown under the class's qualified name as its
         * fragment tag.
         */
        fun show(fm: FragmentManager, listId: Int, title: String, multi: Boolean) {
            DialogChooseFromListCompose().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LIST_ID, listId)
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_MULTI, multi)
                }
            }.show(fm, DialogChooseFromListCompose::class.qualifiedName)
        }
    }
}
