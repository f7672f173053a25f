/*
 * Draws one of five card layouts into the scope passed in, chosen by index: a wear log entry, a
 * swap sheet of alternative clothing items, profile photo pickers with thumbnails, an export share
 * card and a generic info card. The four untyped constructor slots are cast differently for each
 * layout, so every caller must pass exactly the types its index expects. All work happens in
 * invoke. It may first skip drawing entirely; otherwise it builds nested rows, columns and boxes.
 * Its click lambdas are read back from composer.J() and rebuilt only when their inputs change.
 */
package app.calendar

import A.y0_2
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.export.ExportState
import app.outfits.OutfitViewModel
import app.outfits.SwapRequest
import app.onboarding.ProfileViewModel
import app.screens.f0_2
import app.theme.BrutalColors
import app.ui.BrutalComponents
import c0.g0_2
import c0.j0_2
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WearLogEntity
import java.io.File
import app.ui.outfit.S6
import app.ui.outfit.U5_2
import app.ui.outfit.V4_2
import app.ui.outfit.Y5_2
import app.tryon.ui2.B0_2
import app.tryon.ui2.Y0_2
import app.tryon.ui2.d1_2
import app.tryon.ui2.e1_2
import app.ui.D3_2
import app.ui.f3_2
import app.ui.s3_2
import app.ui.w3_2
import app.ui.x3_2
import w0.V_2
import w0.a0_2

/**
 * Holds four untyped arguments and a layout selector, and is itself a three-argument function so
 * it can be handed on wherever one is expected. The meaning of each slot depends only on index.
 * For 0: log, outfit or null, worn items, calendar view model. For 1: swap request, alternatives,
 * outfit view model, a V_2. For 2: a V_2 draft, a d.f_2, a camera lambda, the profile view model.
 * For 3: a Context, a V_2 export state, an a0_2, another V_2. Otherwise: title, body, button text,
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
        // composer.J() returns this exact object, compared by identity, even if none of its inputs
        // changed.
        val empty = w0.k_2.a
        // Starting point for every spacer, size and badge chain that does not start from
        // fillWidth.
        val emptyModifier = I0.n_2.b
        val scope = p1 as c0.v_2
        val composer = p2 as w0.n_2
        // Change mask for the skip test below. Example: changed = 16 gives 16 and 0x11 = 16, so
        // drawing may be skipped. Changed = 17 gives 17, which never equals 16.
        val changed = (p3 as Number).toInt()

        // Nothing changed since the last composition: skip the content.
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.P()
            return Unit
        }

        // Each branch reads primary..quaternary with its own types. Any index outside 0 to 3,
        // including negative ones, falls through to the info card.
        when (index) {
            0 -> {
                // Wear log card: header row with an icon button, optional try-on photo, worn items.
                val fillWidth = androidx.compose.foundation.layout.c_2.a
                // Header row: a text column weighted to take the leftover width, then the icon
                // button after it.
                val rowMeasure = g0_2.a(c0.j_2.f, I0.c_2.b0, composer, 54)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = I0.a_2.c(fillWidth, composer)
                val nodeFactory = g1.j_2.b
                // Every composer.X() in this file has a matching later composer.p(true), and every
                // composer.U(key) a matching composer.p(false). Here the row's X() is matched by
                // the p(true) after the icon button, and the column's by the one after the
                // caption. Adding, moving or dropping any of these calls shifts everything drawn
                // after it.
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = g1.j_2.f
                w0.b_2.u(setMeasurePolicy, rowMeasure, composer)
                val setLocals = g1.j_2.e
                w0.b_2.u(setLocals, rowLocals, composer)
                val setHash = g1.j_2.g
                // A.i.t runs only when composer.O is set or when the value read from composer.J()
                // differs from rowHash; the same test repeats for every layout below.
                if (composer.O || composer.J() != rowHash) {
                    A.i.t(rowHash, composer, rowHash, setHash)
                }
                val setModifier = g1.j_2.d
                w0.b_2.u(setModifier, rowModifier, composer)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true lets the text column take whatever width the icon button
                // leaves in the row.
                val weight = LayoutWeightElement(1.0f, true)
                val columnMeasure = c0.t_2.a(c0.j_2.c, I0.c_2.d0, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = I0.a_2.c(weight, composer)
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                w0.b_2.u(setMeasurePolicy, columnMeasure, composer)
                w0.b_2.u(setLocals, columnLocals, composer)
                if (composer.O || composer.J() != columnHash) {
                    A.i.t(columnHash, composer, columnHash, setHash)
                }
                w0.b_2.u(setModifier, columnModifier, composer)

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
                val typography = e1_2.a
                Y0_2.b(headerText, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(typography) as d1_2).h, composer, 0, 0, 65534)
                // Occasion and weatherSummary are passed together with " • " as separator. When
                // notes is null, the occasion therefore shows in both the title and this caption.
                var string = E5.m_2.E(
                    E5.k_2.q(arrayOf(log.occasion, log.weatherSummary)),
                    " • ", null, null, null, 62
                )
                val captionStyle = (composer.k(typography) as d1_2).k
                Y0_2.b(string, null, BrutalColors.MutedText, 0L, null, 0L, 0L, 0, false, 0, 0, captionStyle, composer, 384, 0, 65530)
                // Matches the X() of the text column, so the icon button that follows sits beside
                // the column in the row rather than inside it.
                composer.p(true)

                composer.U(-633204721)
                // The header lambda is rebuilt only when onMarkWorn or log differs from the
                // previous call, or the slot holds empty. Otherwise the lambda read from
                // composer.J() is reused.
                val changedAction = composer.i(onMarkWorn) or composer.i(log)
                var action = composer.J()
                if (changedAction || action === empty) {
                    // Passes tag 0 and the log to n_2; the laundry button below passes tag 1 and
                    // the worn list with the same view model.
                    action = n_2(onMarkWorn, 0, log)
                    composer.e0(action)
                }
                composer.p(false)
                B0_2.c(action as () -> Unit, null, false, null, S_2.c, composer, 196608, 30)
                // Matches the X() of the header row. The spacer, photo and worn items that follow
                // are drawn outside that row.
                composer.p(true)

                val spacing = 8f
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing), composer)

                // The log's own try-on image wins over the outfit's; only existing files are shown.
                var displayPath = log.tryOnImagePath ?: outfit2?.tryOnImagePath
                // The fallback happens only on a null path, not on a missing file. If
                // log.tryOnImagePath is set but its file is gone, displayPath becomes null and the
                // outfit's image is not tried, even if that file exists.
                if (displayPath == null || !File(displayPath).exists()) {
                    displayPath = null
                }
                composer.U(-567854353)
                if (displayPath != null) {
                    val corner = 6f
                    // Full width, 220 high, 6 corners and a 2 border. The spacer after the image
                    // is drawn only with it, so without a photo the worn items follow the first 8
                    // spacer directly.
                    S6.a(
                        File(displayPath),
                        "Logged Try-On",
                        U5_2.a(
                            2f,
                            BrutalColors.Border,
                            V4_2.a(androidx.compose.foundation.layout.c_2.b(fillWidth, 220f), j0.e.a(corner)),
                            j0.e.a(corner)
                        ),
                        e1.i.a,
                        composer,
                        1572912
                    )
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing), composer)
                }
                composer.p(false)

                // With no worn items, neither the item row nor the laundry button is drawn; the
                // card then shows only the header and possibly the photo.
                if (worn.isEmpty() == false) {
                    BrutalComponents.clothingItemRow(worn, null, null, composer, 0, 6)
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing), composer)

                    val iconVector = x3_2.a()
                    val laundryColor = BrutalColors.Highlight
                    composer.U(-567815448)
                    // Rebuilt when the view model or the worn list changes. The same list object
                    // handed in again with new contents does not count as a change here unless
                    // composer.i reports it.
                    val changedLaundry = composer.i(onMarkWorn) or composer.i(worn)
                    var markWorn = composer.J()
                    if (changedLaundry || markWorn === empty) {
                        markWorn = n_2(onMarkWorn, 1, worn)
                        composer.e0(markWorn)
                    }
                    composer.p(false)
                    BrutalComponents.brutalButton(
                        "Mark Worn Items Laundry",
                        markWorn as () -> Unit,
                        null,
                        laundryColor,
                        0L,
                        iconVector,
                        false,
                        true,
                        0.0f,
                        composer,
                        12585990,
                        340
                    )
                }
            }
            1 -> {
                // Swap sheet: the clean alternatives for the item being swapped.
                val fillWidth = androidx.compose.foundation.layout.c_2.a
                val gap = 10f
                // The sheet starts from fillWidth with 20 and gap passed to a_2.h, then goes
                // through Y5_2.b with Y5_2.a's result and true.
                val sheetModifier = Y5_2.b(androidx.compose.foundation.layout.a_2.h(fillWidth, 20f, gap), Y5_2.a(composer), true)
                val spacing = 8f
                val start = I0.c_2.d0
                val columnMeasure = c0.t_2.a(c0.g_2(spacing), start, composer, 6)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = I0.a_2.c(sheetModifier, composer)
                val nodeFactory = g1.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                w0.b_2.u(g1.j_2.f, columnMeasure, composer)
                w0.b_2.u(g1.j_2.e, columnLocals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.J() != columnHash) {
                    A.i.t(columnHash, composer, columnHash, setHash)
                }
                w0.b_2.u(g1.j_2.d, columnModifier, composer)

                val swapState = primary as SwapRequest
                val catLabel = swapState.item.category
                val typography = e1_2.a
                // Only the name is uppercased and the category is kept as stored: category "Top"
                // with name "blue tee" gives "SWAP Top: BLUE TEE".
                Y0_2.b("SWAP $catLabel: ${swapState.item.name.uppercase()}", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(typography) as d1_2).f, composer, 0, 0, 65534)

                val alternatives = secondary as List<*>
                // An empty list shows only a hint naming the category in lowercase ("top" for
                // "Top") and no rows. The 14 bottom spacer is drawn in both cases.
                if (alternatives.isEmpty()) {
                    composer.U(1825756429)
                    val captionStyle = (composer.k(typography) as d1_2).k
                    Y0_2.b(
                        "No other clean ${swapState.item.category.lowercase()} pieces available to swap — add another one in Closet first.",
                        null, BrutalColors.MutedText, 0L, null, 0L, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530
                    )
                    composer.p(false)
                } else {
                    composer.U(1826147401)
                    val iterator = alternatives.iterator()
                    while (iterator.hasNext()) {
                        // Image lookup example: if the cutout file was deleted but the original
                        // exists, the original is shown. If neither exists, imagePath is null and
                        // the row starts directly with the text column, with no 48 thumbnail and
                        // no gap spacer.
                        val iswap = iterator.next() as ClothingItemEntity
                        // First of cutout / original image that exists on disk.
                        val imagePath = E5.n_2.g(arrayOf(iswap.cutoutImagePath, iswap.originalImagePath))
                            .firstOrNull { File(it as String).exists() } as String?

                        val fillRow = androidx.compose.foundation.layout.c_2.a
                        val corner = 6f
                        // Filled with Primary behind a 6-corner shape, then bordered at 2 with the
                        // same shape; each alternative row gets its own copy of this chain.
                        val background = androidx.compose.foundation.a_2.b(V4_2.a(fillRow, j0.e.a(corner)), BrutalColors.Primary, j0.e.a(corner))
                        val bordered = U5_2.a(2f, BrutalColors.Border, background, j0.e.a(corner))
                        composer.U(1405329709)
                        val viewModel = tertiary as OutfitViewModel
                        // Rebuilt per item when the view model, the swap request or that item
                        // changes. quaternary is passed into f0_2 but is not part of the check, so
                        // a different quaternary on its own keeps the old lambda.
                        val changedSelect = composer.i(viewModel) or composer.i(swapState) or composer.i(iswap)
                        var select = composer.J()
                        if (changedSelect || select === empty) {
                            select = f0_2(viewModel, swapState, iswap, quaternary as V_2)
                            composer.e0(select)
                        }
                        composer.p(false)
                        // select is attached to the bordered background before the 8 padding is
                        // added, so the click area covers the whole framed row including its
                        // padding.
                        val rowModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.a_2.e(bordered, false, null, select as () -> Unit, 7),
                            spacing
                        )
                        val rowMeasure = g0_2.a(c0.j_2.a, I0.c_2.b0, composer, 48)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowMaterialized = I0.a_2.c(rowModifier, composer)
                        val rowFactory = g1.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        val setMeasurePolicy = g1.j_2.f
                        w0.b_2.u(setMeasurePolicy, rowMeasure, composer)
                        val setLocals = g1.j_2.e
                        w0.b_2.u(setLocals, rowLocals, composer)
                        val setRowHash = g1.j_2.g
                        if (composer.O || composer.J() != rowHash) {
                            A.i.t(rowHash, composer, rowHash, setRowHash)
                        }
                        val setModifier = g1.j_2.d
                        w0.b_2.u(setModifier, rowMaterialized, composer)

                        composer.U(1563187034)
                        if (imagePath != null) {
                            S6.a(File(imagePath), iswap.name, androidx.compose.foundation.layout.c_2.g(emptyModifier, 48f), e1.i.b, composer, 1573248)
                            c0.c_2.d(androidx.compose.foundation.layout.c_2.k(gap), composer)
                        }
                        composer.p(false)

                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        val weight = LayoutWeightElement(1.0f, true)
                        val textMeasure = c0.t_2.a(c0.j_2.c, start, composer, 0)
                        val textHash = composer.P
                        val textLocals = composer.m()
                        val textModifier = I0.a_2.c(weight, composer)
                        composer.X()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        w0.b_2.u(setMeasurePolicy, textMeasure, composer)
                        w0.b_2.u(setLocals, textLocals, composer)
                        if (composer.O || composer.J() != textHash) {
                            A.i.t(textHash, composer, textHash, setRowHash)
                        }
                        w0.b_2.u(setModifier, textModifier, composer)

                        val itemTypography = e1_2.a
                        Y0_2.b(iswap.name, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(itemTypography) as d1_2).i, composer, 0, 0, 65534)
                        // Underscores in formality become spaces: color "Navy", fit "Slim" and
                        // formality "SMART_CASUAL" give "Navy • Slim • SMART CASUAL".
                        val colorText = "${iswap.primaryColor} • ${iswap.fit} • ${iswap.formality.replace('_', ' ')}"
                        val captionStyle = (composer.k(itemTypography) as d1_2).k
                        Y0_2.b(colorText, null, BrutalColors.MutedText, 0L, null, 0L, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530)
                        // Matches the X() of the weighted text column, which places the SELECT tag
                        // after it at the row's end.
                        composer.p(true)
                        BrutalComponents.brutalTag("SELECT", BrutalColors.Accent, 0L, null, composer, 6)
                        // Matches this item's row X(), so the next alternative starts a new row.
                        composer.p(true)
                    }
                    // Matches composer.U(1826147401) taken before the loop, after every row is
                    // matched.
                    composer.p(false)
                }
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, 14f), composer)
                composer.p(true)
            }
            2 -> {
                // Profile photos: gallery and camera buttons, then thumbnails with a remove badge.
                val draft = primary as V_2
                val typography = e1_2.a
                Y0_2.b(
                    "ADD UP TO 3 PHOTOS (${(draft.value as UserProfileEntity).fullBodyImagePaths.size}/3)",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(typography) as d1_2).h, composer, 0, 0, 65534
                )
                val corner = 6f
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, corner), composer)
                val captionStyle = (composer.k(typography) as d1_2).k
                Y0_2.b(
                    "Pick or snap 1 natural-light selfie + 1 front full-body photo + 1 extra pose. We evaluate your skin undertone, contrast, and best colors offline.",
                    null, BrutalColors.MutedText, 0L, null, 0L, 0L, 0, false, 0, 0, captionStyle, composer, 390, 0, 65530
                )
                val sectionGap = 12f
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, sectionGap), composer)

                val buttonGap = 10f
                val top = I0.c_2.a0
                // Row of the two picker buttons, passing c0.g_2(10) with alignment I0.c_2.a0; the
                // thumbnail row below is built the same way.
                val rowMeasure = g0_2.a(c0.g_2(buttonGap), top, composer, 6)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = I0.a_2.c(emptyModifier, composer)
                val nodeFactory = g1.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = g1.j_2.f
                w0.b_2.u(setMeasurePolicy, rowMeasure, composer)
                val setLocals = g1.j_2.e
                w0.b_2.u(setLocals, rowLocals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.J() != rowHash) {
                    A.i.t(rowHash, composer, rowHash, setHash)
                }
                val setModifier = g1.j_2.d
                w0.b_2.u(setModifier, rowModifier, composer)

                val galleryIcon = D3_2.a()
                val galleryColor = BrutalColors.Secondary
                val galleryModifier = j0_2.a()
                composer.U(1708285685)
                val selectedGallery = secondary as d.f_2
                // The gallery lambda comes from app.screens.i with selectedGallery and 1, and is
                // rebuilt only when selectedGallery changes.
                val changedGallery = composer.i(selectedGallery)
                var openGallery = composer.J()
                if (changedGallery || openGallery === empty) {
                    openGallery = app.screens.i(selectedGallery, 1)
                    composer.e0(openGallery)
                }
                composer.p(false)
                BrutalComponents.brutalButton(
                    "Gallery (1–3)",
                    openGallery as () -> Unit,
                    galleryModifier,
                    galleryColor,
                    0L,
                    galleryIcon,
                    false,
                    false,
                    0.0f,
                    composer,
                    3078,
                    464
                )

                val cameraIcon = f3_2.a()
                val cameraColor = BrutalColors.Tertiary
                val cameraModifier = j0_2.a()
                // The camera lambda is passed straight through with no cache slot, so whatever
                // lambda the caller supplies on this draw is the one attached.
                val launchCamera = tertiary as () -> Unit
                BrutalComponents.brutalButton(
                    "Camera (1–3)",
                    launchCamera,
                    cameraModifier,
                    cameraColor,
                    0L,
                    cameraIcon,
                    false,
                    false,
                    0.0f,
                    composer,
                    3078,
                    464
                )
                composer.p(true)

                // Thumbnails and the spacer before them appear only when at least one path is
                // saved. With none, the section ends after the button row.
                if ((draft.value as UserProfileEntity).fullBodyImagePaths.isEmpty() == false) {
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, sectionGap), composer)
                    val photosMeasure = g0_2.a(c0.g_2(buttonGap), top, composer, 6)
                    val photosHash = composer.P
                    val photosLocals = composer.m()
                    val photosModifier = I0.a_2.c(emptyModifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    w0.b_2.u(setMeasurePolicy, photosMeasure, composer)
                    w0.b_2.u(setLocals, photosLocals, composer)
                    if (composer.O || composer.J() != photosHash) {
                        A.i.t(photosHash, composer, photosHash, setHash)
                    }
                    w0.b_2.u(setModifier, photosModifier, composer)

                    composer.U(1708320534)
                    // One 140-size framed box per saved path, in list order. Each box holds the
                    // photo and a second box for the badge.
                    for (photoPath in (draft.value as UserProfileEntity).fullBodyImagePaths) {
                        val tile = V4_2.a(androidx.compose.foundation.layout.c_2.b(j0_2.a(), 140f), j0.e.a(corner))
                        val border = BrutalColors.Border
                        val framed = U5_2.a(2.5f, border, tile, j0.e.a(corner))
                        // The photo box and the badge box use different alignments (R here, V for
                        // the badge), and the badge itself is placed with I0.c_2.T through
                        // boxScope.
                        val boxMeasure = c0.o_2.d(I0.c_2.R, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxModifier = I0.a_2.c(framed, composer)
                        val boxFactory = g1.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(boxFactory)
                        } else {
                            composer.h0()
                        }
                        val setBoxMeasure = g1.j_2.f
                        w0.b_2.u(setBoxMeasure, boxMeasure, composer)
                        val setBoxLocals = g1.j_2.e
                        w0.b_2.u(setBoxLocals, boxLocals, composer)
                        val setBoxHash = g1.j_2.g
                        if (composer.O || composer.J() != boxHash) {
                            A.i.t(boxHash, composer, boxHash, setBoxHash)
                        }
                        val setBoxModifier = g1.j_2.d
                        w0.b_2.u(setBoxModifier, boxModifier, composer)

                        val boxScope = androidx.compose.foundation.layout.b_2.a
                        S6.a(File(photoPath), "User photo", androidx.compose.foundation.layout.c_2.b, e1.i.a, composer, 1573296)

                        // Small remove badge in the corner of the thumbnail.
                        val badgeCorner = 4f
                        val badge = U5_2.a(
                            1.5f,
                            border,
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.a_2.g(boxScope.a(emptyModifier, I0.c_2.T), badgeCorner),
                                    24f
                                ),
                                BrutalColors.Highlight,
                                j0.e.a(badgeCorner)
                            ),
                            j0.e.a(badgeCorner)
                        )
                        composer.U(-2026133153)
                        val viewModel = quaternary as ProfileViewModel
                        // Keyed on the view model and this thumbnail's path, so each badge's
                        // lambda is built from app.profile.d_2 with its own photo path.
                        val changedRemove = composer.i(viewModel) or composer.g(photoPath)
                        var remove = composer.J()
                        if (changedRemove || remove === empty) {
                            remove = app.profile.d_2(viewModel, photoPath, 3)
                            composer.e0(remove)
                        }
                        composer.p(false)
                        val removeModifier = androidx.compose.foundation.a_2.e(badge, false, null, remove as () -> Unit, 7)
                        val badgeMeasure = c0.o_2.d(I0.c_2.V, false)
                        val badgeHash = composer.P
                        val badgeLocals = composer.m()
                        val badgeModifier = I0.a_2.c(removeModifier, composer)
                        composer.X()
                        if (composer.O) {
                            composer.l(boxFactory)
                        } else {
                            composer.h0()
                        }
                        w0.b_2.u(setBoxMeasure, badgeMeasure, composer)
                        w0.b_2.u(setBoxLocals, badgeLocals, composer)
                        if (composer.O || composer.J() != badgeHash) {
                            A.i.t(badgeHash, composer, badgeHash, setBoxHash)
                        }
                        w0.b_2.u(setBoxModifier, badgeModifier, composer)
                        app.tryon.ui2.P_2.a(s3_2.a(), "Remove", androidx.compose.foundation.layout.c_2.g(emptyModifier, 14f), border, composer, 3504, 0)
                        composer.p(true)
                        // The first p(true) matches the badge box and this one the thumbnail box.
                        // After the loop, the p(false) matches composer.U(1708320534) and the
                        // final p(true) matches the photos row.
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
            3 -> {
                // Share card: the prepared text and a button that sends it.
                val columnMeasure = c0.t_2.a(c0.g_2(8f), I0.c_2.d0, composer, 6)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = I0.a_2.c(emptyModifier, composer)
                val nodeFactory = g1.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                w0.b_2.u(g1.j_2.f, columnMeasure, composer)
                w0.b_2.u(g1.j_2.e, columnLocals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.J() != columnHash) {
                    A.i.t(columnHash, composer, columnHash, setHash)
                }
                w0.b_2.u(g1.j_2.d, columnModifier, composer)

                val state = secondary as V_2
                val shareLog = (state.value as ExportState).text
                // A null export text is drawn as an empty string; the button below is drawn either
                // way.
                val emailText = shareLog ?: ""
                Y0_2.b(emailText, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)

                // Filled.Email icon, built on first use and cached.
                var emailIcon = w3_2.a
                // w3_2.a is a shared holder. The path is built only on a draw that finds it null;
                // every later draw, from any instance, reuses the stored icon.
                if (emailIcon == null) {
                    val builder = V0.d_2("Filled.Email", false)
                    val fill = P0.J_2(P0.p_2.b)
                    val path = y0_2(2)
                    path.o(20.0f, 4.0f)
                    path.m(4.0f, 4.0f)
                    path.h(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.m(2.0f, 18.0f)
                    path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.l(16.0f)
                    path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.m(22.0f, 6.0f)
                    path.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.e()
                    path.o(20.0f, 8.0f)
                    path.n(-8.0f, 5.0f)
                    path.n(-8.0f, -5.0f)
                    path.m(4.0f, 6.0f)
                    path.n(8.0f, 5.0f)
                    path.n(8.0f, -5.0f)
                    path.u(2.0f)
                    path.e()
                    V0.d_2.a(builder, path.a, fill)
                    emailIcon = builder.b()
                    w3_2.a = emailIcon
                }

                val buttonColor = BrutalColors.Primary
                composer.U(1293143617)
                val context = primary as Context
                val changedContext = composer.i(context)
                var share = composer.J()
                // Rebuilt only when the context changes. The a0_2 launcher and the quaternary V_2
                // are read only while building, so a change to either alone keeps the lambda made
                // with the earlier ones.
                if (changedContext || share === empty) {
                    val emailComposerLauncher = tertiary as a0_2
                    share = q_2(context, emailComposerLauncher, quaternary as V_2, 4)
                    composer.e0(share)
                }
                composer.p(false)
                BrutalComponents.brutalButton(
                    "Send via Email / Share",
                    share as () -> Unit,
                    null,
                    buttonColor,
                    0L,
                    emailIcon,
                    false,
                    true,
                    0.0f,
                    composer,
                    12582918,
                    340
                )
                composer.p(true)
            }
            else -> {
                // Info card with an optional action button.
                val title = primary as String
                val typography = e1_2.a
                // The title is uppercased and the body is shown as given, with a fixed 6 gap
                // between them.
                Y0_2.b(title.uppercase(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(typography) as d1_2).f, composer, 0, 0, 65534)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, 6f), composer)
                val bodyStyle = (composer.k(typography) as d1_2).k
                val body = secondary as String
                Y0_2.b(body, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65534)
                val btnText = tertiary as String?
                val onClick = quaternary as (() -> Unit)?
                if (btnText != null && !btnText.isBlank() && onClick != null) {
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(emptyModifier, 12f), composer)
                    BrutalComponents.brutalButton(btnText, onClick, null, BrutalColors.Primary, 0L, null, false, false, 0.0f, composer, 0, 500)
                }
            }
        }
        return Unit
    }
}
