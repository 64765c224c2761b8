// Stand-in for the Reflection library: calls a method of Target by name, with the
// arguments' types given by name ("java.lang.int" = int, "java.lang.String", ...).
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** Runs method with one argument given as text and converted to type (no argument when type is null / "null"). */
	public Object RunMethod2(String method, String arg, String type) {
		try {
			if (type == null || type.length() == 0 || type.equals("null"))
				return run(method, new Object[0], new Class<?>[0]);
			Class<?> t = typeOf(type);
			return run(method, new Object[] { fromText(arg, t) }, new Class<?>[] { t });
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) {
		try {
			Class<?> t1 = typeOf(type1), t2 = typeOf(type2);
			return run(method, new Object[] { fromText(arg1, t1), fromText(arg2, t2) }, new Class<?>[] { t1, t2 });
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public Object RunMethod4(String method, Object[] args, String[] types) {
		try {
			Class<?>[] t = new Class<?>[types.length];
			for (int i = 0; i < types.length; i++)
				t[i] = typeOf(types[i]);
			return run(method, args, t);
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	private Object run(String name, Object[] args, Class<?>[] types) throws Exception {
		Method m = null;
		for (Class<?> c = Target.getClass(); c != null && m == null; c = c.getSuperclass()) {
			try {
				m = c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		if (m == null)
			throw new NoSuchMethodException(Target.getClass().getName() + "." + name);
		m.setAccessible(true);
		try {
			return m.invoke(Target, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw e;
		}
	}

	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		switch (name) {
		case "java.lang.int":
			return int.class;
		case "java.lang.long":
			return long.class;
		case "java.lang.float":
			return float.class;
		case "java.lang.double":
			return double.class;
		case "java.lang.boolean":
			return boolean.class;
		case "java.lang.short":
			return short.class;
		case "java.lang.byte":
			return byte.class;
		case "java.lang.char":
			return char.class;
		default:
			return Class.forName(name);
		}
	}

	private static Object fromText(String s, Class<?> t) {
		if (t == int.class)
			return (int) Double.parseDouble(s);
		if (t == long.class)
			return (long) Double.parseDouble(s);
		if (t == float.class)
			return Float.parseFloat(s);
		if (t == double.class)
			return Double.parseDouble(s);
		if (t == boolean.class)
			return Boolean.parseBoolean(s);
		if (t == short.class)
			return (short) Double.parseDouble(s);
		if (t == byte.class)
			return (byte) Double.parseDouble(s);
		if (t == char.class)
			return s.charAt(0);
		return s;
	}
}
