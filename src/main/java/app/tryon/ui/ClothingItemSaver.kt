/*
 * Builds an edited copy of a clothing item from an edit form's input states and launches its save
 * in the view model's coroutine scope, passing onDone to that job. Inputs are read when invoke
 * runs, so one instance can serve as a click handler for the form's whole life.
 */
package app.tryon.ui

import androidx.lifecycle.viewModelScope
import com.dallavia.app.data.local.db.ClothingItemEntity
import kotlinx.coroutines.launch

class ClothingItemSaver(
    val viewModel: ClosetViewModel,
    val entity: ClothingItemEntity,
    val onDone: () -> Unit,
    val tagsInput: w0.V_2<String>,
    val nameInput: w0.V_2<String>,
    val brandInput: w0.V_2<String>,
    val subCategoryInput: w0.V_2<String>,
    val primaryColorInput: w0.V_2<String>,
    val colorHexInput: w0.V_2<String>,
    val patternInput: w0.V_2<String>,
    val materialInput: w0.V_2<String>,
    val sizeInput: w0.V_2<String>,
    val fitInput: w0.V_2<String>,
    val notesInput: w0.V_2<String>,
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
        viewModel.viewModelScope.launch(block = UpdateItemThenJob(viewModel, updatedEntity, onDone, null))
    }
}
