package app.tryon.ui

import app.analysis.CutoutPipeline
import app.di2.AppContainer

/**
 * A factory lambda over the container whose [kind] picks what it builds. Kind 28 builds the subject
 * segmenter that the cutout pipeline runs.
 */
class SwitchingFunctionAdapter(private val kind: Int, private val container: AppContainer) : () -> Any {
    override fun invoke(): Any = when (kind) {
        28 -> CutoutPipeline.createSegmenter()
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }
}
