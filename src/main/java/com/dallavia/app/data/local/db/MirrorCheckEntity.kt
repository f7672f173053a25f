/*
 * Describes one row of mirror_checks keyed by id. Only occasion may be null, and createdAt
 * defaults to the current time in milliseconds, which observeAll uses for newest-first ordering.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mirror_checks")
public data class MirrorCheckEntity(
  @PrimaryKey
  public val id: String,
  public val imagePath: String,
  public val occasion: String? = null,
  public val overallScore: Int,
  public val colorHarmonyScore: Int,
  public val proportionVerdict: String,
  public val whatsWorking: List<String>,
  public val instantTweaks: List<String>,
  public val summaryFeedback: String,
  public val createdAt: Long = System.currentTimeMillis(),
)
