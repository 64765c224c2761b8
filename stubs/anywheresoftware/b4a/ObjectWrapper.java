// Stand-in for the B4A runtime's ObjectWrapper: a B4A type that wraps one native object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	public T getObject();

	public void setObject(T object);
}
