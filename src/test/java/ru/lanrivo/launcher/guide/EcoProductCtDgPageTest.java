package ru.lanrivo.launcher.guide;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;
import unnamed.ProductComponentAdapter;

/** The ECO product composition page lists the five parts in the box, the patch with its second line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class EcoProductCtDgPageTest {

    @Test
    public void listsTheFivePartsOfTheProduct() {
        EcoProductCtDgPageActivity page = Robolectric.buildActivity(EcoProductCtDgPageActivity.class).setup().get();
        RecyclerView list = page.binding.recyclerView;
        assertEquals(5, list.getAdapter().getItemCount());

        ProductComponentAdapter adapter = (ProductComponentAdapter) list.getAdapter();
        BaseViewHolder patch = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(patch, 3);
        assertEquals(page.getString(R.string.common_adhesive_patch_components_pack),
                ((TextView) patch.itemView.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(page.getString(R.string.common_with_sensor),
                ((TextView) patch.itemView.findViewById(R.id.tv_product_desc)).getText().toString());
    }
}
