/*
 * Carries the affected item ids with the text shown for them.
 */
package com.dallavia.app.domain.model

data class PendingLaundryBanner(
    val itemIds: List<String>,
    val message: String,
)
