package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import o7.b0_2;
import o7.r_2;

import u7.b_2;

/**
 * Takes care of binding and unbinding from services while keeping track of the
 * active connections. To use, retrieve {@link ConnectionTracker} instance with {@link
 * #a()} and use {@link #c} and {@link #b} instead of
 * {@link Context#bindService} and {@link Context#unbindService}.
 */
public final class ConnectionTracker {

	public static volatile ConnectionTracker c;
	public static final Object b = new Object();
	public final ConcurrentHashMap<ServiceConnection, ServiceConnection> a =
			new ConcurrentHashMap<>();

	/**
	 * Instance accessor. Use this method instead of constructor to get {@link ConnectionTracker}
	 * instance.
	 */
	public static ConnectionTracker a() {
		if (c == null) {
			synchronized (b) {
				if (c == null) {
					c = new ConnectionTracker();
				}
			}
		}
		ConnectionTracker tracker = c;
		r_2.e(tracker);
		return tracker;
	}

	/**
	 * Binds to a service. Connections that are not {@link b0_2} instances are tracked until
	 * they are unbound; services of stopped packages are refused.
	 */
	public final boolean c(
			Context context,
			String value, Intent intent, ServiceConnection connection,
			int flags, Executor executor) {
		ComponentName component = intent.getComponent();
		if (component != null) {
			String packageName = component.getPackageName();
			if ("com.google.android.gms".equals(packageName)) {
			}
			try {
				ApplicationInfo applicationInfo =
						b_2.a(context).a.getPackageManager().getApplicationInfo(packageName, 0);
				// Checks if the process we are binding into is stopped. If it is, we reject the
				// binding. If it is not, then continue.
				if ((applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
					Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
					return false;
				}
			} catch (PackageManager.NameNotFoundException ex) {
				// Continues if component is not found.
			}
		}

		if (!(connection instanceof b0_2)) {
			ServiceConnection currentConnection =
					a.putIfAbsent(connection, connection);
			if (currentConnection != null && connection != currentConnection) {
				Log.w(
						"ConnectionTracker",
						String.format(
								"Duplicate binding with the same ServiceConnection: %s, %s, %s.",
								connection, value, intent.getAction()));
			}

			try {
				boolean success;
				if (executor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					success = context.bindService(intent, flags, executor, connection);
				} else {
					success = context.bindService(intent, connection, flags);
				}
				if (!success) {
					a.remove(connection, connection);
				}
				return success;
			} catch (Throwable ex) {
				a.remove(connection, connection);
				throw ex;
			}
		} else {
			boolean success;
			if (executor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				success = context.bindService(intent, flags, executor, connection);
			} else {
				success = context.bindService(intent, connection, flags);
			}
			return success;
		}
	}

	public final void b(Context context, ServiceConnection connection) {
		// Tracked connections are unbound through the stored instance and then forgotten.
		if (!(connection instanceof b0_2)
				&& a.containsKey(connection)) {
			try {
				ServiceConnection storedConnection =
						a.get(connection);
				try {
					context.unbindService(storedConnection);
				} catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
					// Unbinding failures are ignored.
				}
			} finally {
				a.remove(connection);
			}
		} else {
			try {
				context.unbindService(connection);
			} catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
				// Unbinding failures are ignored.
			}
		}
	}
}
