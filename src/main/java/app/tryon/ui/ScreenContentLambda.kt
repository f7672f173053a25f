/*
 * Emits one of four Compose UI fragments from a single function object: category menu items, a
 * closet search and filter header, an add-to-closet sheet, or a profile preferences card. invoke
 * ignores its first argument, takes the Composer from the second and change flags from the third.
 * The constructors fix kind, target, items and state, and each branch casts these to the types it
 * needs, so a caller must pair every kind with matching objects. Each branch creates its click and
 * change handlers once, keeps them in the composer's remembered slots, and rebuilds them only when
 * the values they capture change.
 */
package app.tryon.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.actions.CategorySelectAction
import app.actions.ProfileTextChange
import app.actions.SheetOptionAction
import app.catalog.CatalogOptions
import components.BrutalButton
import components.BrutalChip
import components.BrutalTextField
import app.onboarding.ProfileChipsContent
import app.onboarding.ProfileViewModel
import app.onboarding.SelectOptionAction
import app.support.NodeSetter
import app.ui.theme.AppColors
import app.ui.CameraIconProvider
import app.ui.GalleryIconProvider
import app.ui.LaundryIconProvider
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.UserProfileEntity

/**
 * Composable content shared by several screens; [kind] selects which content is emitted:
 * 0 = category dropdown items, 1 = closet search and filter header,
 * 2 = add-to-closet bottom sheet, 3 = profile preferences card.
 */
class ScreenContentLambda : (Any?, Any?, Any?) -> Any {

    /**
     * Chooses the branch in invoke. 0, 1 and 2 have their own branches, and every other value,
     * including 3, falls through to the profile card.
     */
    val kind: Int
    /**
     * Cast differently by each branch: a (String) -> Unit callback for kind 0, a ClosetViewModel
     * for 1, a ManagedActivityResultLauncher for 2, and a ProfileViewModel otherwise.
     */
    val target: Any?
    val state: MutableState<*>
    /**
     * Also cast per branch: a ClothingItemEntity for kind 0, a State holding a
     * List<ClothingItemEntity> for 1, a () -> Unit camera callback for 2, and a State holding a
     * UserProfileEntity otherwise.
     */
    val items: Any?

    constructor(target: Any?, items: Any?, state: MutableState<*>, kind: Int) {
        // The general constructor does not check kind against the runtime types of target, items
        // and state. A mismatch appears only as a ClassCastException when invoke runs the chosen
        // branch.
        this.kind = kind
        this.target = target
        this.items = items
        this.state = state
    }

    constructor(state: MutableState<*>, profileViewModel: ProfileViewModel, items: MutableState<*>) {
        // Profile-card form. state must hold the first name as a String, and items must hold a
        // UserProfileEntity; both are read on every composition of the card.
        this.kind = 3
        this.target = profileViewModel
        this.state = state
        this.items = items
    }

    constructor(viewModel: ClosetViewModel, state: MutableState<*>, items: MutableState<*>) {
        // Closet-header form. state must hold a ClosetFilterState, and items must hold the list of
        // ClothingItemEntity whose statuses drive the wash button.
        this.kind = 1
        this.target = viewModel
        this.state = state
        this.items = items
    }

    /**
     * p1 is never read, p2 must be a Composer and p3 a Number carrying change flags. Every branch
     * returns Unit.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the flags masked with 0x11 equal 16 and
                // composer.skipping is true. Otherwise the whole fragment is emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits one DropdownMenuItem per entry of CatalogOptions.styles, in list
                    // order. An empty list emits no items.
                    for (category in CatalogOptions.styles) {
                        // The item text is wrapped by rememberComposableLambda under a fixed key.
                        // CategoryMenuText receives the current category and the
                        // ClothingItemEntity held in items.
                        val itemText = rememberComposableLambda(
                            1758841786,
                            CategoryMenuText(category, 0, items as ClothingItemEntity),
                            composer
                        )
                        // This replace group scopes the remembered click handler to one loop pass.
                        // The handler is rebuilt when the callback or the category changes, and on
                        // first composition, when the slot still holds Composer.Empty.
                        composer.startReplaceGroup(1867313627)
                        val onSelect = target as (String) -> Unit
                        val invalid = composer.changed(onSelect) or composer.changed(category)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            // CategorySelectAction captures the callback, the category, state and
                            // the selector 1. What it does on click is defined by that class.
                            onClick = CategorySelectAction(onSelect, category, state, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(itemText, onClick as () -> Unit, null, false, null, null, composer, 6)
                    }
                }
                Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer column holding the search field, the wash button and both chip rows
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    // Each layout container is built in the same order. First it captures the
                    // compound key hash and the current composition locals and materializes the
                    // modifier. Then it creates a node when inserting, or reuses the existing one,
                    // and writes the measure policy, locals, key hash and modifier. The rows below
                    // repeat this sequence.
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = materializeModifier(Modifier, composer)
                    val columnFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeUiNode.SetMeasurePolicy, columnPolicy, composer)
                    Updater.set(ComposeUiNode.SetResolvedCompositionLocals, columnLocals, composer)
                    val setColumnKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash. A recomposition with the same hash skips the
                    // write.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeSetter.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setColumnKeyHash)
                    }
                    Updater.set(ComposeUiNode.SetModifier, columnModifier, composer)
                    // The query is read from state on every composition. Replacing the
                    // ClosetFilterState value therefore updates the text shown in the field.
                    val searchQuery = (state.value as ClosetFilterState).searchQuery
                    composer.startReplaceGroup(-331775305)
                    val viewModel = target as ClosetViewModel
                    val searchChanged = composer.changedInstance(viewModel)
                    var onSearch = composer.rememberedValue()
                    if (searchChanged || onSearch === Composer.Empty) {
                        // A bound reference to updateSearch is remembered per view model.
                        // changedInstance compares by identity, so only a different
                        // ClosetViewModel instance produces a new reference.
                        val searchReference = viewModel::updateSearch
                        composer.updateRememberedValue(searchReference)
                        onSearch = searchReference
                    }
                    composer.endReplaceGroup()
                    BrutalTextField(
                        searchQuery, onSearch as (String) -> Unit, "Search shirt, olive, cargo, sneakers...", null, null,
                        false, 0, null, null, composer, 384, 1016
                    )
                    // items must hold a List<ClothingItemEntity>. An empty list gives a count of
                    // zero, so no wash button is emitted.
                    val clothingItems = (items as State<*>).value as List<ClothingItemEntity>
                    // Only the exact string IN_LAUNDRY counts. For example, statuses CLEAN,
                    // IN_LAUNDRY, IN_LAUNDRY give 2, and the label reads "Wash All Laundry (2 →
                    // Clean)".
                    val laundryCount = clothingItems.count { it.availabilityStatus == "IN_LAUNDRY" }
                    // This group is opened and closed whether or not the button appears. The slots
                    // that follow therefore keep the same position when the count moves between
                    // zero and positive.
                    composer.startReplaceGroup(-331766478)
                    if (laundryCount > 0) {
                        val washLabel = "Wash All Laundry ($laundryCount \u2192 Clean)"
                        val laundryIcon = LaundryIconProvider.get()
                        val washColor = AppColors.primaryAccent
                        val fullWidth = Modifier.fillMaxWidth()
                        composer.startReplaceGroup(-331752615)
                        val washChanged = composer.changedInstance(viewModel)
                        var onWash = composer.rememberedValue()
                        if (washChanged || onWash === Composer.Empty) {
                            // The washAllLaundry reference is remembered under the same identity
                            // check as the search handler. It is recreated only for a different
                            // view model.
                            onWash = viewModel::washAllLaundry
                            composer.updateRememberedValue(onWash)
                        }
                        composer.endReplaceGroup()
                        BrutalButton(
                            washLabel, onWash as () -> Unit, fullWidth, washColor, 0L, laundryIcon, false, true, 0.0f,
                            composer, 12583296, 336
                        )
                    }
                    composer.endReplaceGroup()

                    // Horizontally scrolling row of category chips
                    val categoryRowModifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState(composer), false)
                    // The 6 dp gap is shared by the category row and the status row.
                    val chipSpacing = 6f
                    // The category row places its children top-aligned with 6 dp between them. Its
                    // modifier fills the width and scrolls horizontally, so chips beyond the
                    // screen edge stay reachable.
                    val categoryRowPolicy = rowMeasurePolicy(Arrangement.spacedBy(chipSpacing.dp), Alignment.Top, composer, 6)
                    val categoryKeyHash = composer.compoundKeyHash
                    val categoryLocals = composer.currentCompositionLocalMap
                    val categoryModifier = materializeModifier(categoryRowModifier, composer)
                    val categoryFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(categoryFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeUiNode.SetMeasurePolicy, categoryRowPolicy, composer)
                    Updater.set(ComposeUiNode.SetResolvedCompositionLocals, categoryLocals, composer)
                    val setCategoryKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != categoryKeyHash) {
                        NodeSetter.setCompositeKeyHash(categoryKeyHash, composer, categoryKeyHash, setCategoryKeyHash)
                    }
                    Updater.set(ComposeUiNode.SetModifier, categoryModifier, composer)
                    // ALL is placed before the styles, so this row always has at least one chip,
                    // even when CatalogOptions.styles is empty.
                    composer.startReplaceGroup(1830751799)
                    for (category in listOf("ALL") + CatalogOptions.styles) {
                        // Selection is plain string equality with selectedCategory. Exactly one
                        // chip is marked when the filter holds ALL or a listed style, and none
                        // when it holds anything else.
                        val selected = (state.value as ClosetFilterState).selectedCategory == category
                        val chipColor = AppColors.secondaryAccent
                        composer.startReplaceGroup(-1515839713)
                        // Each chip's handler is keyed by view model identity and by category.
                        // FilterChipAction receives selector 0 here and 1 in the status row; that
                        // class decides what each selector updates.
                        val chipChanged = composer.changedInstance(viewModel) or composer.changed(category)
                        var onChipClick = composer.rememberedValue()
                        if (chipChanged || onChipClick === Composer.Empty) {
                            onChipClick = FilterChipAction(viewModel, category, 0)
                            composer.updateRememberedValue(onChipClick)
                        }
                        composer.endReplaceGroup()
                        BrutalChip(category, selected, onChipClick as () -> Unit, chipColor, 0L, null, composer, 0, 112)
                    }
                    composer.endReplaceGroup()
                    // Closes the category row node. The outer column opened earlier is still open.
                    composer.endNode()

                    // Horizontally scrolling row of availability status chips
                    val statusRowModifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState(composer), false)
                    // The status row repeats the category row's node setup with its own remembered
                    // scroll state, so the two rows scroll independently.
                    val statusRowPolicy = rowMeasurePolicy(Arrangement.spacedBy(chipSpacing.dp), Alignment.Top, composer, 6)
                    val statusKeyHash = composer.compoundKeyHash
                    val statusLocals = composer.currentCompositionLocalMap
                    val statusModifier = materializeModifier(statusRowModifier, composer)
                    val statusFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(statusFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeUiNode.SetMeasurePolicy, statusRowPolicy, composer)
                    Updater.set(ComposeUiNode.SetResolvedCompositionLocals, statusLocals, composer)
                    val setStatusKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != statusKeyHash) {
                        NodeSetter.setCompositeKeyHash(statusKeyHash, composer, statusKeyHash, setStatusKeyHash)
                    }
                    Updater.set(ComposeUiNode.SetModifier, statusModifier, composer)
                    composer.startReplaceGroup(1830779555)
                    for (status in listOf("ALL", "CLEAN", "IN_LAUNDRY")) {
                        // Only the label replaces underscores with spaces, so IN_LAUNDRY shows as
                        // "IN LAUNDRY". Selection and the handler still use the raw value.
                        val statusLabel = status.replace('_', ' ')
                        val selected = (state.value as ClosetFilterState).selectedStatus == status
                        // IN_LAUNDRY gets the laundry accent, and ALL and CLEAN share the primary
                        // accent.
                        val chipColor = if (status == "IN_LAUNDRY") AppColors.laundryAccent else AppColors.primaryAccent
                        composer.startReplaceGroup(-1515809632)
                        val chipChanged = composer.changedInstance(viewModel) or composer.changed(status)
                        var onChipClick = composer.rememberedValue()
                        if (chipChanged || onChipClick === Composer.Empty) {
                            onChipClick = FilterChipAction(viewModel, status, 1)
                            composer.updateRememberedValue(onChipClick)
                        }
                        composer.endReplaceGroup()
                        BrutalChip(statusLabel, selected, onChipClick as () -> Unit, chipColor, 0L, null, composer, 0, 112)
                    }
                    composer.endReplaceGroup()
                    // The first endNode closes the status row and the second closes the outer
                    // column. Each startReusableNode in this branch is matched by exactly one
                    // endNode, in reverse order.
                    composer.endNode()
                    composer.endNode()
                }
                Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The full-width modifier is used both for the sheet column and for each
                    // button inside it.
                    val fullWidth = Modifier.fillMaxWidth()
                    // The 12 value is used three times: as the vertical padding of the sheet, as
                    // the gap between its children, and as the height of the trailing spacer.
                    val spacing = 12f
                    val sheetModifier = fullWidth.padding(horizontal = 20.dp, vertical = spacing.dp)
                    // Sheet column
                    val sheetPolicy = columnMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start, composer, 6)
                    val sheetKeyHash = composer.compoundKeyHash
                    val sheetLocals = composer.currentCompositionLocalMap
                    val sheetNodeModifier = materializeModifier(sheetModifier, composer)
                    val sheetFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(sheetFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeUiNode.SetMeasurePolicy, sheetPolicy, composer)
                    Updater.set(ComposeUiNode.SetResolvedCompositionLocals, sheetLocals, composer)
                    val setSheetKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != sheetKeyHash) {
                        NodeSetter.setCompositeKeyHash(sheetKeyHash, composer, sheetKeyHash, setSheetKeyHash)
                    }
                    Updater.set(ComposeUiNode.SetModifier, sheetNodeModifier, composer)
                    // The typography is read through composer.consume, so the heading and body
                    // styles follow the theme in scope where the sheet is composed.
                    val typography = LocalTypography
                    Text(
                        "ADD TO CLOSET VAULT", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        composer.consume(typography).headlineSmall, composer, 6, 0, 65534
                    )
                    val bodyStyle = composer.consume(typography).bodyMedium
                    Text(
                        "Auto background removal & offline clothes recognition run on your phone.", null,
                        AppColors.mutedText, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 65530
                    )
                    val galleryIcon = GalleryIconProvider.get()
                    val galleryColor = AppColors.primaryAccent
                    composer.startReplaceGroup(1315579283)
                    // target must be a ManagedActivityResultLauncher here. The gallery handler
                    // captures it with state and selector 3, and is rebuilt only for a different
                    // launcher instance.
                    val galleryLauncher = target as ManagedActivityResultLauncher<*, *>
                    val galleryChanged = composer.changedInstance(galleryLauncher)
                    var onGallery = composer.rememberedValue()
                    if (galleryChanged || onGallery === Composer.Empty) {
                        onGallery = SheetOptionAction(galleryLauncher, 3, state)
                        composer.updateRememberedValue(onGallery)
                    }
                    composer.endReplaceGroup()
                    BrutalButton(
                        "Bulk Gallery Import (Up to 20)", onGallery as () -> Unit, fullWidth, galleryColor, 0L,
                        galleryIcon, false, false, 0.0f, composer, 390, 464
                    )
                    val cameraIcon = CameraIconProvider.get()
                    val cameraColor = AppColors.secondaryAccent
                    composer.startReplaceGroup(1315596239)
                    // items must be a () -> Unit here. The camera handler is rebuilt when that
                    // callback changes by equals, whereas the launcher above is compared by
                    // identity.
                    val onCameraRequest = items as () -> Unit
                    val cameraChanged = composer.changed(onCameraRequest)
                    var onCamera = composer.rememberedValue()
                    if (cameraChanged || onCamera === Composer.Empty) {
                        // SheetOptionAction receives selector 4 for the camera, so one class
                        // serves both buttons, told apart by 3 and 4.
                        onCamera = SheetOptionAction(onCameraRequest, 4, state)
                        composer.updateRememberedValue(onCamera)
                    }
                    composer.endReplaceGroup()
                    BrutalButton(
                        "Live Camera Capture", onCamera as () -> Unit, fullWidth, cameraColor, 0L, cameraIcon,
                        false, false, 0.0f, composer, 390, 464
                    )
                    Spacer(Modifier.height(spacing.dp), composer)
                    // Closes the sheet column after the trailing spacer, which adds 12 dp of room
                    // below the last button.
                    composer.endNode()
                }
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This branch tests the skip condition the other way round. The body runs unless
                // the flags masked with 0x11 equal 16 and the composer is skipping.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // state must hold a String, shown as the first name. The field is driven
                    // entirely by this value.
                    val firstName = state.value as String
                    composer.startReplaceGroup(-930867152)
                    // The name handler is rebuilt when the state object or the view model instance
                    // changes, so it always writes through the current pair.
                    val stateChanged = composer.changed(state)
                    val profileViewModel = target as ProfileViewModel
                    val nameChanged = stateChanged or composer.changedInstance(profileViewModel)
                    var onNameChange = composer.rememberedValue()
                    if (nameChanged || onNameChange === Composer.Empty) {
                        // ProfileTextChange captures the view model, selector 1 and state. The
                        // handling of typed text is defined by that class.
                        onNameChange = ProfileTextChange(profileViewModel, 1, state)
                        composer.updateRememberedValue(onNameChange)
                    }
                    composer.endReplaceGroup()
                    BrutalTextField(
                        firstName, onNameChange as (String) -> Unit, "e.g., Arjun", null, "Your First Name (Optional)",
                        false, 0, null, null, composer, 24960, 1000
                    )
                    // 14 dp separates the sections, and 8 dp separates each heading from its
                    // chips.
                    val sectionGap = 14f
                    Spacer(Modifier.height(sectionGap.dp), composer)
                    Text(
                        "STYLE PREFERENCE", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        composer.consume(LocalTypography).titleMedium, composer, 6, 0, 65534
                    )
                    val chipGap = 8f
                    Spacer(Modifier.height(chipGap.dp), composer)

                    // Row of style gender chips, each taking an equal weight
                    val genderRowPolicy = rowMeasurePolicy(Arrangement.spacedBy(chipGap.dp), Alignment.Top, composer, 6)
                    // The gender row uses the plain Modifier and no scroll, so its three chips
                    // must fit the width the card gives it.
                    val genderKeyHash = composer.compoundKeyHash
                    val genderLocals = composer.currentCompositionLocalMap
                    val genderModifier = materializeModifier(Modifier, composer)
                    val genderFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(genderFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeUiNode.SetMeasurePolicy, genderRowPolicy, composer)
                    Updater.set(ComposeUiNode.SetResolvedCompositionLocals, genderLocals, composer)
                    val setGenderKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != genderKeyHash) {
                        NodeSetter.setCompositeKeyHash(genderKeyHash, composer, genderKeyHash, setGenderKeyHash)
                    }
                    Updater.set(ComposeUiNode.SetModifier, genderModifier, composer)
                    composer.startReplaceGroup(1708163477)
                    // items must hold a UserProfileEntity. It is read once per chip and also
                    // handed to both chip groups further down.
                    val profile = items as State<*>
                    for (gender in listOf("Men", "Women", "Unisex")) {
                        // The profile's styleGender is compared with the literal. A value outside
                        // Men, Women and Unisex leaves all three chips unselected.
                        val selected = (profile.value as UserProfileEntity).styleGender == gender
                        val chipColor = AppColors.secondaryAccent
                        require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                        // Every chip gets weight 1 with fill enabled. The three therefore share
                        // the width left after the two 8 dp gaps equally.
                        val weightElement = LayoutWeightElement(1.0f, true)
                        composer.startReplaceGroup(-2086308733)
                        val genderChanged = composer.changedInstance(profileViewModel) or composer.changed(gender)
                        var onGender = composer.rememberedValue()
                        if (genderChanged || onGender === Composer.Empty) {
                            // SelectOptionAction captures the view model, the gender and selector
                            // 0. Each handler is keyed by view model identity and by the gender
                            // string.
                            onGender = SelectOptionAction(profileViewModel, gender, 0)
                            composer.updateRememberedValue(onGender)
                        }
                        composer.endReplaceGroup()
                        BrutalChip(gender, selected, onGender as () -> Unit, chipColor, 0L, weightElement, composer, 3072, 48)
                    }
                    composer.endReplaceGroup()
                    // Closes the gender row. Every later element is emitted by the caller's
                    // container, not by this row.
                    composer.endNode()
                    Spacer(Modifier.height(sectionGap.dp), composer)
                    val typography = LocalTypography
                    Text(
                        "AGE GROUP", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        composer.consume(typography).titleMedium, composer, 6, 0, 65534
                    )
                    Spacer(Modifier.height(6.dp), composer)
                    // The age group chips wrap onto new lines, with 8 dp gaps both across and
                    // down. ProfileChipsContent with selector 0 supplies them from the same view
                    // model and profile.
                    FlowRow(
                        null, Arrangement.spacedBy(chipGap.dp), Arrangement.spacedBy(chipGap.dp), null, 0, 0,
                        rememberComposableLambda(-1229928516, ProfileChipsContent(profileViewModel, profile, 0), composer),
                        composer, 1573296
                    )
                    Spacer(Modifier.height(sectionGap.dp), composer)
                    Text(
                        "DAILY STYLE VIBES", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        composer.consume(typography).titleMedium, composer, 6, 0, 65534
                    )
                    Spacer(Modifier.height(chipGap.dp), composer)
                    // The daily vibes chips use the same wrapping layout and gaps. Selector 1
                    // tells ProfileChipsContent to emit this second group.
                    FlowRow(
                        null, Arrangement.spacedBy(chipGap.dp), Arrangement.spacedBy(chipGap.dp), null, 0, 0,
                        rememberComposableLambda(1829229683, ProfileChipsContent(profileViewModel, profile, 1), composer),
                        composer, 1573296
                    )
                    Unit
                } else {
                    // Nothing is emitted when skipping. The composer jumps past this group and
                    // leaves the card as previously composed.
                    composer.skipToGroupEnd()
                    Unit
                }
            }
        }
    }
}
