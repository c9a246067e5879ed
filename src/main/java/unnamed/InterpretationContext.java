package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the actions of one configuration run share: the context, the interpreter, a stack of the
 * objects being built (the innermost on top) and the properties defined locally in the file.
 */
public class InterpretationContext extends ContextAwareBase2 {

    private final Interpreter interpreter;
    private final List<Object> objectStack = new ArrayList<>();
    private final Map<String, String> propertiesMap = new HashMap<>();
    private final Map<String, Object> objectMap = new HashMap<>();
    private final MapperRegistry mapperRegistry = new MapperRegistry();

    public InterpretationContext(ConnectionHandle context, Interpreter interpreter) {
        setContext(context);
        this.interpreter = interpreter;
    }

    public Interpreter getInterpreter() {
        return interpreter;
    }

    public void pushObject(Object o) {
        objectStack.add(o);
    }

    /** The object on top of the stack, or null when the stack is empty. */
    public Object peekObject() {
        return objectStack.isEmpty() ? null : objectStack.get(objectStack.size() - 1);
    }

    public Object popObject() {
        return objectStack.remove(objectStack.size() - 1);
    }

    /** Defines a property for the rest of this file only; a null key or value is ignored. */
    public void addSubstitutionProperty(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        propertiesMap.put(key, value.trim());
    }

    /** Objects the actions of this file share by key (e.g. the appenders made so far, by name). */
    public Map<String, Object> getObjectMap() {
        return objectMap;
    }

    /** Default classes of nested components, by host class and property. */
    public MapperRegistry getMapperRegistry() {
        return mapperRegistry;
    }

    public String getProperty(String key) {
        return propertiesMap.get(key);
    }

    /**
     * The value with its ${...} references filled in from the local properties, then the
     * context's; a value that does not parse is reported and kept as it is.
     */
    public String subst(String value) {
        if (value == null) {
            return null;
        }
        try {
            return PlaceholderExpander.evaluate(value, this::getProperty,
                    key -> context == null ? null : context.getProperty(key));
        } catch (PatternScanException e) {
            addError("Problem while parsing [" + value + "]", e);
            return value;
        }
    }
}
