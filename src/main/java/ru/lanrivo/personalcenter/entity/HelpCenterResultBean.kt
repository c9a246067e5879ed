/*
 * Holds the two optional responses of the help center, the frequently asked questions and the
 * problem categories, each null until set.
 */
package ru.lanrivo.personalcenter.entity

import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity
import ru.lanrivo.http.BaseResponse

data class HelpCenterResultBean(
    val frqResponse: BaseResponse<List<FrequentlyAskedQuestionsEntity>, Any>? = null,
    val pbcResponse: BaseResponse<List<ProblemCategoryEntity>, Any>? = null
)
