/*
 * Holds eight lazily created lists of serialization filters and applies them together with the
 * lists carried on a SerializeWriter. addItem puts one filter into every list whose interface it
 * implements. Each apply method runs the writer's list first and this object's list second: the
 * check methods stop at the first rejection, while the transform methods feed each filter's output
 * into the next. listsEmpty stays true only while none of the lists has been created, and isActive
 * depends on it.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class RuleSet {
    /**
     * Each list stays null until its getter is first called, so code reading these fields directly
     * must handle null, as the methods here do.
     */
    public List<BeforeFilter> converters = null;
    public List<AfterFilter> compositeRules = null;
    public List<PropertyFilter> evaluators = null;
    public List<ValueFilter> postProcessors = null;
    public List<NameFilter> stringTransformers = null;
    public List<PropertyPreFilter> filters = null;
    public List<LabelFilter> markers = null;
    public List<ContextValueFilter> customizers = null;
    /**
     * Cleared by the first getter call that creates a list, even if nothing is added afterwards.
     * No shown code sets it back to true.
     */
    public boolean listsEmpty = true;

    /**
     * A filter implementing several interfaces is added to each matching list, and null is
     * ignored. Within a list, insertion order is the order in which filters are later applied.
     */
    public void addItem(SerializeFilter filter) {
        if (filter != null) {
            if (filter instanceof PropertyPreFilter) {
                getFilters().add((PropertyPreFilter) filter);
            }
            if (filter instanceof NameFilter) {
                getStringTransformers().add((NameFilter) filter);
            }
            if (filter instanceof ValueFilter) {
                getPostProcessors().add((ValueFilter) filter);
            }
            if (filter instanceof ContextValueFilter) {
                getCustomizers().add((ContextValueFilter) filter);
            }
            if (filter instanceof PropertyFilter) {
                getEvaluators().add((PropertyFilter) filter);
            }
            if (filter instanceof BeforeFilter) {
                getConverters().add((BeforeFilter) filter);
            }
            if (filter instanceof AfterFilter) {
                getCompositeRules().add((AfterFilter) filter);
            }
            if (filter instanceof LabelFilter) {
                getMarkers().add((LabelFilter) filter);
            }
        }
    }

    /**
     * Returns false at the first PropertyFilter that rejects. serializer.c is checked before this
     * object's evaluators, and when both are null the result is true.
     */
    public boolean passesEvaluators(SerializeWriter serializer, Object obj, String str, Object obj2) {
        if (serializer.c != null) {
            for (PropertyFilter evaluator : serializer.c) {
                if (!evaluator.apply(obj, str, obj2)) {
                    return false;
                }
            }
        }
        if (this.evaluators != null) {
            for (PropertyFilter evaluator : this.evaluators) {
                if (!evaluator.apply(obj, str, obj2)) {
                    return false;
                }
            }
        }
        return true;
    }

    public List<LabelFilter> getMarkers() {
        if (this.markers == null) {
            this.markers = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.markers;
    }

    /**
     * True only when serializer.k.n and serializer.i are both true and no list on this object has
     * been created yet.
     */
    public boolean isActive(SerializeWriter serializer) {
        return serializer.k.n && this.listsEmpty && serializer.i;
    }

    /**
     * Each NameFilter receives the previous one's output. With two filters, for example, the
     * second sees the first filter's result rather than the original str.
     */
    public String transformString(SerializeWriter serializer, Object obj, String str, Object obj2) {
        if (serializer.e != null) {
            for (NameFilter transformer : serializer.e) {
                str = transformer.process(obj, str, obj2);
            }
        }
        if (this.stringTransformers != null) {
            for (NameFilter transformer : this.stringTransformers) {
                str = transformer.process(obj, str, obj2);
            }
        }
        return str;
    }

    /**
     * Follows the same early-exit rule as passesEvaluators, except that each PropertyPreFilter
     * also receives the serializer itself.
     */
    public boolean passesFilters(SerializeWriter serializer, Object obj, String str) {
        if (serializer.f != null) {
            for (PropertyPreFilter filter : serializer.f) {
                if (!filter.apply(serializer, obj, str)) {
                    return false;
                }
            }
        }
        if (this.filters != null) {
            for (PropertyPreFilter filter : this.filters) {
                if (!filter.apply(serializer, obj, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    public Object convert(SerializeWriter serializer, BeanContext fieldContext, Object obj, String str, Object obj2) {
        // Index 0 is the position checked for WRITE_NON_STRING_AS_STRING in the writer's feature
        // settings.
        return convertAt(serializer, fieldContext, obj, str, obj2, 0);
    }

    /**
     * A non-null value is first turned into a string or parsed as direct JSON. It then passes
     * through serializer.d, this object's ValueFilters, serializer.h and this object's
     * ContextValueFilters in that order, each receiving the previous output. A null value skips
     * only the first step.
     */
    public Object convertAt(SerializeWriter serializer, BeanContext fieldContext, Object obj, String str, Object obj2, int i) {
        Object obj3 = obj2;
        if (obj3 != null) {
            SerializerFeature feature = SerializerFeature.WRITE_NON_STRING_AS_STRING;
            // The feature applies if set for index i in serializer.k.c, or if its bit feature.a is
            // set in fieldContext.getFeatures().
            boolean asString = SerializerFeature.isEnabled(serializer.k.features, i, feature) || fieldContext != null && (fieldContext.getFeatures() & feature.mask) != 0;
            // Numbers and Booleans are then written as strings. A Number with a pattern from
            // fieldContext.getFormat() goes through DecimalFormat, so "0.00" turns 3.14159 into "3.14".
            if (asString && (obj3 instanceof Number || obj3 instanceof Boolean)) {
                String format = null;
                if (obj3 instanceof Number && fieldContext != null) {
                    format = fieldContext.getFormat();
                }
                if (format != null) {
                    obj3 = new DecimalFormat(format).format(obj3);
                } else {
                    // With no pattern, or for a Boolean, plain toString is used, so true becomes
                    // "true" and 42 becomes "42".
                    obj3 = obj3.toString();
                }
            } else if (fieldContext != null && fieldContext.isJsonDirect()) {
                // Reached only when the string conversion did not apply. The value must be a
                // String here, and the parsed result replaces it.
                obj3 = JsonUtil.parse((String) obj3);
            }
        }
        if (serializer.d != null) {
            for (ValueFilter processor : serializer.d) {
                obj3 = processor.process(obj, str, obj3);
            }
        }
        if (this.postProcessors != null) {
            for (ValueFilter processor : this.postProcessors) {
                obj3 = processor.process(obj, str, obj3);
            }
        }
        if (serializer.h != null) {
            for (ContextValueFilter customizer : serializer.h) {
                obj3 = customizer.process(fieldContext, obj, str, obj3);
            }
        }
        if (this.customizers != null) {
            for (ContextValueFilter customizer : this.customizers) {
                obj3 = customizer.process(fieldContext, obj, str, obj3);
            }
        }
        return obj3;
    }

    /**
     * Each getter creates its list on first call and clears listsEmpty at the same time; the
     * getters below follow the same pattern.
     */
    public List<BeforeFilter> getConverters() {
        if (this.converters == null) {
            this.converters = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.converters;
    }

    public List<AfterFilter> getCompositeRules() {
        if (this.compositeRules == null) {
            this.compositeRules = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.compositeRules;
    }

    public List<NameFilter> getStringTransformers() {
        if (this.stringTransformers == null) {
            this.stringTransformers = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.stringTransformers;
    }

    public List<PropertyFilter> getEvaluators() {
        if (this.evaluators == null) {
            this.evaluators = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.evaluators;
    }

    public List<PropertyPreFilter> getFilters() {
        if (this.filters == null) {
            this.filters = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.filters;
    }

    public List<ValueFilter> getPostProcessors() {
        if (this.postProcessors == null) {
            this.postProcessors = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.postProcessors;
    }

    public List<ContextValueFilter> getCustomizers() {
        if (this.customizers == null) {
            this.customizers = new ArrayList<>();
            this.listsEmpty = false;
        }
        return this.customizers;
    }
}
