/*
 * Builds the outfit calendar screen and its item-picker dialog through the Compose runtime's
 * low-level composer calls, plus a month-grid card and a small reflective getter loader.
 * OutfitCalendarScreen collects the view model's flows as state and emits a column holding a
 * header and a lazy list. While a remembered boolean flag is true, it also shows
 * ClothingFilterList. ClothingFilterList keeps its selection, choice, query and category in
 * remembered state and recomputes the filtered item list only when its inputs change. Every
 * composable opens a restart group and closes it by installing a restart block that calls it again
 * with the same arguments.
 */
package app.outfit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.calendar.WardrobeScreenLambda as CalendarListContent
import app.calendar.CalendarDataSnapshot as CalendarUiState
import app.calendar.CalendarViewModel
import app.calendar.ComposableSingletons
import app.calendar.UpdateActionContent as ConfirmButtonContent
import app.calendar.LabelledButtonContent as DismissButtonContent
import app.calendar.CancelButtonContent as HeaderActionContent
import app.calendar.ItemPickerContent
import app.calendar.ComposeNodes.updateChangedFlags
import app.calendar.MonthGridContent
import app.calendar.MonthlyCalendarContent as MonthGridRestart
import app.calendar.SelectionActionLambda as PickerConfirmAction
import app.calendar.StateResetAction as PickerDismissAction
import app.catalog.CatalogOptions
import com.dallavia.app.data.local.db.ClothingItemEntity
import components.BrutalCard as InfoCard
import components.ScreenHeader as SectionHeader
import app.calendar.call
import app.calendar.asComposable
import app.lookbook.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList as StateList
import androidx.compose.ui.materialize
import app.calendar.ComposeNodes as ColumnLayoutFactory
import app.calendar.ComposeNodes as ComposeNodeCompanion
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import androidx.compose.ui.Alignment.Companion as AlignmentConstants
import java.time.YearMonth
import java.util.Locale

abstract class OutfitScreens {
    companion object {
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun OutfitCalendarScreen(viewModel: CalendarViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1573189506)
            // The viewModel flag is 4 when its instance changed and 2 otherwise; with changed 0
            // and an unchanged view model, 2 and 3 gives 2, so the body is skipped if the composer
            // allows it, while a new instance gives 0 and recomposes.
            if ((((if (composer.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val uiState = composer.call { viewModel.uiState.collectAsState() }
                val currentMonth = composer.call { viewModel.refreshFlow.collectAsState() }
                val selectedDate = composer.call { viewModel.pendingLaundryBanner.collectAsState() }
                composer.startReplaceGroup(-522253736)
                // The picker-visibility flag is created once, while the slot still holds Empty,
                // and is reused on every later recomposition.
                var pickerState = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (pickerState === empty) {
                    pickerState = mutableStateOf(false)
                    composer.updateRememberedValue(pickerState)
                }
                val showPicker = pickerState as MutableState<Boolean>
                composer.endReplaceGroup()
                // The outer column fills its maximum size on the theme background, with top
                // arrangement and start alignment; fillModifier is reused for the lazy list below.
                val fillModifier = Modifier.fillMaxSize()
                val modifier = fillModifier.background(AppColors.background, RectangleShape)
                val measurePolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, AlignmentConstants.Start, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
                val constructor = ComposeNodeCompanion.Constructor
                // Starts the column's layout node; a new node is created only while inserting,
                // otherwise the existing one is reused, and end(true) further down closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodeCompanion.set(composer, measurePolicy, ComposeNodeCompanion.SetMeasurePolicy)
                ComposeNodeCompanion.set(composer, localMap, ComposeNodeCompanion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
                // The key hash is written on first insertion or when the stored value differs from
                // the current one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                ComposeNodeCompanion.set(composer, materializedModifier, ComposeNodeCompanion.SetModifier)
                val headerAction = composableLambda(composer, 300962520, true, HeaderActionContent(showPicker, 0)) as @Composable () -> Unit
                composer.call { SectionHeader(
                    "WEAR LOG",
                    "Daily Outfit Calendar",
                    null,
                    { headerAction() }
                ) }
                // The list is padded 16 on every side and spaces its items 14 apart.
                val padding = 16f
                val contentPadding = ContentPadding(padding.dp, padding.dp, padding.dp, padding.dp)
                val spacing = Arrangement.spacedBy(14f.dp)
                composer.startReplaceGroup(-1481132447)
                // Uses the non-short-circuit or, so every changed call runs and records its input
                // on each pass; the list content lambda is rebuilt when any of the four values
                // changes.
                val invalid = composer.changed(selectedDate) or composer.changedInstance(viewModel) or
                    composer.changed(currentMonth) or composer.changed(uiState)
                var listContent = composer.rememberedValue()
                if (invalid || listContent === empty) {
                    listContent = CalendarListContent(selectedDate, viewModel, currentMonth, uiState, showPicker)
                    composer.updateRememberedValue(listContent)
                }
                val content = listContent as (Any?) -> Any?
                composer.endReplaceGroup()
                composer.call { LazyColumn(fillModifier, contentPadding = contentPadding, verticalArrangement = spacing, content = content as LazyListScope.() -> Unit) }
                composer.endNode()
                // The dialog is composed after the column node closes, so it sits outside the
                // column; showPicker is shared with the header, list, dismiss and confirm lambdas.
                if (showPicker.value as Boolean) {
                    val items = (uiState.value as CalendarUiState).allItems
                    composer.startReplaceGroup(-522009745)
                    // The dismiss action depends only on showPicker, so it is created once; the
                    // confirm action below is rebuilt whenever the view model instance changes.
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = PickerDismissAction(showPicker as MutableState<Any?>, 0)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Any?
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-522008093)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var confirm = composer.rememberedValue()
                    if (viewModelChanged || confirm === empty) {
                        confirm = PickerConfirmAction(viewModel, showPicker)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    // The literal 48 becomes the changed argument that ClothingFilterList tests in
                    // its skip check.
                    ClothingFilterList(items, onDismiss, onConfirm, composer, 48)
                }
            }
            // endRestartGroup returns a scope only when this group can be recomposed on its own;
            // the block then calls the screen again with the same view model and flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> OutfitCalendarScreen(viewModel, c, updateChangedFlags(changed or 1)) }
            }
        }

        @JvmStatic
        fun ClothingFilterList(
            items: List<*>,
            onDismiss: () -> Any?,
            onConfirm: (Any?, Any?) -> Any?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1813232001)
            // With items and onConfirm unchanged and changed 48 from the calendar screen, the
            // flags are 48 or 2 or 128 = 178, and 178 and 0x93 = 146, so the body may be skipped.
            if (((changed or (if (composer.changedInstance(items)) 4 else 2) or
                    (if (composer.changedInstance(onConfirm)) 256 else 128)) and 0x93) == 146 && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(224908952)
                // Each piece of dialog state is created once per group: a StateList of selected
                // items, the current choice starting at the first occasion code, an empty query
                // and the category "ALL".
                var selection = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (selection === empty) {
                    selection = StateList<String>()
                    composer.updateRememberedValue(selection)
                }
                val selectedItems = selection as StateList<String>
                var choice = composer.run { endReplaceGroup(); startReplaceGroup(224910951); rememberedValue() }
                if (choice === empty) {
                    choice = mutableStateOf(CatalogOptions.occasionCodes.first())
                    composer.updateRememberedValue(choice)
                }
                val choiceState = choice as MutableState<String>
                var query = composer.run { endReplaceGroup(); startReplaceGroup(224913486); rememberedValue() }
                if (query === empty) {
                    query = mutableStateOf("")
                    composer.updateRememberedValue(query)
                }
                val queryState = query as MutableState<String>
                var category = composer.run { endReplaceGroup(); startReplaceGroup(224915409); rememberedValue() }
                if (category === empty) {
                    category = mutableStateOf("ALL")
                    composer.updateRememberedValue(category)
                }
                val categoryState = category as MutableState<String>
                // The category options are computed once from CatalogOptions.categories together
                // with a one-item list holding "ALL".
                var categoryList = composer.run { endReplaceGroup(); startReplaceGroup(224917257); rememberedValue() }
                if (categoryList === empty) {
                    val allOnly = listOf("ALL")
                    categoryList = CatalogOptions.categories.plus(allOnly)
                    composer.updateRememberedValue(categoryList)
                }
                val categories = categoryList as List<*>
                composer.endReplaceGroup()
                val queryValue = queryState.value as String
                val categoryValue = categoryState.value as String
                composer.startReplaceGroup(224920331)
                val itemsChanged = composer.changed(items)
                // The filtered list is cached and recomputed only when the query text, the items
                // instance or the selected category changes; or is non-short-circuit, so all three
                // changed calls always run.
                val invalid = composer.changed(queryValue) or itemsChanged or composer.changed(categoryValue)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === empty) {
                    // The query is trimmed and lowercased with Locale.ROOT, so "  Red " becomes
                    // "red".
                    val search = (queryState.value as String).trim().toString().lowercase(Locale.ROOT)
                    val matches = ArrayList<Any?>()
                    for (element in items) {
                        val entity = element as ClothingItemEntity
                        val allCategories = (categoryState.value as String) == "ALL"
                        var matchesQuery = true
                        // Category "ALL" accepts every item; otherwise the entity's category must
                        // equal the selected one exactly.
                        val matchesCategory = allCategories || entity.category == (categoryState.value as String)
                        // A query matches the name, sub-category or primary colour.
                        if (search.length != 0) {
                            val name = entity.name
                            val locale = Locale.ROOT
                            val lowerName = name.lowercase(locale)
                            if (!lowerName.contains(search, false)) {
                                val lowerSubCategory = entity.subCategory.lowercase(locale)
                                if (!lowerSubCategory.contains(search, false)) {
                                    val lowerColor = entity.primaryColor.lowercase(locale)
                                    if (!lowerColor.contains(search, false)) {
                                        matchesQuery = false
                                    }
                                }
                            }
                        }
                        // An empty query matches everything, so then only the category decides;
                        // for example the search "red" keeps an item named Blue Shirt whose
                        // primary colour is Red.
                        if (matchesCategory && matchesQuery) {
                            matches.add(element)
                        }
                    }
                    composer.updateRememberedValue(matches)
                    remembered = matches
                }
                val filteredItems = remembered as List<*>
                composer.endReplaceGroup()
                val containerColor = AppColors.background
                // The dialog gets the filtered list and shared states through the picker content
                // lambda, while the confirm button lambda holds the selection, onConfirm and the
                // current choice.
                composer.call { AlertDialog(
                    onDismissRequest = onDismiss as () -> Unit,
                    confirmButton = composableLambda(
                        composer,
                        -759394105,
                        true,
                        ConfirmButtonContent(selectedItems, onConfirm, choiceState, 0)
                    ) as @Composable () -> Unit,
                    dismissButton = composableLambda(composer, -395927607, true, DismissButtonContent(0, onDismiss)) as @Composable () -> Unit,
                    title = ComposableSingletons.wornOutfitButton as @Composable () -> Unit,
                    text = composableLambda(
                        composer,
                        149272140,
                        true,
                        ItemPickerContent(selectedItems, filteredItems, choiceState, queryState, categories, categoryState)
                    ) as @Composable () -> Unit,
                    containerColor = containerColor,
                ) }
            }
            // Installs a restart block carrying the same items, callbacks and flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ClothingFilterList(items, onDismiss, onConfirm, c, updateChangedFlags(changed or 1)) }
            }
        }

        @JvmStatic
        fun MonthGrid(
            month: YearMonth,
            selectedDay: Long,
            loggedDates: Set<*>,
            onPreviousMonth: () -> Any?,
            onNextMonth: () -> Any?,
            onDaySelected: (Any?) -> Any?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1998662935)
            // Each parameter adds its unchanged flag; with all six unchanged and changed 0 the
            // total is 2+16+128+1024+8192+65536 = 74898, which passes the 0x12493 mask unchanged,
            // so the grid may be skipped.
            if (((changed or (if (composer.changedInstance(month)) 4 else 2) or
                    (if (composer.changed(selectedDay)) 32 else 16) or
                    (if (composer.changedInstance(loggedDates)) 256 else 128) or
                    (if (composer.changedInstance(onPreviousMonth)) 2048 else 1024) or
                    (if (composer.changedInstance(onNextMonth)) 16384 else 8192) or
                    (if (composer.changedInstance(onDaySelected)) 131072 else 65536)) and 0x12493) == 74898 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                // today is read again on every recomposition of the grid and passed on together
                // with selectedDay and loggedDates.
                val today = DateUtils.today()
                val firstDay = month.atDay(1)
                // Monday-based offset of the first day in the grid.
                val leadingBlanks = firstDay.dayOfWeek.value - 1
                // A month starting on Sunday has dayOfWeek 7 and so six leading blanks, while one
                // starting on Monday has none; these and the month length go to the grid content
                // lambda.
                val lengthOfMonth = month.lengthOfMonth()
                val gridContent = composableLambda(
                        composer,
                        -878001367,
                        true,
                        MonthGridContent(
                            leadingBlanks,
                            lengthOfMonth,
                            onPreviousMonth,
                            firstDay,
                            onNextMonth,
                            month,
                            selectedDay,
                            today,
                            loggedDates,
                            onDaySelected
                        )
                    ).asComposable<@Composable ColumnScope.() -> Unit>()
                composer.call { InfoCard(
                    color = AppColors.surface,
                    content = gridContent
                ) }
            }
            // The restart block calls the grid again with the same month, selection, logged dates
            // and callbacks.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(MonthGridRestart(month, selectedDay, loggedDates, onPreviousMonth, onNextMonth, onDaySelected, changed) as (Composer, Int) -> Unit)
            }
        }

        // Reads "<class>#<method>" from a system property and returns the result of that static getter.
        @JvmStatic
        fun loadFromGetterProperty(type: Class<*>, propertyName: String): Any? {
            // result stays null unless the property names a class and method that can be called
            // and whose result can be cast.
            var result: Any? = null
            // A SecurityException from reading the property is logged and treated as if the
            // property were absent.
            val property: String? = try {
                System.getProperty(propertyName, null)
            } catch (e: SecurityException) {
                log("cannot read property name %s: %s", propertyName, e)
                null
            }
            if (property != null) {
                var separator = property.indexOf('#')
                // The # must have text on both sides: "pkg.Holder#get" splits into pkg.Holder and
                // get, while "#get" (separator 0) and "pkg.Holder#" (separator at the last index)
                // are rejected and logged.
                if (separator > 0 && separator != property.length - 1) {
                    val className = property.substring(0, separator)
                    separator++
                    val methodName = property.substring(separator)
                    try {
                        // The method is looked up with no parameters and invoked with a null
                        // receiver, so it must be static; type.cast throws ClassCastException when
                        // the returned object has another type.
                        result = type.cast(Class.forName(className).getMethod(methodName).invoke(null))
                    } catch (e: ClassNotFoundException) {
                        // A missing getter class leaves the result null.
                    } catch (e: ClassCastException) {
                        log("cannot cast result of calling '%s#%s' to '%s': %s\n", className, methodName, type.name, e)
                    } catch (e: Exception) {
                        // Any other failure lands here, such as a missing method or an exception
                        // thrown by the getter.
                        log("cannot call expected no-argument static method '%s#%s': %s\n", className, methodName, e)
                    }
                } else {
                    log("invalid getter (expected <class>#<method>): %s\n", property)
                }
            }
            return result
        }

        @JvmStatic
        fun log(format: String, vararg args: Any?) {
            // Messages go to standard error, prefixed with the class's toString and formatted with
            // String.format.
            System.err.println(OutfitScreens::class.java.toString() + ": " + String.format(format, *args))
        }
    }
}
