/*
 * Base InvocationHandler that answers three Object-level calls itself and passes every other call
 * to handleInvocation. invoke treats null args as an empty array and matches the method by
 * argument count and by name against decoded strings. A matching zero-argument name returns this
 * handler's hashCode, another returns its toString, and a one-argument name taking Object runs the
 * proxy equality check.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
public abstract class ProxyInvocationHandler implements InvocationHandler {

	private static short[]							encodedChars	= { 23823, 23814, 23828, 23823, 23844, 23816, 23811, 23810, 23523, 23543, 23539, 23527, 23530, 23541, 24939, 24944, 24908, 24939, 24941, 24950, 24945, 24952 };

	private static String decodeString(int start, int end, int shiftSize) {
		char[] string = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			string[i] = (char) (encodedChars[start + i] ^ shiftSize);
		}
		return new String(string);
	}

	public static boolean isInstanceOrProxy(final Object obj, final Class<?> clazz) {
		// True when obj is an instance of clazz, or when obj's class is a proxy whose interface
		// list equals clazz's in the same order, since Arrays.equals is order-sensitive; obj must
		// not be null.
		return clazz.isInstance(obj) || (Proxy.isProxyClass(obj.getClass()) && Arrays.equals(obj.getClass().getInterfaces(), clazz.getInterfaces()));
	}

	public abstract Object handleInvocation(Object proxy, Method method, Object[] args) throws Throwable;

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public final Object invoke(Object proxy, Method method, @NullableDecl Object[] args) throws Throwable {
		// The shared NO_ARGS array lets the length checks and handleInvocation work without null
		// checks.
		Object[] effectiveArgs = args != null ? args : NO_ARGS;
		if (effectiveArgs.length == 0 && method.getName().equals(decodeString(0, 8, 23911))) {
			return hashCode();
		} else if (effectiveArgs.length == 1 && method.getName().equals(decodeString(8, 14, 23430)) && method.getParameterTypes()[0] == Object.class) {
			// Beyond the null and identity cases, the other object must pass isInstanceOrProxy
			// against this proxy's class and have a handler equal to this one; because of the &&
			// short-circuit, getInvocationHandler is only reached for a proxy.
			Object that = effectiveArgs[0];
			if (that == null) {
				return Boolean.FALSE;
			} else if (proxy == that) {
				return Boolean.TRUE;
			} else {
				return isInstanceOrProxy(that, proxy.getClass()) && this.equals(Proxy.getInvocationHandler(that));
			}
		} else if (effectiveArgs.length == 0 && method.getName().equals(decodeString(14, 22, 24863))) {
			return toString();
		} else {
			return handleInvocation(proxy, method, effectiveArgs);
		}
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public static final Object[]	NO_ARGS	= new Object[0];
}
