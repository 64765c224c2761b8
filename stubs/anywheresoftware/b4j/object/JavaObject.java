// Stand-in for the JavaObject library: calls methods, constructors and fields of any Java object by name (reflection).
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** True when the object is a Class whose static members are reached (InitializeStatic). */
	private boolean staticClass;

	@Override
	public void setObject(Object object) {
		super.setObject(object);
		staticClass = false;
	}

	/** The context of ba's owner: its Activity when it has one, else its Service / the application. */
	public JavaObject InitializeContext(BA ba) {
		Object c = ba.getActivity();
		if (c == null)
			c = ba.context != null ? ba.context : BA.appContext();
		setObject(c);
		return this;
	}

	public JavaObject InitializeStatic(String className) {
		try {
			setObject(Class.forName(className));
			staticClass = true;
			return this;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) {
		try {
			Class<?> c = Class.forName(className);
			Object[] args = params == null ? new Object[0] : params;
			for (Constructor<?> k : c.getConstructors()) {
				if (matches(k.getParameterTypes(), args)) {
					setObject(k.newInstance(args));
					return this;
				}
			}
			throw new NoSuchMethodException(className + ".<init> with " + args.length + " arguments");
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** Runs the (public or own) method named methodName whose parameters accept params. */
	public Object RunMethod(String methodName, Object[] params) {
		try {
			Object[] args = params == null ? new Object[0] : params;
			Object target = getObject();
			Class<?> c = staticClass ? (Class<?>) target : target.getClass();
			Method m = findMethod(c, methodName, args);
			if (m == null)
				throw new NoSuchMethodException(c.getName() + "." + methodName + " with " + args.length + " arguments");
			try {
				return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				Throwable t = e.getCause();
				if (t instanceof Exception)
					throw (Exception) t;
				throw e;
			}
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** The value of the field named name (or of the field whose name differs only in case, or has a leading underscore). */
	public Object GetField(String name) {
		try {
			Object target = getObject();
			Class<?> c = staticClass ? (Class<?>) target : target.getClass();
			Field f = findField(c, name);
			if (f == null)
				throw new NoSuchFieldException(c.getName() + "." + name);
			return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	private static Field findField(Class<?> c, String name) {
		String[] names = { name, null, "_" + name.toLowerCase(BA.cul) };
		for (int pass = 0; pass < 3; pass++) {
			for (Class<?> k = c; k != null; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					boolean ok = pass == 1 ? f.getName().equalsIgnoreCase(name) : f.getName().equals(names[pass]);
					if (ok) {
						f.setAccessible(true);
						return f;
					}
				}
			}
		}
		return null;
	}

	static Method findMethod(Class<?> c, String name, Object[] args) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && matches(m.getParameterTypes(), args))
				return m;
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			for (Method m : k.getDeclaredMethods()) {
				if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		return null;
	}

	static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Object a = args[i];
			Class<?> t = types[i];
			if (a == null) {
				if (t.isPrimitive())
					return false;
				continue;
			}
			if (t.isPrimitive())
				t = boxed(t);
			if (!t.isInstance(a))
				return false;
		}
		return true;
	}

	static Class<?> boxed(Class<?> t) {
		if (t == int.class)
			return Integer.class;
		if (t == boolean.class)
			return Boolean.class;
		if (t == long.class)
			return Long.class;
		if (t == double.class)
			return Double.class;
		if (t == float.class)
			return Float.class;
		if (t == short.class)
			return Short.class;
		if (t == byte.class)
			return Byte.class;
		if (t == char.class)
			return Character.class;
		return t;
	}
}
