/*
 * Builds an edited copy of a clothing item from an edit form's input states and hands it to the
 * view model's updateItem, passing onDone along. Inputs are read when invoke
 * runs, so one instance can serve as a click handler for the form's whole life.
 */
package app.tryon.ui

import androidx.compose.runtime.MutableState
import com.dallavia.app.data.local.db.ClothingItemEntity

class ClothingItemSaver(
    val viewModel: ClosetViewModel,
    val entity: ClothingItemEntity,
    val onDone: () -> Unit,
    val tagsInput: MutableState<String>,
    val nameInput: MutableState<String>,
    val brandInput: MutableState<String>,
    val subCategoryInput: MutableState<String>,
    val primaryColorInput: MutableState<String>,
    val colorHexInput: MutableState<String>,
    val patternInput: MutableState<String>,
    val materialInput: MutableState<String>,
    val sizeInput: MutableState<String>,
    val fitInput: MutableState<String>,
    val notesInput: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Tags are split on commas, trimmed and blank entries dropped, so "a, ,b " becomes [a, b].
        // This list replaces the old tags, so an empty field clears them. Brand, material, size
        // and notes are stored untrimmed and may be cleared.
        val tagsList = tagsInput.value.split(",").map { it.trim() }.filter { it.isNotBlank() }
        // Blank trimmed inputs keep the item's current value.
        val updatedEntity =
            entity.copy(
                name = nameInput.value.trim().ifBlank { entity.name },
                brand = brandInput.value,
                subCategory = subCategoryInput.value.trim().ifBlank { entity.subCategory },
                primaryColor = primaryColorInput.value.trim().ifBlank { entity.primaryColor },
                colorHex = colorHexInput.value.trim().ifBlank { entity.colorHex },
                pattern = patternInput.value.trim().ifBlank { entity.pattern },
                material = materialInput.value,
                size = sizeInput.value,
                fit = fitInput.value.trim().ifBlank { entity.fit },
                tags = tagsList,
                notes = notesInput.value,
            )
        viewModel.updateItem(updatedEntity, onDone)
    }
}
