package unnamed;

import ru.lanrivo.common.entity.actionRecord.FoodEntity;

/**
 * A change to the foods of a meal record, for the food screens: what was done (an Action from the
 * food lists, or a Type from the food pop-up) and the food it was done to.
 */
public class FoodDealEvent {
    private final Action action;
    private final Type type;
    private final FoodEntity.RecordsDTO food;

    public FoodDealEvent(Action action, FoodEntity.RecordsDTO food) {
        this.action = action;
        this.type = null;
        this.food = food;
    }

    public FoodDealEvent(Type type, FoodEntity.RecordsDTO food) {
        // The pop-up's names for the list's actions, in the same order: ADD_FOOD is SELECT,
        // DELETE_FOOD is REMOVE, UPDATE_MEAL_INFO (a tag set) is ADD, UPDATE_FOOD_INFO (a tag
        // taken off) is CLEAR.
        this.action = Action.values()[type.ordinal()];
        this.type = type;
        this.food = food;
    }

    public Action getAction() {
        return action;
    }

    public Type getType() {
        return type;
    }

    public FoodEntity.RecordsDTO getFood() {
        return food;
    }

    public enum Action {
        SELECT, REMOVE, ADD, CLEAR, SELECT_SCROLL_COMMON, SELECT_REMOVE, save, delete
    }

    public enum Type {
        ADD_FOOD, DELETE_FOOD, UPDATE_MEAL_INFO, UPDATE_FOOD_INFO
    }
}
