package unnamed;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.RuntimeOperationsException;

/**
 * Base of the logging engine's management beans (log4j's AbstractDynamicMBean under the library's
 * name): the list forms of get/set attribute go through the single ones; a subclass names the
 * logger it reports to.
 */
public abstract class DynamicMBeanBase implements DynamicMBean {

    public abstract BaseModelHolder getLogger();

    @Override
    public AttributeList getAttributes(String[] names) {
        if (names == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("Attributes cannot be null"),
                    "Cannot invoke a getter of " + getClass().getName());
        }
        AttributeList result = new AttributeList();
        for (String name : names) {
            try {
                result.add(new Attribute(name, getAttribute(name)));
            } catch (Exception e) {
                getLogger().error("Could not read attribute " + name, e);
            }
        }
        return result;
    }

    @Override
    public AttributeList setAttributes(AttributeList attributes) {
        if (attributes == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("AttributeList attributes cannot be null"),
                    "Cannot invoke a setter of " + getClass().getName());
        }
        AttributeList result = new AttributeList();
        for (Object item : attributes) {
            Attribute attribute = (Attribute) item;
            try {
                setAttribute(attribute);
                result.add(new Attribute(attribute.getName(), getAttribute(attribute.getName())));
            } catch (Exception e) {
                getLogger().error("Could not set attribute " + attribute.getName(), e);
            }
        }
        return result;
    }
}
