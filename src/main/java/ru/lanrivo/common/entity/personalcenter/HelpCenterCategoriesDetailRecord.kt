package ru.lanrivo.common.entity.personalcenter

/**
 * One sub-category of a help category: its name and the help articles under it.
 */
data class HelpCenterCategoriesDetailRecord(
    var miniName: String? = null,
    var helpContentList: List<FrequentlyAskedQuestionsEntity>? = null
)
