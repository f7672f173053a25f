/*
 * ViewModel that exposes its SavedStateHandle as a public property.
 */
package app.iterators

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel()
