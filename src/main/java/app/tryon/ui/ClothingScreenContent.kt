/*
 * Holds the captured values for one of three callbacks and runs the one chosen by kind: a camera
 * setup effect, the profile screen's list items or the settings list's items. Each constructor
 * sets kind and fills the five generic fields and profileState in its own order, so a field's
 * meaning depends on kind, and invoke casts each one back to the type its constructor took. The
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

class ClothingScreenContent : Function1<Any?, Any?> {
    /**
     * Set only by the constructors to 0, 1 or 2; invoke treats any value other than 0 and 1 as the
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
    val profileState: androidx.compose.runtime.MutableState<*>

    constructor(context: Context, lifecycleOwner: androidx.lifecycle.w, cameraUseCase: y.A_2, imageCapture: O.k_2, cameraState: androidx.compose.runtime.MutableIntState, zoomState: androidx.compose.runtime.MutableState<*>) {
        kind = 0
        primary = context
        secondary = lifecycleOwner
        tertiary = cameraUseCase
        quaternary = imageCapture
        quinary = cameraState
        profileState = zoomState
    }

    constructor(profileState: androidx.compose.runtime.MutableState<*>, viewModel: ProfileViewModel, activeTab: androidx.compose.runtime.MutableState<*>, selectSkinTonePhotoLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>, showExportCustomRules: () -> Unit, exportMessage: androidx.compose.runtime.MutableState<*>) {
        kind = 1
        this.profileState = profileState
        primary = viewModel
        secondary = activeTab
        tertiary = selectSkinTonePhotoLauncher
        quaternary = showExportCustomRules
        quinary = exportMessage
    }

    constructor(showExportCustomRules: () -> Unit, showThemeDialog: androidx.compose.runtime.MutableState<*>, showAbout: () -> Unit, viewModel: ProfileViewModel, profileUiState: androidx.compose.runtime.MutableState<*>, isDeleting: () -> Unit) {
        kind = 2
        primary = showExportCustomRules
        profileState = showThemeDialog
        secondary = showAbout
        tertiary = viewModel
        quaternary = profileUiState
        quinary = isDeleting
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        // invoke expects a DisposableEffectScope for kind 0 and an androidx.compose.foundation.lazy.LazyListScope for the other kinds; any other argument
        // fails the cast.
        when (kind) {
            0 -> {
                val context = primary as Context
                val lifecycleOwner = secondary as androidx.lifecycle.w
                val cameraUseCase = tertiary as y.A_2
                val imageCapture = quaternary as O.k_2
                val cameraState = quinary as androidx.compose.runtime.MutableIntState
                val zoomState = profileState
                val effectScope = input as androidx.compose.runtime.DisposableEffectScope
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
                val `$this$LazyColumn` = input as androidx.compose.foundation.lazy.LazyListScope
                val viewModel = primary as ProfileViewModel
                // The error and message items are independent: a state with both set gets both,
                // error first, and with neither the tabs item is the first added.
                if ((profileState.value as ProfileUiState).error != null) {
                    androidx.compose.foundation.lazy.LazyListScope.n(`$this$LazyColumn`, androidx.compose.runtime.internal.ComposableLambdaImpl(477415647, ProfileScreenContent(viewModel, profileState, 1), true))
                }
                if ((profileState.value as ProfileUiState).message != null) {
                    androidx.compose.foundation.lazy.LazyListScope.n(`$this$LazyColumn`, androidx.compose.runtime.internal.ComposableLambdaImpl(2130688136, ProfileScreenContent(viewModel, profileState, 3), true))
                }
                val activeTab = secondary as androidx.compose.runtime.MutableState<*>
                androidx.compose.foundation.lazy.LazyListScope.n(
                    `$this$LazyColumn`,
                    androidx.compose.runtime.internal.ComposableLambdaImpl(-1555331430, ProfileTabsContent(viewModel, activeTab, tertiary as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>, quaternary as () -> Unit, profileState, 1), true),
                )
                // activeTab's value must be a UserProfileEntity or these casts throw. The style
                // item is added if any of the three fields has content: a blank undertone with
                // empty colour and silhouette lists skips it, while a single best colour alone
                // adds it.
                if (!(activeTab.value as UserProfileEntity).skinUndertone.isBlank() ||
                    (activeTab.value as UserProfileEntity).bestColors.isNotEmpty() ||
                    (activeTab.value as UserProfileEntity).flatteringSilhouettes.isNotEmpty()
                ) {
                    androidx.compose.foundation.lazy.LazyListScope.n(`$this$LazyColumn`, androidx.compose.runtime.internal.ComposableLambdaImpl(473579879, StylePreferencesLambda(activeTab, 23), true))
                }
                // The export item is always added last and receives exportMessage from quinary.
                androidx.compose.foundation.lazy.LazyListScope.n(
                    `$this$LazyColumn`,
                    androidx.compose.runtime.internal.ComposableLambdaImpl(-1424100477, ProfileExportContent(quinary as androidx.compose.runtime.MutableState<*>, viewModel, activeTab, 1), true),
                )
            }

            else -> {
                val `$this$LazyColumn` = input as androidx.compose.foundation.lazy.LazyListScope
                // Four settings items are added in a fixed order; the two SettingsItemContent
                // items share showThemeDialog and differ only by their last argument, 0 or 1.
                val showThemeDialog = profileState
                androidx.compose.foundation.lazy.LazyListScope.n(`$this$LazyColumn`, androidx.compose.runtime.internal.ComposableLambdaImpl(913905700, SettingsItemContent(primary as () -> Unit, showThemeDialog, 0), true))
                androidx.compose.foundation.lazy.LazyListScope.n(`$this$LazyColumn`, androidx.compose.runtime.internal.ComposableLambdaImpl(493390861, SettingsItemContent(secondary as () -> Unit, showThemeDialog, 1), true))
                androidx.compose.foundation.lazy.LazyListScope.n(
                    `$this$LazyColumn`,
                    androidx.compose.runtime.internal.ComposableLambdaImpl(1664599532, ProfileScreenContent(tertiary as ProfileViewModel, quaternary as androidx.compose.runtime.MutableState<*>, 6), true),
                )
                // The last item receives the callback passed in as isDeleting.
                androidx.compose.foundation.lazy.LazyListScope.n(`$this$LazyColumn`, androidx.compose.runtime.internal.ComposableLambdaImpl(-1459159093, OutfitScreenItems(2, quinary as () -> Unit), true))
            }
        }
        return Unit
    }
}
