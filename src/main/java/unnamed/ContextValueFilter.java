package unnamed;

/**
 * Gives the value a property is written with, knowing the property's context (its format and
 * features).
 */
public interface ContextValueFilter extends SerializeFilter {
    Object process(BeanContext context, Object object, String name, Object value);
}
