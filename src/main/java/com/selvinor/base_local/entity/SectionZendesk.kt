/*
 * Holds one help-center section record whose fields are all nullable except id; sections sort by
 * name alone, and compareValues places a null name before any non-null one.
 */
package com.selvinor.base_local.entity

data class SectionZendesk(
   val id: Long,
   val url: String?,
   val htmlUrl: String?,
   val categoryId: Long?,
   val position: Int?,
   val title: String?,
   val createdAt: String?,
   val updatedAt: String?,
   val name: String?,
   val description: String?,
   val locale: String?,
   val sourceLocale: String?,
   val outdated: Boolean?,
   val userSegmentId: String?
) : Comparable<SectionZendesk> { override fun compareTo(other: SectionZendesk) = compareValues(name, other.name) }
