// Stand-in for the B4A JSON library's JSONParser and JSONGenerator (org.json underneath):
// JSON objects become Maps (keys in their order), arrays Lists, numbers Integer / Long / Double.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.ObjectWrapper;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The text as a Map (it must be a JSON object). */
	public Map NextObject() {
		try {
			Map m = new Map();
			m.setObject(toMap(new JSONObject(text)));
			return m;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** The text as a List (it must be a JSON array). */
	public List NextArray() {
		try {
			List l = new List();
			l.setObject(toList(new JSONArray(text)));
			return l;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			m.put(k, toJava(o.get(k)));
		}
		return m;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++)
			l.add(toJava(a.get(i)));
		return l;
	}

	private static Object toJava(Object v) throws JSONException {
		if (v instanceof JSONObject)
			return toMap((JSONObject) v);
		if (v instanceof JSONArray)
			return toList((JSONArray) v);
		if (v == JSONObject.NULL)
			return null;
		return v;
	}

	/** Writes a Map or a List (and the Maps / Lists / values inside) as JSON text. */
	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			try {
				root = toJSON(map.getObject());
			} catch (Exception e) {
				throw BA.rethrow(e);
			}
		}

		public void Initialize2(List list) {
			try {
				root = toJSON(list.getObject());
			} catch (Exception e) {
				throw BA.rethrow(e);
			}
		}

		public String ToString() {
			return root.toString();
		}

		public String ToPrettyString(int indent) {
			try {
				if (root instanceof JSONObject)
					return ((JSONObject) root).toString(indent);
				return ((JSONArray) root).toString(indent);
			} catch (Exception e) {
				throw BA.rethrow(e);
			}
		}

		private static Object toJSON(Object v) throws JSONException {
			if (v instanceof ObjectWrapper)
				v = ((ObjectWrapper<?>) v).getObject();
			if (v == null)
				return JSONObject.NULL;
			if (v instanceof java.util.Map) {
				JSONObject o = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet())
					o.put(String.valueOf(e.getKey()), toJSON(e.getValue()));
				return o;
			}
			if (v instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object x : (java.util.List<?>) v)
					a.put(toJSON(x));
				return a;
			}
			if (v instanceof Object[]) {
				JSONArray a = new JSONArray();
				for (Object x : (Object[]) v)
					a.put(toJSON(x));
				return a;
			}
			if (v instanceof Number || v instanceof Boolean || v instanceof String)
				return v;
			return String.valueOf(v);
		}
	}
}
