// Stand-in for the B4A runtime's B4AClass: what every generated class (clsxxx, b4xmainpage, ...) extends.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		/** The instance's BA, made by its innerInitialize (null until then). */
		public BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The BA of the activity the instance lives in (the activity BA of its process), or its own BA. */
		public BA getActivityBA() {
			if (ba == null)
				return null;
			BA a = ba.sharedProcessBA == null || ba.sharedProcessBA.activityBA == null ? null
					: ba.sharedProcessBA.activityBA.get();
			return a != null ? a : ba;
		}
	}
}
