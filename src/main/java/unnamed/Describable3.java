package unnamed;

/**
 * 对外提供当前类的描述
 *
 */
public interface Describable3 {

    /**
     * @param sb 结果
     */
    void describeTo(StringBuilder sb);
}
