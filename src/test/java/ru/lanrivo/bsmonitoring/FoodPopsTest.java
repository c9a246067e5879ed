package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.pop.FoodCartPop;
import ru.lanrivo.bsmonitoring.pop.FoodTagPop;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import unnamed.PopupBuilder;

/**
 * The food pop-ups: the cart lists the picked foods with their carbohydrate and energy in all, and
 * taking one out lowers the totals and reports it; the tag pop-up reports the colour picked, and
 * hides "delete tag" for a food without a tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class FoodPopsTest {
    private static FoodEntity.RecordsDTO food(String name, String carbs, String energy) {
        FoodEntity.RecordsDTO food = new FoodEntity.RecordsDTO();
        food.setName(name);
        food.setUnitNum("100");
        food.setUnit("g");
        food.setCarbohydrate(carbs);
        food.setEnergy(energy);
        food.setAdd(true);
        return food;
    }

    @Test
    public void takingAFoodOutOfTheCartLowersItsTotals() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FoodCartPop cart = new FoodCartPop(screen);
        List<Integer> removed = new ArrayList<>();
        cart.setOnChangeListener((position, food) -> {
            removed.add(position);
            return kotlin.Unit.INSTANCE;
        });
        new PopupBuilder.Builder(screen).asCustom(cart).show();
        cart.setData(List.of(food("Rice", "25.5", "116"), food("Egg", "", "144")));
        TextView total = cart.findViewById(R.id.tv_total);
        assertEquals(screen.getString(R.string.common_food_cart_total, "25.5", "260"), total.getText().toString());

        RecyclerView rows = cart.findViewById(R.id.ry_food);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of(0), removed);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.common_food_cart_total, "0", "144"), total.getText().toString());
    }

    @Test
    public void theTagPopReportsThePickedColour() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        FoodTagPop tags = new FoodTagPop(screen, 1, (index, name) -> picked.add(index + " " + name));
        tags.setNoTag(true);
        new PopupBuilder.Builder(screen).asCustom(tags).show();
        assertFalse(tags.findViewById(R.id.tv_delete_tag).isShown());
        tags.findViewById(R.id.ll_orange_tag).performClick();
        assertEquals(List.of("1 " + screen.getString(R.string.common_orange)), picked);
        assertFalse(tags.isShow());
    }
}
