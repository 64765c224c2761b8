/*
 * Declares an Android Service that cannot be bound, since onBind always returns null.
 */
package ir.m88.n_v8;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// The app's Starter service: only a field type in the code.
public class starter extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
