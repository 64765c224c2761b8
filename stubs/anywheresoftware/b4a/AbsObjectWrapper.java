// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper type (views, List, Map, ...).
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	/** Puts o (a native object, or the object inside another wrapper) into wrapper and returns wrapper. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends ObjectWrapper<?>> T ConvertToWrapper(T wrapper, Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper) o).getObjectOrNull();
		else if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper) o).getObject();
		((ObjectWrapper) wrapper).setObject(o);
		return wrapper;
	}

	/** The wrapped object; raises an error when the wrapper was not initialized. */
	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	public T getObjectOrNull() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
	}
}
