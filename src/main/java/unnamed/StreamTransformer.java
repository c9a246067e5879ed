package unnamed;

import androidx.annotation.NonNull;

/**
 * 将上游数据流转换为新的数据流的接口
 *
 * @param <Upstream>   上游事件类型
 * @param <Downstream> 下游事件类型
 */
public interface StreamTransformer<Upstream, Downstream> {

    /**
     * 对上游数据流进行转换后返回一个新的数据流
     *
     * @param upstream 上游数据流
     * @return 新的数据流
     */
    @NonNull
    Publisher<Downstream> transform(@NonNull AbstractFlowable<Upstream> upstream);

}
