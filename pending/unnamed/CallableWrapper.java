/*
 * Abstract two-receiver mutable property reference that gets its getter, setter and delegate by
 * casting the reflected property to MutableProperty2 and forwarding to it. Calling it as a
 * two-argument function reads the property through get.
 */
package unnamed;

public abstract class CallableWrapper extends PropertyReferenceBase implements MutableProperty2 {
    public CallableWrapper() {
        super();
    }

    @SinceVersion(version = "1.4")
    public CallableWrapper(Class owner, String name, String signature, int flags) {
        // NO_RECEIVER leaves the reference unbound, so both receivers come in as arguments on each
        // call.
        super(CallableReferenceBase.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Property2.Getter getGetter() {
        return ((MutableProperty2) getReflectedProperty()).getGetter();
    }

    @Override
    public MutableProperty2.Setter getSetter() {
        return ((MutableProperty2) getReflectedProperty()).getSetter();
    }

    @Override
    public Object invoke(Object r1, Object r2) {
        return get(r1, r2);
    }

    @Override
    @SinceVersion(version = "1.1")
    public Object getDelegate(Object r1, Object r2) {
        return ((MutableProperty2) getReflectedProperty()).getDelegate(r1, r2);
    }

    @Override
    public ReflectedCallable getReflected() {
        return ClassReflector.reflectProperty(this);
    }
}
