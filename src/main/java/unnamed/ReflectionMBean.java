/*
 * Exposes a ManagedBean through JMX as a dynamic MBean built by bean introspection. The
 * constructor calls buildMetadata, which turns each readable property of a supported type into an
 * attribute info and a getter/setter pair stored by name. getAttribute and setAttribute look up
 * that pair and call it reflectively on the bean. invoke answers a single no-argument operation,
 * and only for Triggerable beans. Class references used for type checks are loaded lazily through
 * classForName and cached in static fields.
 */
package unnamed;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;

public class ReflectionMBean extends DynamicMBeanBase {

    private static short[] encodedChars = {10337, 10364, 10345, 10272, 10351, 10366, 10351, 10349, 10342, 10347, 10272, 10338,
            10337, 10345, 10298, 10340, 10272, 10340, 10339, 10358, 10272, 10306, 10351, 10359, 10337, 10363, 10362,
            10314, 10359, 10336, 10351, 10339, 10343, 10349, 10307, 10316, 10347, 10351, 10336, 5223, 5211, 5210, 5184,
            5139, 5246, 5233, 5206, 5202, 5213, 5139, 5202, 5200, 5191, 5184, 5139, 5202, 5184, 5139, 5202, 5139, 5214,
            5202, 5213, 5202, 5204, 5206, 5214, 5206, 5213, 5191, 5139, 5205, 5202, 5200, 5202, 5207, 5206, 5139, 5205,
            5212, 5185, 5139, 5215, 5212, 5204, 5127, 5209, 5139, 5215, 5202, 5194, 5212, 5190, 5191, 5184, 5149, 9392,
            9392, 9392, 9392, 9459, 9468, 9456, 9464, 9376, 3653, 3657, 3588, 3612, 3668, 4869, 4903, 4904, 4904, 4905,
            4914, 4966, 4896, 4911, 4904, 4898, 4966, 2090, 2155, 2174, 2174, 2168, 2147, 2152, 2175, 2174, 2159, 2090,
            2147, 2148, 2090, 1716, 1665, 1665, 1671, 1692, 1687, 1664, 1665, 1680, 1749, 1691, 1684, 1688, 1680, 1749,
            1686, 1684, 1691, 1691, 1690, 1665, 1749, 1687, 1680, 1749, 1691, 1664, 1689, 1689, 3920, 3954, 3965, 3965,
            3964, 3943, 3891, 3962, 3965, 3941, 3964, 3960, 3958, 3891, 3954, 3891, 3956, 3958, 3943, 3943, 3958, 3937,
            3891, 3964, 3957, 3891, 1799, 1872, 1870, 1875, 1871, 1799, 1865, 1874, 1867, 1867, 1799, 1862, 1875, 1875,
            1877, 1870, 1861, 1874, 1875, 1858, 1799, 1865, 1862, 1866, 1858, 7252, 7254, 7239, 7294, 7281, 7254, 7250,
            7261, 7290, 7261, 7253, 7260, 7187, 7248, 7250, 7263, 7263, 7254, 7255, 7197, 665, 667, 652, 657, 654, 665,
            652, 669, 695, 648, 652, 657, 663, 662, 651, 2497, 2558, 2554, 2535, 2529, 2528, 2557, 2478, 2543, 2541,
            2554, 2535, 2552, 2543, 2554, 2539, 2538, 2464, 9321, 9332, 9313, 9256, 9319, 9334, 9319, 9317, 9326, 9315,
            9256, 9322, 9321, 9313, 9266, 9324, 9256, 9302, 9332, 9327, 9321, 9332, 9327, 9330, 9343, 2947, 2956, 2973,
            2952, 2944, 3437, 3416, 3416, 3422, 3397, 3406, 3417, 3416, 3401, 3340, 5068, 4994, 4995, 5016, 5068, 5002,
            4995, 5017, 4994, 5000, 5068, 4997, 4994, 5068, 1964, 1945, 1945, 1951, 1924, 1935, 1944, 1945, 1928, 1997,
            1923, 1932, 1920, 1928, 1997, 1934, 1932, 1923, 1923, 1922, 1945, 1997, 1935, 1928, 1997, 1923, 1944, 1921,
            1921, 9713, 9683, 9692, 9692, 9693, 9670, 9618, 9691, 9692, 9668, 9693, 9689, 9687, 9618, 9670, 9690, 9687,
            9618, 9665, 9687, 9670, 9670, 9687, 9664, 9618, 9693, 9684, 9618, 7440, 7495, 7513, 7492, 7512, 7440, 7518,
            7493, 7516, 7516, 7440, 7505, 7492, 7492, 7490, 7513, 7506, 7493, 7492, 7509, 7440, 7518, 7505, 7517, 7509,
            4506, 4527, 4527, 4521, 4530, 4537, 4526, 4527, 4542, 4603, 4536, 4538, 4533, 4533, 4532, 4527, 4603, 4537,
            4542, 4603, 4533, 4526, 4535, 4535, 9913, 9883, 9876, 9876, 9877, 9870, 9946, 9875, 9876, 9868, 9877, 9873,
            9887, 9946, 9883, 9946, 9865, 9887, 9870, 9870, 9887, 9864, 9946, 9877, 9884, 9946, 4744, 4831, 4801, 4828,
            4800, 4744, 4806, 4829, 4804, 4804, 4744, 4809, 4828, 4828, 4826, 4801, 4810, 4829, 4828, 4813, 8115, 8094,
            8070, 8080, 8074, 8075, 8123, 8070, 8081, 8094, 8082, 8086, 8092, 8114, 8125, 8090, 8094, 8081, 8151, 8150,
            8133, 8159, 8124, 8080, 8081, 8076, 8075, 8077, 8074, 8092, 8075, 8076, 8159, 8094, 8159, 8115, 8094, 8070,
            8080, 8074, 8075, 8123, 8070, 8081, 8094, 8082, 8086, 8092, 8114, 8125, 8090, 8094, 8081, 8159, 8086, 8081,
            8076, 8075, 8094, 8081, 8092, 8090, 4693, 4695, 4672, 4701, 4674, 4693, 4672, 4689, 4731, 4676, 4672, 4701,
            4699, 4698, 4679, 1435, 1433, 1422, 1427, 1420, 1435, 1422, 1439, 1461, 1418, 1422, 1427, 1429, 1428, 1417,
            1490, 1491, 1472, 1498, 1435, 1438, 1438, 1498, 1435, 1428, 1498, 1430, 1435, 1411, 1429, 1423, 1422, 6516,
            6509, 6507, 6502, 6937, 6916, 6929, 7000, 6935, 6918, 6935, 6933, 6942, 6931, 7000, 6938, 6937, 6929, 6978,
            6940, 7000, 6970, 6931, 6912, 6931, 6938, 4224, 4235, 4252, 4235, 4292, 4230, 4235, 4228, 4237, 4292, 4281,
            4254, 4248, 4227, 4228, 4237, 4101, 4152, 4143, 4128, 4140, 4136, 4130, 6734, 6725, 6738, 6725, 6666, 6728,
            6725, 6730, 6723, 6666, 6775, 6736, 6742, 6733, 6730, 6723, 4289, 4316, 4297, 4224, 4303, 4318, 4303, 4301,
            4294, 4299, 4224, 4290, 4289, 4297, 4250, 4292, 4224, 4322, 4299, 4312, 4299, 4290};
    /**
     * Holds one entry, filled by buildMetadata from the first public constructor.
     */
    public MBeanConstructorInfo[] constructorInfos;
    /**
     * Holds one entry, the single no-argument operation that buildMetadata declares.
     */
    public MBeanOperationInfo[] operationInfos;
    /**
     * Maps attribute name to its MethodPair. Only properties that have a getter with a supported
     * return type are added, so every stored pair has a read method.
     */
    public Hashtable attributes;
    public String className;
    public String description;
    /**
     * Attribute infos in introspection order, copied to an array on each getMBeanInfo call.
     */
    public Vector attributeInfos;
    /**
     * These static class caches start null and are filled on first use by classForName; they are
     * never reset.
     */
    public static Class assignableTypeClass;
    public static Class exactTypeClass;
    public static Class ownerClass;
    public static BaseModelHolder log;
    public static Class convertibleClass;
    public ManagedBean bean;

    @Override
    public Object getAttribute(String name) throws AttributeNotFoundException, MBeanException, ReflectionException {
        // A null name is wrapped in RuntimeOperationsException, the JMX convention for an illegal
        // argument.
        if (name == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException(decode(136, 165, 1781)), decode(165, 191, 3859) + this.className + decode(191, 216, 1831));
        } else {
            MethodPair pair = (MethodPair)this.attributes.get(name);
            log.debug(decode(96, 105, 9373) + name + decode(105, 110, 3689) + pair);
            // A name that is not in the map leads to AttributeNotFoundException.
            if (pair != null && pair.readMethod != null) {
                Method readMethod = pair.readMethod;
                Object result = null;
                try {
                    // A null argument array is accepted by Method.invoke for a getter that takes
                    // no parameters.
                    Object[] noArguments = null;
                    result = readMethod.invoke(this.bean, noArguments);
                } catch (Exception e) {
                    // a failing getter is reported to the caller
                    throw new ReflectionException(e);
                }
                return result;
            } else {
                throw new AttributeNotFoundException(decode(110, 122, 4934) + name + decode(122, 136, 2058) + this.className);
            }
        }
    }

    // XOR-decodes a range of encodedChars
    private static String decode(int start, int end, int key) {
        // Each output character is the stored value XOR key; the result has end-start characters,
        // and each call site passes its own key.
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }

        return new String(chars);
    }

    static {
        // Runs once at class load, before any instance exists, so log is ready when the
        // constructor and buildMetadata use it.
        Class ownerType = ownerClass;
        if (ownerType == null) {
            ownerType = ownerClass = classForName(decode(0, 39, 10254));
        }

        log = BaseModelHolder.forClass(ownerType);
    }

    public ReflectionMBean(ManagedBean bean) throws IntrospectionException {
        // The one-slot arrays and the map must exist, and bean must be set, before buildMetadata
        // runs, because it writes index 0 and introspects bean's class.
        this.constructorInfos = new MBeanConstructorInfo[1];
        this.attributeInfos = new Vector();
        this.className = this.getClass().getName();
        this.attributes = new Hashtable(5);
        this.operationInfos = new MBeanOperationInfo[1];
        this.description = decode(39, 96, 5171);
        this.bean = bean;
        this.buildMetadata();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so static initialisers and lazy
     * cache fills can call it without a try block.
     */
    public static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public BaseModelHolder getLogger() {
        return log;
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        log.debug(decode(216, 236, 7219));
        // The array is rebuilt from the vector on each call. No notifications are declared, so
        // that array is empty.
        MBeanAttributeInfo[] infos = new MBeanAttributeInfo[this.attributeInfos.size()];
        this.attributeInfos.toArray(infos);
        return new MBeanInfo(this.className, this.description, infos, this.constructorInfos, this.operationInfos, new MBeanNotificationInfo[0]);
    }

    @Override
    public Object invoke(String operationName, Object[] params, String[] signature) throws MBeanException, ReflectionException {
        // params and signature are ignored. Any other operation name, or a bean that is not
        // Triggerable, returns null without an error.
        if (operationName.equals(decode(236, 251, 760)) && this.bean instanceof Triggerable) {
            ((Triggerable)this.bean).trigger();
            return decode(251, 269, 2446);
        }
        return null;
    }

    @Override
    public void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        // A null Attribute and a null name are both reported as RuntimeOperationsException, each
        // with its own message.
        if (attribute == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException(decode(405, 429, 4571)), decode(429, 455, 9978) + this.className + decode(455, 475, 4776));
        } else {
            String name = attribute.getName();
            Object value = attribute.getValue();
            if (name == null) {
                throw new RuntimeOperationsException(new IllegalArgumentException(decode(323, 352, 2029)), decode(352, 380, 9650) + this.className + decode(380, 405, 7472));
            } else {
                MethodPair pair = (MethodPair)this.attributes.get(name);
                // The attribute must both be known and have a setter; a read-only attribute is
                // reported as not found.
                if (pair != null && pair.writeMethod != null) {
                    Object[] arguments = new Object[1];
                    // A bean setter takes exactly one parameter, and its type decides whether the
                    // value is converted.
                    Class parameterType = pair.writeMethod.getParameterTypes()[0];
                    Class convertible = convertibleClass;
                    if (convertible == null) {
                        convertible = convertibleClass = classForName(decode(269, 294, 9222));
                    }

                    // string values for this type are converted, using the current value as default
                    if (parameterType == convertible) {
                        ConfigurableObject current = null;
                        try {
                            // The current value is read through getAttribute and used as the
                            // conversion default. If that getter fails with ReflectionException,
                            // the default stays null.
                            current = (ConfigurableObject)this.getAttribute(name);
                        } catch (ReflectionException e) {
                            // a failing getter leaves the default null
                        }
                        // In this branch the incoming value must be a String, or the cast throws
                        // ClassCastException.
                        value = PropertySubstitutor.instantiateConfigured((String)value, current);
                    }

                    arguments[0] = value;

                    try {
                        // Setter failures are logged and rethrown, so the caller can tell a
                        // failed write from a successful one.
                        pair.writeMethod.invoke(this.bean, arguments);
                    } catch (Exception e) {
                        // The setter's failure is logged with its cause before it is wrapped and
                        // rethrown.
                        log.error(decode(294, 299, 3013), e);
                        throw new ReflectionException(e);
                    }

                } else {
                    throw new AttributeNotFoundException(decode(299, 309, 3372) + name + decode(309, 323, 5100) + this.getClass().getName());
                }
            }
        }
    }

    public final void buildMetadata() throws IntrospectionException {
        Constructor[] constructors = this.getClass().getConstructors();
        // Uses whichever public constructor getConstructors lists first for the runtime class.
        this.constructorInfos[0] = new MBeanConstructorInfo(decode(475, 537, 8191), constructors[0]);
        // Introspection uses the bean's runtime class, so properties of subclasses are included.
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(this.bean.getClass()).getPropertyDescriptors();
        int count = descriptors.length;

        for(int index = 0; index < count; ++index) {
            String name = descriptors[index].getName();
            Method readMethod = descriptors[index].getReadMethod();
            Method writeMethod = descriptors[index].getWriteMethod();
            // Properties without a getter are skipped entirely, so write-only properties never
            // become attributes.
            if (readMethod != null) {
                Class returnType = readMethod.getReturnType();
                if (this.isSupportedType(returnType)) {
                    Class assignable = assignableTypeClass;
                    if (assignable == null) {
                        assignable = assignableTypeClass = classForName(decode(588, 610, 7030));
                    }

                    String typeName;
                    // A return type that is a supertype of the cached class is published under a
                    // fixed type name. Any other type is published under its own class name.
                    if (returnType.isAssignableFrom(assignable)) {
                        typeName = decode(610, 626, 4330);
                    } else {
                        typeName = returnType.getName();
                    }

                    // Every attribute is readable, is writable only when a setter exists, and is
                    // never flagged as an "is" getter.
                    this.attributeInfos.add(new MBeanAttributeInfo(name, typeName, decode(626, 633, 4161), true, writeMethod != null, false));
                    this.attributes.put(name, new MethodPair(readMethod, writeMethod));
                }
            }
        }

        MBeanParameterInfo[] parameterInfos = new MBeanParameterInfo[0];
        // The operation takes no parameters. Its impact value 1 is MBeanOperationInfo.ACTION.
        this.operationInfos[0] = new MBeanOperationInfo(decode(537, 552, 4660), decode(552, 584, 1530), parameterInfos, decode(584, 588, 6402), 1);
    }

    public final boolean isSupportedType(Class type) {
        // Accepts three cases: any primitive, exactly one cached class, or any supertype of a
        // second cached class. For example, a getter returning Object passes, because Object is
        // assignable from every class.
        if (type.isPrimitive()) {
            return true;
        } else {
            Class candidate = exactTypeClass;
            if (candidate == null) {
                candidate = exactTypeClass = classForName(decode(633, 649, 6692));
            }

            if (type == candidate) {
                return true;
            } else {
                candidate = assignableTypeClass;
                if (candidate == null) {
                    // This cache is shared with buildMetadata; whichever method runs first fills
                    // it.
                    candidate = assignableTypeClass = classForName(decode(649, 671, 4270));
                }

                if (type.isAssignableFrom(candidate)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

}
