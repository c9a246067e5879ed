/*
 * Bundles an optional main-thread executor, a background executor and a DiffUtil item callback for
 * diffing. The builder takes the callback first and then takes optional executors through chained
 * setters. If no background executor was given, build() creates and reuses one fixed pool of 2
 * threads, held in the builder's companion and shared by every builder.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DiffConfig<T>(
    @field:Keep2(Keep2.KeepTarget.FIELD) val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    class DiffConfigBuilder<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundExecutor: Executor? = null

        /**
         * 用户指定的主线程执行器
         */
        fun setMainThreadExecutor(mainThreadExecutor: Executor?): DiffConfigBuilder<T> {
            this.mainThreadExecutor = mainThreadExecutor
            return this
        }

        /**
         * 用户指定的背景线程，为空则用共享的后台线程池
         */
        fun setBackgroundExecutor(backgroundExecutor: Executor?): DiffConfigBuilder<T> {
            this.backgroundExecutor = backgroundExecutor
            return this
        }

        /**
         * DiffConfig构建方法
         */
        fun build(): DiffConfig<T> {
            //用户没有指定后台线程
            if (backgroundExecutor == null) {
                // The lock makes sure that only one shared pool is created, even when several
                // builders call build() at the same time.
                synchronized(lock) {
                    if (sSharedExecutor == null) {
                        sSharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundExecutor = sSharedExecutor
            }
            // The !! cannot fail here, because backgroundExecutor was either set by the caller or
            // just assigned the shared pool.
            return DiffConfig<T>(
                mainThreadExecutor, backgroundExecutor!!, mDiffCallback
            )
        }

        /**
         * A companion object exists once per class, not per type argument, so builders of every T
         * share the same pool.
         */
        companion object {
            private val lock = Any()
            private var sSharedExecutor: Executor? = null
        }
    }
}
