/*
 * Renders an edit screen for one stored garment and, separately, supplies a lazily created
 * background thread's context class loader. GarmentDetail watches the repository flow for the
 * garment and shows a loading view until an item arrives. It then copies the item's fields into
 * local editable state, which resets whenever a different item value is emitted; Save and Delete
 * hand the edited copy or the item to the view model together with onBack. dynamiteClassLoader
 * finds or starts the "GmsDynamite" thread through findOrCreateGmsDynamiteThread, keeps it in
 * dynamiteThread and caches its context class loader in cachedClassLoader, two top-level fields
 * shared by all callers.
 */
package app.ui.garment

import android.os.Looper
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dynamite.DynamiteThread
import app.tryon.ui.ClosetViewModel
import components.ActionButton
import components.BrutalCard as InfoCard
import components.ScreenHeader
import app.ui.theme.AppColors
import app.lookbook.DateFormats
import com.dallavia.app.data.local.db.ClothingItemEntity
import java.io.File
import java.time.Instant
import java.time.ZoneId

/**
 * Holds the loader returned by dynamiteClassLoader once it is non-null; while it is null, every
 * call runs the lookup again.
 */
@JvmField
var cachedClassLoader: ClassLoader? = null

/**
 * The thread found or created by findOrCreateGmsDynamiteThread, kept so later calls reuse it
 * instead of enumerating thread groups again.
 */
@JvmField
var dynamiteThread: Thread? = null

@Composable
fun GarmentDetail(garmentId: String, viewModel: ClosetViewModel, onBack: () -> Unit) {
    // Keyed on garmentId so recomposition reuses one repository flow; a new id builds a new flow
    // and collection restarts.
    val selectedItemFlow = remember(garmentId) {
        viewModel.closetRepository.clothingItemDao.observeById(garmentId)
    }
    // Starts as null, so the first frames always show the loading view below until the flow emits
    // an item.
    val selectedItem by selectedItemFlow.collectAsState(initial = null)
    val busyItemId by viewModel.busyItemIdView.collectAsState()
    val statusMessage by viewModel.statusMessageView.collectAsState()

    val item: ClothingItemEntity? = selectedItem
    // While the value is null the screen stays in this loading state with only Back active, and
    // the early return keeps every later read of item non-null.
    if (item == null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
        ) {
            ScreenHeader(
                title = "ITEM DETAIL",
                navigation = {
                    TextButton(onClick = onBack) { Text("Back") }
                }
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Loading garment...",
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        return
    }

    // Each field is keyed on item, so when the flow emits an entity not equal to the current one,
    // every field resets to the stored value and unsaved typing is lost.
    var name by remember(item) { mutableStateOf(item.name) }
    var category by remember(item) { mutableStateOf(item.category) }
    var subCategory by remember(item) { mutableStateOf(item.subCategory) }
    var primaryColor by remember(item) { mutableStateOf(item.primaryColor) }
    var colorHex by remember(item) { mutableStateOf(item.colorHex) }
    var pattern by remember(item) { mutableStateOf(item.pattern) }
    var fabricWeight by remember(item) { mutableStateOf(item.fabricWeight) }
    var formality by remember(item) { mutableStateOf(item.formality) }
    var fit by remember(item) { mutableStateOf(item.fit) }
    // Tags are edited as one string; for example listOf("wool", "winter") becomes "wool, winter"
    // and is split back on save.
    var tags by remember(item) { mutableStateOf(item.styleTags.joinToString(", ")) }
    var slot by remember(item) { mutableStateOf(item.availabilityStatus) }
    // Not keyed on item, so the preview choice and dialog visibility survive new emissions of the
    // same garment.
    val showOriginalState = remember { mutableStateOf(false) }
    var showOriginal by showOriginalState
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Matches the view model's busy id against this garment; while true the preview toggle is
    // disabled.
    val isBusy = busyItemId == item.id

    // The original photo is only shown on request; otherwise the first existing image wins
    val previewPath = if (showOriginal && File(item.originalImagePath).exists()) {
        item.originalImagePath
    } else {
        // The cutout is tried before the original. If showOriginal is set but the original file is
        // gone, this falls back to the cutout, and if neither file exists the path is null and the
        // card shows placeholder text.
        listOf(item.cutoutImagePath, item.originalImagePath).firstOrNull { File(it).exists() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // Epoch milliseconds are read as a date in the device's zone, so 86_400_000 shows as
        // 1970-01-02 in a UTC zone; a null timestamp shows "Never worn".
        val lastWorn = item.lastWornTimestamp?.let {
            Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
                .format(DateFormats.displayDate)
        } ?: "Never worn"
        ScreenHeader(
            title = "EDIT GARMENT",
            subtitle = "Worn ${item.wearCount}x \u2022 Last: $lastWorn",
            navigation = {
                TextButton(onClick = onBack) { Text("Back") }
            },
            actions = {
                IconButton(onClick = { showDeleteDialog = true }) {
                    Icon(Icons.Filled.Delete, contentDescription = "Delete")
                }
            }
        )

        // weight(1f) gives this scrolling column the height left under the header, so the header
        // stays fixed while the cards scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            InfoCard(color = AppColors.surface) {
                Text(text = name, style = MaterialTheme.typography.titleMedium)
                Text(text = previewPath ?: "No image available")
                Text(text = "$primaryColor $colorHex")
                TextButton(onClick = { showOriginal = !showOriginal }, enabled = !isBusy) {
                    Text(if (showOriginal) "Show Cutout" else "Show Original")
                }
                GarmentImageActions(isBusy, viewModel, item, showOriginalState)
                statusMessage?.let { Text(text = it) }
            }
            InfoCard(color = AppColors.surface) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Name") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = subCategory,
                    onValueChange = { subCategory = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Sub Category") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = primaryColor,
                    onValueChange = { primaryColor = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Primary Color") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = colorHex,
                    onValueChange = { colorHex = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Color Hex") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = pattern,
                    onValueChange = { pattern = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Pattern") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = fit,
                    onValueChange = { fit = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Fit") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = tags,
                    onValueChange = { tags = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Tags (comma separated)") },
                    singleLine = true
                )
            }
            InfoCard(color = AppColors.surface) {
                OutlinedTextField(
                    value = category,
                    onValueChange = { category = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Category") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = fabricWeight,
                    onValueChange = { fabricWeight = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Fabric Weight") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = formality,
                    onValueChange = { formality = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Formality") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = slot,
                    onValueChange = { slot = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Availability") },
                    singleLine = true
                )
            }
            // Saves a copy of item, so fields not edited here, such as id, wear count and image
            // paths, keep their stored values. Free-text fields are trimmed, while category,
            // fabricWeight, formality and availability go through as typed, and tags such as "
            // wool, , winter " become listOf("wool", "winter"). onBack is handed to saveItemEdits
            // rather than called here.
            ActionButton(
                text = "Save Changes",
                onClick = {
                    viewModel.saveItemEdits(
                        item.copy(
                            name = name.trim(),
                            category = category,
                            subCategory = subCategory.trim(),
                            primaryColor = primaryColor.trim(),
                            colorHex = colorHex.trim(),
                            pattern = pattern.trim(),
                            fabricWeight = fabricWeight,
                            formality = formality,
                            fit = fit.trim(),
                            styleTags = tags.split(",").map { it.trim() }.filter { it.isNotBlank() },
                            availabilityStatus = slot
                        ),
                        onBack
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.primary,
                icon = Icons.Filled.Save
            )
        }
    }

    // The confirm action hides the dialog before handing the item and onBack to deleteItem;
    // dismissing or Cancel only hides it.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    viewModel.deleteItem(item, onBack)
                }) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Cancel") }
            },
            title = { Text("Delete Garment?") },
            text = { Text("Remove ${item.name} from your closet?") },
            containerColor = AppColors.background
        )
    }
}

/** Returns the context class loader of the shared "GmsDynamite" thread, creating that thread if needed. */
@Synchronized
fun dynamiteClassLoader(): ClassLoader? {
    // @Synchronized on this top-level function locks the file's class, so concurrent callers wait
    // and only one lookup runs at a time; once a loader is cached, this check skips all the work
    // below.
    if (cachedClassLoader == null) {
        var thread = dynamiteThread
        var loader: ClassLoader? = null
        // Thread groups are enumerated only while no thread is stored; a stored thread is reused
        // even if its loader came back null.
        if (thread == null) {
            // The dynamiteLoader group lives under the main looper thread's group; if that group
            // is null, no thread is found or created and the call returns null.
            val threadGroup = Looper.getMainLooper().thread.threadGroup
            if (threadGroup != null) {
                // The extra lock on the Void class object also serializes against any other code
                // that synchronizes on that same class.
                synchronized(Void::class.java) {
                    thread = findOrCreateGmsDynamiteThread(threadGroup)
                }
            }
            dynamiteThread = thread
        }
        val current = thread
        if (current != null) {
            // The context class loader is read under the thread's own monitor; a SecurityException
            // leaves loader null, so nothing is cached and the next call reads it again.
            synchronized(current) {
                try {
                    loader = current.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        // A null loader is stored as null, which leaves the cache check above true for the next
        // call.
        cachedClassLoader = loader
    }
    return cachedClassLoader
}

/**
 * Searches the given group's direct child groups for one named dynamiteLoader, creating it if
 * absent, then searches that group's threads for GmsDynamite and starts a new one if none exists.
 */
private fun findOrCreateGmsDynamiteThread(threadGroup: ThreadGroup): Thread? {
    var thread: Thread? = null
    val group: ThreadGroup
    try {
        val activeGroupCount = threadGroup.activeGroupCount()
        val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
        threadGroup.enumerate(groups)
        var found: ThreadGroup? = null
        for (i in 0 until activeGroupCount) {
            if ("dynamiteLoader" == groups[i]!!.name) {
                found = groups[i]
                break
            }
        }
        // A group created here becomes a child of threadGroup, so a later search by name finds it.
        group = found ?: ThreadGroup(threadGroup, "dynamiteLoader")
        val activeCount = group.activeCount()
        val threads = arrayOfNulls<Thread>(activeCount)
        group.enumerate(threads)
        for (i in 0 until activeCount) {
            if ("GmsDynamite" == threads[i]!!.name) {
                thread = threads[i]
                break
            }
        }
        // An existing thread is returned as is, without changing its context class loader.
        if (thread != null) {
            return thread
        }
    } catch (e: SecurityException) {
        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
        // Returning null here means dynamiteClassLoader stores no thread and retries enumeration
        // on its next call.
        return null
    }
    try {
        thread = DynamiteThread(group, "GmsDynamite")
        // A new thread starts with a null context class loader, so unless something assigns one
        // later, dynamiteClassLoader reads null and caches nothing.
        thread.contextClassLoader = null
        thread.start()
    } catch (e: SecurityException) {
        // If start throws, the created but unstarted thread object is still returned and stored by
        // the caller.
        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
    }
    return thread
}
