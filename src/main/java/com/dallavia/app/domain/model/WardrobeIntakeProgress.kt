package com.dallavia.app.domain.model

/**
 * Progress snapshot whose defaults describe an idle state: not running, zero counts, empty label
 * and lists.
 */
data class WardrobeIntakeProgress(
    val isRunning: Boolean = false,
    val totalCount: Int = 0,
    val completedCount: Int = 0,
    val currentLabel: String = "",
    val errors: List<String> = emptyList(),
    val recentItemIds: List<String> = emptyList(),
)
