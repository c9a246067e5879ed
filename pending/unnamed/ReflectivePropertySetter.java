/*
 * Property reference that reads and writes a value by calling its getter and setter, with the
 * receiver and, for writes, the value packed into an argument array.
 */
package unnamed;

public class ReflectivePropertySetter extends PropertyReferenceBase {
    @SinceVersion(version = "1.4")
    public ReflectivePropertySetter(Class<?> owner, String name, String signature, int flags) {
        super(ReceiverHolder.NO_RECEIVER, owner, name, signature, flags);
    }

    @SinceVersion(version = "1.4")
    public ReflectivePropertySetter(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    public ReflectivePropertySetter(KClass2 owner, String name, String signature) {
        // Casts owner to ClassOwner to get the Java class, and passes flags 1 unless owner is a
        // KClassInfo, in which case 0.
        super(ReceiverHolder.NO_RECEIVER, ((ClassOwner) owner).getJavaClass(), name, signature, !(owner instanceof KClassInfo) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return this.getGetter().call(new Object[]{receiver});
    }

    @Override
    public void set(Object receiver, Object value) {
        this.getSetter().call(new Object[]{receiver, value});
    }
}
