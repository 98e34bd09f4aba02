/*
 * Loads io.smallrye.health.ResponseProvider through the current thread's context class loader and
 * registers the class with SmallRyeHealthRecorder. Any throwable, checked or not, is rethrown
 * unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeHealthProcessor$build50 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		try {
			objects[0] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder();
			// Passing true to forName initializes the class as it loads. A missing class raises
			// ClassNotFoundException, which the catch below passes on.
			Class responseProviderClass = java.lang.Class.forName("io.smallrye.health.ResponseProvider", true,
					java.lang.Thread.currentThread().getContextClassLoader());
			((io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder) objects[0]).registerHealthCheckResponseProvider(
					responseProviderClass);
		} catch (java.lang.Throwable throwable) {
			// sneakyThrow never returns normally. The throw statement only gives the method an
			// exit with no return value.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable object) throws T {
		// The cast to T is unchecked and erased at runtime, so the original throwable propagates
		// with its own type.
		throw ((T) object);
	}
}
