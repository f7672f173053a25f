/*
 * Draws one of five card layouts into the scope passed in, chosen by index: a wear log entry, a
 * swap sheet of alternative clothing items, profile photo pickers with thumbnails, an export share
 * card and a generic info card. The four untyped constructor slots are cast differently for each
 * layout, so every caller must pass exactly the types its index expects. All work happens in
 * invoke. It may first skip drawing entirely; otherwise it builds nested rows, columns and boxes.
 * Its click lambdas are read back from composer.rememberedValue() and rebuilt only when their inputs change.
 */
@file:OptIn(InternalComposeApi::class)

package app.calendar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalLaundryService
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import components.ActionButton
import components.OutfitCollage
import android.content.Context
import app.calendar.ComposeNodes.layoutWeight as LayoutWeightElement
import app.export.ExportState
import app.stylist.StylistViewModel as OutfitViewModel
import app.stylist.SwapTarget as SwapRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.settings.ProfileViewModel
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import components.TagLabel
import app.ui.theme.AppColors as BrutalColors
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WearLogEntity
import java.io.File
import androidx.compose.runtime.MutableIntState as a0_2
import androidx.compose.runtime.MutableState as V_2

/**
 * Holds four untyped arguments and a layout selector, and is itself a three-argument function so
 * it can be handed on wherever one is expected. The meaning of each slot depends only on index.
 * For 0: log, outfit or null, worn items, calendar view model. For 1: swap request, alternatives,
 * outfit view model, a MutableState. For 2: a MutableState draft, a picker launcher, a camera lambda, the profile view model.
 * For 3: a Context, a MutableState export state, a MutableIntState, another MutableState. Otherwise: title, body, button text,
 * click lambda.
 */
class WearLogSectionContent(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val index: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts its parameters to a scope, the composer and a change mask, then draws the layout
     * picked by index. A slot of the wrong class throws ClassCastException at its cast. For the
     * generic casts (the worn list, the alternatives, the lambdas), element types are not checked
     * there and only fail where an element is used. Always returns Unit, including on the early
     * skip.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Marker for an unfilled lambda slot: each cached click lambda below is rebuilt when
        // composer.rememberedValue() returns this exact object, compared by identity, even if none of its inputs
        // changed.
        val empty = Composer.Empty
        // Starting point for every spacer, size and badge chain that does not start from
        // fillWidth.
        val emptyModifier = Modifier
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        // Change mask for the skip test below. Example: changed = 16 gives 16 and 0x11 = 16, so
        // drawing may be skipped. Changed = 17 gives 17, which never equals 16.
        val changed = (p3 as Number).toInt()

        // Nothing changed since the last composition: skip the content.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }

        // Each branch reads primary..quaternary with its own types. Any index outside 0 to 3,
        // including negative ones, falls through to the info card.
        when (index) {
            0 -> {
                // Wear log card: header row with an icon button, optional try-on photo, worn items.
                val fillWidth = Modifier.fillMaxWidth()
                // Header row: a text column weighted to take the leftover width, then the icon
                // button after it.
                val rowMeasure = ComposeNodes.rowMeasurePolicy(Arrangement.SpaceEvenly, Alignment.CenterVertically, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(fillWidth)
                val nodeFactory = ComposeNodes.Constructor
                // Every composer.startReusableNode() in this file has a matching later composer.endNode(), and every
                // composer.startReplaceGroup(key) a matching composer.endReplaceGroup(). Here the row's startReusableNode() is matched by
                // the endNode() after the icon button, and the column's by the one after the
                // caption. Adding, moving or dropping any of these calls shifts everything drawn
                // after it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeNodes.SetMeasurePolicy
                ComposeNodes.set(composer, rowMeasure, setMeasurePolicy)
                val setLocals = ComposeNodes.SetResolvedCompositionLocals
                ComposeNodes.set(composer, rowLocals, setLocals)
                val setHash = ComposeNodes.SetCompositeKeyHash
                // The key hash is written only when composer.inserting is set or when the value read from composer.rememberedValue()
                // differs from rowHash; the same test repeats for every layout below.
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                }
                val setModifier = ComposeNodes.SetModifier
                ComposeNodes.set(composer, rowModifier, setModifier)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true lets the text column take whatever width the icon button
                // leaves in the row.
                val weight = LayoutWeightElement(1.0f, true)
                val columnMeasure = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(weight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, columnMeasure, setMeasurePolicy)
                ComposeNodes.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                }
                ComposeNodes.set(composer, columnModifier, setModifier)

                val log = primary as WearLogEntity
                // The outfit may be null; it is used only as the second source for the try-on
                // image.
                val outfit2 = secondary as OutfitEntity?
                val worn = tertiary as ArrayList<ClothingItemEntity>
                val onMarkWorn = quaternary as CalendarViewModel

                // Notes win over occasion for the title. Notes "rainy brunch" gives "RAINY
                // BRUNCH"; null notes with occasion "work" gives "WORK". An empty notes string is
                // not null, so it is still used and the title comes out empty.
                val headerText = (log.notes ?: log.occasion).uppercase()
                composer.call { Text(headerText, style = MaterialTheme.typography.titleMedium) }
                // Occasion and weatherSummary are passed together with " • " as separator. When
                // notes is null, the occasion therefore shows in both the title and this caption.
                var string = arrayOf(log.occasion, log.weatherSummary).filterNotNull().joinToString(
                    " • "
                )
                val captionStyle = composer.call { MaterialTheme.typography }.bodyMedium
                composer.call { Text(string, color = BrutalColors.MutedText, style = captionStyle) }
                // Matches the startReusableNode() of the text column, so the icon button that follows sits beside
                // the column in the row rather than inside it.
                composer.endNode()

                composer.startReplaceGroup(-633204721)
                // The header lambda is rebuilt only when onMarkWorn or log differs from the
                // previous call, or the slot holds empty. Otherwise the lambda read from
                // composer.rememberedValue() is reused.
                val changedAction = composer.changedInstance(onMarkWorn) or composer.changedInstance(log)
                var action = composer.rememberedValue()
                if (changedAction || action === empty) {
                    // Passes tag 0 (delete) and the log; the laundry button below passes tag 1 and
                    // the worn list with the same view model.
                    action = SwitchActionLambda(onMarkWorn, 0, log)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceGroup()
                composer.call { IconButton(action as () -> Unit, content = ComposableSingletons.deleteLogButton as @Composable () -> Unit) }
                // Matches the startReusableNode() of the header row. The spacer, photo and worn items that follow
                // are drawn outside that row.
                composer.endNode()

                val spacing = 8f
                composer.call { Spacer(emptyModifier.height(spacing.dp)) }

                // The log's own try-on image wins over the outfit's; only existing files are shown.
                var displayPath = log.tryOnImagePath ?: outfit2?.tryOnImagePath
                // The fallback happens only on a null path, not on a missing file. If
                // log.tryOnImagePath is set but its file is gone, displayPath becomes null and the
                // outfit's image is not tried, even if that file exists.
                if (displayPath == null || !File(displayPath).exists()) {
                    displayPath = null
                }
                composer.startReplaceGroup(-567854353)
                if (displayPath != null) {
                    val corner = 6f
                    // Full width, 220 high, 6 corners and a 2 border. The spacer after the image
                    // is drawn only with it, so without a photo the worn items follow the first 8
                    // spacer directly.
                    composer.call { AsyncImage(
                        File(displayPath),
                        "Logged Try-On",
                        fillWidth.height(220f.dp).clip(RoundedCornerShape(corner.dp)).border(
                            2f.dp,
                            BrutalColors.Border,
                            RoundedCornerShape(corner.dp)
                        ),
                        contentScale = ContentScale.Crop
                    ) }
                    composer.call { Spacer(emptyModifier.height(spacing.dp)) }
                }
                composer.endReplaceGroup()

                // With no worn items, neither the item row nor the laundry button is drawn; the
                // card then shows only the header and possibly the photo.
                if (worn.isEmpty() == false) {
                    composer.call { OutfitCollage(worn) { } }
                    composer.call { Spacer(emptyModifier.height(spacing.dp)) }

                    val iconVector = Icons.Filled.LocalLaundryService
                    val laundryColor = BrutalColors.Highlight
                    composer.startReplaceGroup(-567815448)
                    // Rebuilt when the view model or the worn list changes. The same list object
                    // handed in again with new contents does not count as a change here unless
                    // changedInstance reports it.
                    val changedLaundry = composer.changedInstance(onMarkWorn) or composer.changedInstance(worn)
                    var markWorn = composer.rememberedValue()
                    if (changedLaundry || markWorn === empty) {
                        markWorn = SwitchActionLambda(onMarkWorn, 1, worn)
                        composer.updateRememberedValue(markWorn)
                    }
                    composer.endReplaceGroup()
                    composer.call { ActionButton(
                        "Mark Worn Items Laundry",
                        markWorn as () -> Unit,
                        color = laundryColor,
                        icon = iconVector,
                        fullWidth = true
                    ) }
                }
            }
            1 -> {
                // Swap sheet: the clean alternatives for the item being swapped.
                val fillWidth = Modifier.fillMaxWidth()
                val gap = 10f
                // The sheet starts from fillWidth padded 20 across and gap down, then scrolls
                // vertically.
                val sheetModifier = fillWidth.padding(horizontal = 20f.dp, vertical = gap.dp).verticalScroll(composer.call { rememberScrollState() }, true)
                val spacing = 8f
                val start = Alignment.Start
                val columnMeasure = ComposeNodes.columnMeasurePolicy(Arrangement.spacedBy(spacing.dp), start, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(sheetModifier)
                val nodeFactory = ComposeNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, columnMeasure, ComposeNodes.SetMeasurePolicy)
                ComposeNodes.set(composer, columnLocals, ComposeNodes.SetResolvedCompositionLocals)
                val setHash = ComposeNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                }
                ComposeNodes.set(composer, columnModifier, ComposeNodes.SetModifier)

                val swapState = primary as SwapRequest
                val catLabel = swapState.oldItem.category
                // Only the name is uppercased and the category is kept as stored: category "Top"
                // with name "blue tee" gives "SWAP Top: BLUE TEE".
                composer.call { Text("SWAP $catLabel: ${swapState.oldItem.name.uppercase()}", style = MaterialTheme.typography.headlineSmall) }

                val alternatives = secondary as List<*>
                // An empty list shows only a hint naming the category in lowercase ("top" for
                // "Top") and no rows. The 14 bottom spacer is drawn in both cases.
                if (alternatives.isEmpty()) {
                    composer.startReplaceGroup(1825756429)
                    val captionStyle = composer.call { MaterialTheme.typography }.bodyMedium
                    composer.call { Text("No other clean ${swapState.oldItem.category.lowercase()} pieces available to swap — add another one in Closet first.", color = BrutalColors.MutedText, style = captionStyle) }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1826147401)
                    val iterator = alternatives.iterator()
                    while (iterator.hasNext()) {
                        // Image lookup example: if the cutout file was deleted but the original
                        // exists, the original is shown. If neither exists, imagePath is null and
                        // the row starts directly with the text column, with no 48 thumbnail and
                        // no gap spacer.
                        val iswap = iterator.next() as ClothingItemEntity
                        // First of cutout / original image that exists on disk.
                        val imagePath = listOf(iswap.cutoutImagePath, iswap.originalImagePath)
                            .firstOrNull { File(it as String).exists() } as String?

                        val fillRow = Modifier.fillMaxWidth()
                        val corner = 6f
                        // Filled with Primary behind a 6-corner shape, then bordered at 2 with the
                        // same shape; each alternative row gets its own copy of this chain.
                        val background = fillRow.clip(RoundedCornerShape(corner.dp)).background(BrutalColors.Primary, RoundedCornerShape(corner.dp))
                        val bordered = background.border(2f.dp, BrutalColors.Border, RoundedCornerShape(corner.dp))
                        composer.startReplaceGroup(1405329709)
                        val viewModel = tertiary as OutfitViewModel
                        // Rebuilt per item when the view model, the swap request or that item
                        // changes. quaternary is captured by the lambda but is not part of the check, so
                        // a different quaternary on its own keeps the old lambda.
                        val changedSelect = composer.changedInstance(viewModel) or composer.changedInstance(swapState) or composer.changedInstance(iswap)
                        var select = composer.rememberedValue()
                        if (changedSelect || select === empty) {
                            val sheetState = quaternary as V_2<Any?>
                            select = {
                                viewModel.swapItemInOutfit(swapState.outfitId, swapState.oldItem.id, iswap.id)
                                sheetState.value = null
                            }
                            composer.updateRememberedValue(select)
                        }
                        composer.endReplaceGroup()
                        // select is attached to the bordered background before the 8 padding is
                        // added, so the click area covers the whole framed row including its
                        // padding.
                        val rowModifier = bordered.clickable(onClick = select as () -> Unit).padding(
                            spacing.dp
                        )
                        val rowMeasure = ComposeNodes.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val rowFactory = ComposeNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeNodes.SetMeasurePolicy
                        ComposeNodes.set(composer, rowMeasure, setMeasurePolicy)
                        val setLocals = ComposeNodes.SetResolvedCompositionLocals
                        ComposeNodes.set(composer, rowLocals, setLocals)
                        val setRowHash = ComposeNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            composer.updateRememberedValue(rowHash); composer.apply(rowHash, setRowHash)
                        }
                        val setModifier = ComposeNodes.SetModifier
                        ComposeNodes.set(composer, rowMaterialized, setModifier)

                        composer.startReplaceGroup(1563187034)
                        if (imagePath != null) {
                            composer.call { AsyncImage(File(imagePath), iswap.name, emptyModifier.size(48f.dp), contentScale = ContentScale.Fit) }
                            composer.call { Spacer(Modifier.width(gap.dp)) }
                        }
                        composer.endReplaceGroup()

                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        val weight = LayoutWeightElement(1.0f, true)
                        val textMeasure = ComposeNodes.columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                        val textHash = composer.compoundKeyHash
                        val textLocals = composer.currentCompositionLocalMap
                        val textModifier = composer.materialize(weight)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeNodes.set(composer, textMeasure, setMeasurePolicy)
                        ComposeNodes.set(composer, textLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != textHash) {
                            composer.updateRememberedValue(textHash); composer.apply(textHash, setRowHash)
                        }
                        ComposeNodes.set(composer, textModifier, setModifier)
                        composer.call { Text(iswap.name, style = MaterialTheme.typography.titleSmall) }
                        // Underscores in formality become spaces: color "Navy", fit "Slim" and
                        // formality "SMART_CASUAL" give "Navy • Slim • SMART CASUAL".
                        val colorText = "${iswap.primaryColor} • ${iswap.fit} • ${iswap.formality.replace('_', ' ')}"
                        val captionStyle = composer.call { MaterialTheme.typography }.bodyMedium
                        composer.call { Text(colorText, color = BrutalColors.MutedText, style = captionStyle) }
                        // Matches the startReusableNode() of the weighted text column, which places the SELECT tag
                        // after it at the row's end.
                        composer.endNode()
                        composer.call { TagLabel("SELECT", BrutalColors.Accent) }
                        // Matches this item's row startReusableNode(), so the next alternative starts a new row.
                        composer.endNode()
                    }
                    // Matches composer.startReplaceGroup(1826147401) taken before the loop, after every row is
                    // matched.
                    composer.endReplaceGroup()
                }
                composer.call { Spacer(emptyModifier.height(14f.dp)) }
                composer.endNode()
            }
            2 -> {
                // Profile photos: gallery and camera buttons, then thumbnails with a remove badge.
                val draft = primary as V_2<Any?>
                composer.call { Text("ADD UP TO 3 PHOTOS (${(draft.value as UserProfileEntity).fullBodyImagePaths.size}/3)", style = MaterialTheme.typography.titleMedium) }
                val corner = 6f
                composer.call { Spacer(emptyModifier.height(corner.dp)) }
                val captionStyle = composer.call { MaterialTheme.typography }.bodyMedium
                composer.call { Text("Pick or snap 1 natural-light selfie + 1 front full-body photo + 1 extra pose. We evaluate your skin undertone, contrast, and best colors offline.", color = BrutalColors.MutedText, style = captionStyle) }
                val sectionGap = 12f
                composer.call { Spacer(emptyModifier.height(sectionGap.dp)) }

                val buttonGap = 10f
                val top = Alignment.Top
                // Row of the two picker buttons, passing Arrangement.spacedBy(10.dp) with alignment Alignment.Top; the
                // thumbnail row below is built the same way.
                val rowMeasure = ComposeNodes.rowMeasurePolicy(Arrangement.spacedBy(buttonGap.dp), top, composer, 6)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(emptyModifier)
                val nodeFactory = ComposeNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeNodes.SetMeasurePolicy
                ComposeNodes.set(composer, rowMeasure, setMeasurePolicy)
                val setLocals = ComposeNodes.SetResolvedCompositionLocals
                ComposeNodes.set(composer, rowLocals, setLocals)
                val setHash = ComposeNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                }
                val setModifier = ComposeNodes.SetModifier
                ComposeNodes.set(composer, rowModifier, setModifier)

                val galleryIcon = Icons.Filled.PhotoLibrary
                val galleryColor = BrutalColors.Secondary
                val galleryModifier = LayoutWeightElement(1.0f, true)
                composer.startReplaceGroup(1708285685)
                val selectedGallery = secondary as ManagedActivityResultLauncher<Any?, *>
                // The gallery lambda launches the photo picker for images, and is rebuilt only
                // when selectedGallery changes.
                val changedGallery = composer.changedInstance(selectedGallery)
                var openGallery = composer.rememberedValue()
                if (changedGallery || openGallery === empty) {
                    openGallery = { selectedGallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                    composer.updateRememberedValue(openGallery)
                }
                composer.endReplaceGroup()
                composer.call { ActionButton(
                    "Gallery (1–3)",
                    openGallery as () -> Unit,
                    galleryModifier,
                    galleryColor,
                    icon = galleryIcon
                ) }

                val cameraIcon = Icons.Filled.PhotoCamera
                val cameraColor = BrutalColors.Tertiary
                val cameraModifier = LayoutWeightElement(1.0f, true)
                // The camera lambda is passed straight through with no cache slot, so whatever
                // lambda the caller supplies on this draw is the one attached.
                val launchCamera = tertiary as () -> Unit
                composer.call { ActionButton(
                    "Camera (1–3)",
                    launchCamera,
                    cameraModifier,
                    cameraColor,
                    icon = cameraIcon
                ) }
                composer.endNode()

                // Thumbnails and the spacer before them appear only when at least one path is
                // saved. With none, the section ends after the button row.
                if ((draft.value as UserProfileEntity).fullBodyImagePaths.isEmpty() == false) {
                    composer.call { Spacer(emptyModifier.height(sectionGap.dp)) }
                    val photosMeasure = ComposeNodes.rowMeasurePolicy(Arrangement.spacedBy(buttonGap.dp), top, composer, 6)
                    val photosHash = composer.compoundKeyHash
                    val photosLocals = composer.currentCompositionLocalMap
                    val photosModifier = composer.materialize(emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, photosMeasure, setMeasurePolicy)
                    ComposeNodes.set(composer, photosLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != photosHash) {
                        composer.updateRememberedValue(photosHash); composer.apply(photosHash, setHash)
                    }
                    ComposeNodes.set(composer, photosModifier, setModifier)

                    composer.startReplaceGroup(1708320534)
                    // One 140-size framed box per saved path, in list order. Each box holds the
                    // photo and a second box for the badge.
                    for (photoPath in (draft.value as UserProfileEntity).fullBodyImagePaths) {
                        val tile = LayoutWeightElement(1.0f, true).height(140f.dp).clip(RoundedCornerShape(corner.dp))
                        val border = BrutalColors.Border
                        val framed = tile.border(2.5f.dp, border, RoundedCornerShape(corner.dp))
                        // The photo box and the badge box use different alignments (R here, V for
                        // the badge), and the badge itself is placed with Alignment.TopEnd through
                        // boxScope.
                        val boxMeasure = ComposeNodes.boxMeasurePolicy(Alignment.TopStart, false)
                        val boxHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxModifier = composer.materialize(framed)
                        val boxFactory = ComposeNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        val setBoxMeasure = ComposeNodes.SetMeasurePolicy
                        ComposeNodes.set(composer, boxMeasure, setBoxMeasure)
                        val setBoxLocals = ComposeNodes.SetResolvedCompositionLocals
                        ComposeNodes.set(composer, boxLocals, setBoxLocals)
                        val setBoxHash = ComposeNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            composer.updateRememberedValue(boxHash); composer.apply(boxHash, setBoxHash)
                        }
                        val setBoxModifier = ComposeNodes.SetModifier
                        ComposeNodes.set(composer, boxModifier, setBoxModifier)

                        val boxScope = ComposeNodes.boxScope()
                        composer.call { AsyncImage(File(photoPath), "User photo", Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }

                        // Small remove badge in the corner of the thumbnail.
                        val badgeCorner = 4f
                        val badge = boxScope.run { emptyModifier.align(Alignment.TopEnd) }.padding(badgeCorner.dp).size(24f.dp)
                            .background(BrutalColors.Highlight, RoundedCornerShape(badgeCorner.dp))
                            .border(1.5f.dp, border, RoundedCornerShape(badgeCorner.dp))
                        composer.startReplaceGroup(-2026133153)
                        val viewModel = quaternary as ProfileViewModel
                        // Keyed on the view model and this thumbnail's path, so each badge's
                        // lambda removes its own photo path through the view model.
                        val changedRemove = composer.changedInstance(viewModel) or composer.changed(photoPath)
                        var remove = composer.rememberedValue()
                        if (changedRemove || remove === empty) {
                            remove = { viewModel.removeFullBodyPhoto(photoPath) }
                            composer.updateRememberedValue(remove)
                        }
                        composer.endReplaceGroup()
                        val removeModifier = badge.clickable(onClick = remove as () -> Unit)
                        val badgeMeasure = ComposeNodes.boxMeasurePolicy(Alignment.Center, false)
                        val badgeHash = composer.compoundKeyHash
                        val badgeLocals = composer.currentCompositionLocalMap
                        val badgeModifier = composer.materialize(removeModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeNodes.set(composer, badgeMeasure, setBoxMeasure)
                        ComposeNodes.set(composer, badgeLocals, setBoxLocals)
                        if (composer.inserting || composer.rememberedValue() != badgeHash) {
                            composer.updateRememberedValue(badgeHash); composer.apply(badgeHash, setBoxHash)
                        }
                        ComposeNodes.set(composer, badgeModifier, setBoxModifier)
                        composer.call { Icon(Icons.Filled.Close, "Remove", emptyModifier.size(14f.dp), border) }
                        composer.endNode()
                        // The first endNode() matches the badge box and this one the thumbnail box.
                        // After the loop, the endReplaceGroup() matches composer.startReplaceGroup(1708320534) and the
                        // final endNode() matches the photos row.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            3 -> {
                // Share card: the prepared text and a button that sends it.
                val columnMeasure = ComposeNodes.columnMeasurePolicy(Arrangement.spacedBy(8f.dp), Alignment.Start, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(emptyModifier)
                val nodeFactory = ComposeNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, columnMeasure, ComposeNodes.SetMeasurePolicy)
                ComposeNodes.set(composer, columnLocals, ComposeNodes.SetResolvedCompositionLocals)
                val setHash = ComposeNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                }
                ComposeNodes.set(composer, columnModifier, ComposeNodes.SetModifier)

                val state = secondary as V_2<Any?>
                val shareLog = (state.value as ExportState).text
                // A null export text is drawn as an empty string; the button below is drawn either
                // way.
                val emailText = shareLog ?: ""
                composer.call { Text(emailText, style = MaterialTheme.typography.bodyMedium) }

                // Material's Filled.Email icon.
                val emailIcon = Icons.Filled.Email

                val buttonColor = BrutalColors.Primary
                composer.startReplaceGroup(1293143617)
                val context = primary as Context
                val changedContext = composer.changedInstance(context)
                var share = composer.rememberedValue()
                // Rebuilt only when the context changes. The MutableIntState and the quaternary MutableState
                // are read only while building, so a change to either alone keeps the lambda made
                // with the earlier ones.
                if (changedContext || share === empty) {
                    val emailComposerLauncher = tertiary as a0_2
                    share = q_2(context, emailComposerLauncher, quaternary as V_2<Any?>, 4)
                    composer.updateRememberedValue(share)
                }
                composer.endReplaceGroup()
                composer.call { ActionButton(
                    "Send via Email / Share",
                    share as () -> Unit,
                    color = buttonColor,
                    icon = emailIcon,
                    fullWidth = true
                ) }
                composer.endNode()
            }
            else -> {
                // Info card with an optional action button.
                val title = primary as String
                // The title is uppercased and the body is shown as given, with a fixed 6 gap
                // between them.
                composer.call { Text(title.uppercase(), style = MaterialTheme.typography.headlineSmall) }
                composer.call { Spacer(emptyModifier.height(6f.dp)) }
                val bodyStyle = composer.call { MaterialTheme.typography }.bodyMedium
                val body = secondary as String
                composer.call { Text(body, style = bodyStyle) }
                val btnText = tertiary as String?
                val onClick = quaternary as (() -> Unit)?
                if (btnText != null && !btnText.isBlank() && onClick != null) {
                    composer.call { Spacer(emptyModifier.height(12f.dp)) }
                    composer.call { ActionButton(btnText, onClick, color = BrutalColors.Primary) }
                }
            }
        }
        return Unit
    }
}
