package unnamed

import ru.lanrivo.common.entity.actionRecord.FoodEntity

/** A change to the foods picked for a meal: what happened ([action]) to which [food]. */
data class FoodDealEvent(val action: Action, val food: FoodEntity.RecordsDTO) {
    enum class Action {
        SELECT, REMOVE, ADD, CLEAR, SELECT_SCROLL_COMMON, SELECT_REMOVE
    }
}
