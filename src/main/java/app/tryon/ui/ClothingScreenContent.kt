/*
 * Holds the captured values for one of three callbacks and runs the one chosen by kind: a camera
 * setup effect, the profile screen's list items or the settings list's items. Each constructor
 * sets kind and fills the five generic fields and profileState in its own order, so a field's
 * meaning depends on kind, and a() casts each one back to the type its constructor took. The
 * camera branch starts or joins a shared initialisation future, attaches CameraBindListener to the
 * derived future and then returns a CameraDisposeResult. The list branches only add items and
 * return Unit.
 */
package app.tryon.ui

import app.ui.settings.StylePreferencesLambda
import android.content.Context
import com.dallavia.app.data.local.db.UserProfileEntity
import app.stylist.OutfitScreenItems
import profile.ProfileExportContent
import app.ui.settings.ProfileScreenContent
import profile.ProfileTabsContent
import app.ui.settings.ProfileUiState
import app.ui.settings.ProfileViewModel
import app.ui.settings.SettingsItemContent
import app.ui.outfit.E4_2
import app.ui.outfit.R4_2

class ClothingScreenContent : S5.c_2 {
    /**
     * Set only by the constructors to 0, 1 or 2; a() treats any value other than 0 and 1 as the
     * settings branch.
     */
    val kind: Int
    val primary: Any
    val secondary: Any
    val tertiary: Any
    val quaternary: Any
    val quinary: Any
    /**
     * Holds zoomState for kind 0, the profile UI state for kind 1 and showThemeDialog for kind 2.
     */
    val profileState: w0.V_2<*>

    constructor(context: Context, lifecycleOwner: androidx.lifecycle.w, cameraUseCase: y.A_2, imageCapture: O.k_2, cameraState: w0.a0_2, zoomState: w0.V_2<*>) {
        kind = 0
        primary = context
        secondary = lifecycleOwner
        tertiary = cameraUseCase
        quaternary = imageCapture
        quinary = cameraState
        profileState = zoomState
    }

    constructor(profileState: w0.V_2<*>, viewModel: ProfileViewModel, activeTab: w0.V_2<*>, selectSkinTonePhotoLauncher: d.f_2, showExportCustomRules: () -> Unit, exportMessage: w0.V_2<*>) {
        kind = 1
        this.profileState = profileState
        primary = viewModel
        secondary = activeTab
        tertiary = selectSkinTonePhotoLauncher
        quaternary = showExportCustomRules
        quinary = exportMessage
    }

    constructor(showExportCustomRules: () -> Unit, showThemeDialog: w0.V_2<*>, showAbout: () -> Unit, viewModel: ProfileViewModel, profileUiState: w0.V_2<*>, isDeleting: () -> Unit) {
        kind = 2
        primary = showExportCustomRules
        profileState = showThemeDialog
        secondary = showAbout
        tertiary = viewModel
        quaternary = profileUiState
        quinary = isDeleting
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(input: Any?): Any {
        // a() expects a w0.E_2 for kind 0 and an e0.h_2 for the other kinds; any other argument
        // fails the cast.
        when (kind) {
            0 -> {
                val context = primary as Context
                val lifecycleOwner = secondary as androidx.lifecycle.w
                val cameraUseCase = tertiary as y.A_2
                val imageCapture = quaternary as O.k_2
                val cameraState = quinary as w0.a0_2
                val zoomState = profileState
                val effectScope = input as w0.E_2
                val cameraProvider = N.d_2.g
                // CameraX is initialised once; later calls reuse the pending future.
                val initFuture =
                    synchronized(cameraProvider.a) {
                        var future = cameraProvider.b
                        // The null check and the store happen under the same lock, so callers
                        // racing on first use create a single future; nothing here ever clears it.
                        if (future == null) {
                            val cameraX = y.r_2(context)
                            future = E4_2.a(A5.e(cameraProvider, 6, cameraX))
                            cameraProvider.b = future
                        }
                        future
                    }
                val initCallback = F0.i(6, context)
                val providerMapper = G0.i(6, initCallback)
                val directExecutor = s4.y_2.a()
                val providerFuture = D.k_2.f(initFuture, A5.d_2(10, providerMapper), directExecutor)
                val mainExecutor = R4_2.b(context)
                // The same boundCamera object goes to both CameraBindListener and the returned
                // CameraDisposeResult, so the two share it.
                val boundCamera = kotlin.jvm.internal.v_2()
                providerFuture.a(
                    mainExecutor,
                    CameraBindListener(effectScope, providerFuture, boundCamera, lifecycleOwner, cameraUseCase, imageCapture, cameraState, zoomState),
                )
                return CameraDisposeResult(effectScope, boundCamera)
            }

            1 -> {
                val `$this$LazyColumn` = input as e0.h_2
                val viewModel = primary as ProfileViewModel
                // The error and message items are independent: a state with both set gets both,
                // error first, and with neither the tabs item is the first added.
                if ((profileState.value as ProfileUiState).error != null) {
                    e0.h_2.n(`$this$LazyColumn`, E0.f_2(477415647, ProfileScreenContent(viewModel, profileState, 1), true))
                }
                if ((profileState.value as ProfileUiState).message != null) {
                    e0.h_2.n(`$this$LazyColumn`, E0.f_2(2130688136, ProfileScreenContent(viewModel, profileState, 3), true))
                }
                val activeTab = secondary as w0.V_2<*>
                e0.h_2.n(
                    `$this$LazyColumn`,
                    E0.f_2(-1555331430, ProfileTabsContent(viewModel, activeTab, tertiary as d.f_2, quaternary as () -> Unit, profileState, 1), true),
                )
                // activeTab's value must be a UserProfileEntity or these casts throw. The style
                // item is added if any of the three fields has content: a blank undertone with
                // empty colour and silhouette lists skips it, while a single best colour alone
                // adds it.
                if (!(activeTab.value as UserProfileEntity).skinUndertone.isBlank() ||
                    (activeTab.value as UserProfileEntity).bestColors.isNotEmpty() ||
                    (activeTab.value as UserProfileEntity).flatteringSilhouettes.isNotEmpty()
                ) {
                    e0.h_2.n(`$this$LazyColumn`, E0.f_2(473579879, StylePreferencesLambda(activeTab, 23), true))
                }
                // The export item is always added last and receives exportMessage from quinary.
                e0.h_2.n(
                    `$this$LazyColumn`,
                    E0.f_2(-1424100477, ProfileExportContent(quinary as w0.V_2<*>, viewModel, activeTab, 1), true),
                )
            }

            else -> {
                val `$this$LazyColumn` = input as e0.h_2
                // Four settings items are added in a fixed order; the two SettingsItemContent
                // items share showThemeDialog and differ only by their last argument, 0 or 1.
                val showThemeDialog = profileState
                e0.h_2.n(`$this$LazyColumn`, E0.f_2(913905700, SettingsItemContent(primary as () -> Unit, showThemeDialog, 0), true))
                e0.h_2.n(`$this$LazyColumn`, E0.f_2(493390861, SettingsItemContent(secondary as () -> Unit, showThemeDialog, 1), true))
                e0.h_2.n(
                    `$this$LazyColumn`,
                    E0.f_2(1664599532, ProfileScreenContent(tertiary as ProfileViewModel, quaternary as w0.V_2<*>, 6), true),
                )
                // The last item receives the callback passed in as isDeleting.
                e0.h_2.n(`$this$LazyColumn`, E0.f_2(-1459159093, OutfitScreenItems(2, quinary as () -> Unit), true))
            }
        }
        return Unit
    }
}
