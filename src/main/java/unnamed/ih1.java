package unnamed;

/**
 * Gives the value a property is written with, knowing the property's context (its format and
 * features).
 */
public interface ih1 extends SerializeFilter {
    Object c(BeanContext context, Object object, String name, Object value);
}
