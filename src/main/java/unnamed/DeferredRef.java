/*
 * Keeps a name with its last character removed and builds one StringCode from it on the first
 * resolve call. Later calls return the cached value, whatever config they pass.
 */
package unnamed;

public class DeferredRef extends NoOpSink2 {
    public static Logger4 LOG = Logger4.getLogger(DeferredRef.class);

    public String name;
    public StringCode resolvedValue;

    public DeferredRef(String name) {
        //去除最后一位标识符
        this.name = name.substring(0, name.length()-1);
    }

    public StringCode resolve(final LoggerConfig config) {
        if (resolvedValue == null) {
            //首次调用时生成并缓存
            resolvedValue = StringCode.fromName(name, config);
        }
        return resolvedValue;
    }
}
