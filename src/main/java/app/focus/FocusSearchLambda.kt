/*
 * Serves as one function object for three jobs, chosen by searchType. Types 0 and 1 run one step
 * of a focus search that extends layout beyond the visible bounds. Type 2 places the measured
 * children of a column. The six fields are reused by every type, so each secondary constructor
 * maps its own arguments onto them and invoke casts them back. For the search types, invoke first
 * checks that the excluded node is still the owner's active focus target, and only then searches
 * the root's children.
 */
package app.focus

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import callbacks.OnFoundLambda
import layouts.ColumnMeasurePolicy
import layouts.RowColumnParentData
import node.ComposeViewAccessor
import platform.AndroidComposeView
import java.io.Serializable
import kotlin.jvm.internal.Lambda

// Shared lambda body: types 0 and 1 continue a beyond-bounds focus search, type 2 places column children.
class FocusSearchLambda private constructor(
    @JvmField val searchType: Int,
    @JvmField val excludeNode: Any?,
    @JvmField val rootNode: Any?,
    @JvmField val excludedRect: Any?,
    @JvmField val startIndex: Int,
    @JvmField val searchedSet: Serializable?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a search lambda; the caller picks type 0 or 1 through searchType, and onFound is kept
     * in searchedSet.
     */
    constructor(
        context: FocusSearchContext?,
        excludeNode: FocusTargetNode?,
        rootNode: FocusTargetNode?,
        excludedRect: Any?,
        startIndex: Int,
        onFound: OnFoundLambda?,
        searchType: Int,
    ) : this(searchType, excludeNode, rootNode, excludedRect, startIndex, onFound)

    /**
     * Builds the type 2 placer: placeables go to excludeNode, the policy to rootNode, the scope to
     * excludedRect, the cross-axis size to startIndex and the main-axis positions to searchedSet.
     */
    constructor(
        placeables: Array<Placeable?>?,
        measurePolicy: ColumnMeasurePolicy?,
        crossAxisLayoutSize: Int,
        measureScope: MeasureScope?,
        mainAxisPositions: IntArray?,
    ) : this(2, placeables, measurePolicy, measureScope, crossAxisLayoutSize, mainAxisPositions)

    override fun invoke(p1: Any?): Any? {
        return when (searchType) {
            0 -> {
                val scope = p1 as BeyondBoundsLayout.BeyondBoundsScope
                val root = rootNode as FocusTargetNode?
                val activeNode = ((ComposeViewAccessor.requireOwner(root) as AndroidComposeView).focusOwner as FocusOwnerImpl).activeFocusTargetNode
                // The search ends as soon as focus has moved away from this node.
                if ((excludeNode as FocusTargetNode?) !== activeNode) {
                    // Returning the non-null value true stops the beyond-bounds layout from
                    // extending any further.
                    true
                } else {
                    val found = FocusSearchUtils.searchChildren(
                        root,
                        excludedRect as FocusTargetNode?,
                        startIndex,
                        searchedSet as OnFoundLambda?
                    )
                    // Null asks the beyond-bounds layout to bring in more content and call again;
                    // a result is returned once a child is found or nothing is left to load.
                    if (!found && scope.hasMoreContent) null else found
                }
            }

            1 -> {
                val scope = p1 as BeyondBoundsLayout.BeyondBoundsScope
                val root = rootNode as FocusTargetNode?
                val activeNode = ((ComposeViewAccessor.requireOwner(root) as AndroidComposeView).focusOwner as FocusOwnerImpl).activeFocusTargetNode
                if ((excludeNode as FocusTargetNode?) !== activeNode) {
                    true
                } else {
                    val onFound = searchedSet as OnFoundLambda?
                    val fromTopRect = excludedRect as Rect?
                    val found = FocusSearchUtils.searchChildrenInRect(startIndex, onFound, root, fromTopRect)
                    // Same stopping rule as type 0: keep extending only while nothing was found
                    // and more content exists.
                    if (!found && scope.hasMoreContent) null else found
                }
            }

            else -> {
                val placementScope = p1 as Placeable.PlacementScope
                val placeables = excludeNode as Array<Placeable?>
                var index = 0
                for (placeable in placeables) {
                    val nextIndex = index + 1
                    placeable!!
                    val parentData = placeable.parentData as? RowColumnParentData
                    val layoutDirection = (excludedRect as MeasureScope).layoutDirection
                    val measurePolicy = rootNode as ColumnMeasurePolicy
                    val crossAxisAlignment = parentData?.crossAxisAlignment
                    val crossAxisLayoutSize = startIndex
                    // A child's own cross-axis alignment takes priority over the policy's; either
                    // way the free space is the layout size minus the child's width, so a 100-wide
                    // layout and a 40-wide child leave 60 to align within.
                    val crossAxisPosition = if (crossAxisAlignment != null) {
                        crossAxisAlignment.align(crossAxisLayoutSize - placeable.width, layoutDirection)
                    } else {
                        val space = crossAxisLayoutSize - placeable.width
                        measurePolicy.horizontalAlignment.align(0, space, layoutDirection)
                    }
                    with(placementScope) {
                        // Main-axis positions are indexed in step with placeables, so the array
                        // must be at least as long as the placeables array.
                        placeable.place(crossAxisPosition, (searchedSet as IntArray)[index])
                    }
                    index = nextIndex
                }
                Unit
            }
        }
    }
}
