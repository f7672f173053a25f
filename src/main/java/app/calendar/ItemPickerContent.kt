/*
 * Body of the "log a wear" dialog (OutfitScreens.ClothingFilterList): a search field, category
 * chips, occasion chips and the filtered closet items, each with a checkbox that toggles its id in
 * the shared selection. The caller owns all state and filters the items.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.CatalogOptions
import components.BrutalTextField
import com.dallavia.app.data.local.db.ClothingItemEntity

class ItemPickerContent(
    val selectedIds: SnapshotStateList<String>,
    val items: List<*>,
    val occasion: MutableState<String>,
    val query: MutableState<String>,
    val categories: List<*>,
    val category: MutableState<String>,
) : (Any?, Any?) -> Any? {
    // Called by a composable lambda with the Composer and the changed flags as plain arguments; the
    // composable invoke below is run through them.
    override fun invoke(composer: Any?, changed: Any?): Any? = (composer as Composer).call { this() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field keeps one width, the narrowest text slot of an AlertDialog (280dp less 24dp
            // padding a side): a dialog window narrower than its content is measured twice a pass
            // at two widths, and a text field re-laid out at each width asks for a new pass forever.
            BrutalTextField(query.value, { query.value = it }, placeholder = "Search items", modifier = Modifier.width(232.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(categories as List<String>) { option ->
                    FilterChip(
                        selected = category.value == option,
                        onClick = { category.value = option },
                        label = { Text(option) },
                    )
                }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(CatalogOptions.occasionCodes) { option ->
                    FilterChip(
                        selected = occasion.value == option,
                        onClick = { occasion.value = option },
                        label = { Text(option) },
                    )
                }
            }
            if (items.isEmpty()) {
                Text("No matching items")
            }
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 280.dp)) {
                items(items) { element ->
                    val item = element as ClothingItemEntity
                    val selected = selectedIds.contains(item.id)
                    Row(
                        Modifier.fillMaxWidth().clickable(onClick = { ToggleItemSelectionAction(selected, selectedIds, item).invoke() }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = selected, onCheckedChange = { ToggleItemSelectionOnChange(selected, selectedIds, item).invoke(it) })
                        Text(item.name)
                    }
                }
            }
        }
    }
}
