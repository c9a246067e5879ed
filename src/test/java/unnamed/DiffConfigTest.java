package unnamed;

import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;

import org.junit.Test;

public class DiffConfigTest {

    private final DiffUtil.ItemCallback<String> sameText = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    };

    /** Configs built without their own background executor share one pool; a given one is kept. */
    @Test
    public void configsWithoutExecutorShareOnePool() {
        DiffConfig<String> first = new DiffConfig.DiffConfigBuilder<>(sameText).build();
        DiffConfig<String> second = new DiffConfig.DiffConfigBuilder<>(sameText).build();
        Executor own = Runnable::run;
        DiffConfig<String> third = new DiffConfig.DiffConfigBuilder<>(sameText).setBackgroundExecutor(own).build();

        assertSame(first.getBackgroundThreadExecutor(), second.getBackgroundThreadExecutor());
        assertSame(own, third.getBackgroundThreadExecutor());
    }
}
