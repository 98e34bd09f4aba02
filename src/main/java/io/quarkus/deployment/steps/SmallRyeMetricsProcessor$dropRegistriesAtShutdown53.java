/*
 * Gives SmallRyeMetricsRecorder.dropRegistriesAtShutdown the ShutdownContext taken from the
 * startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeMetricsProcessor$dropRegistriesAtShutdown53 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
		// The key is the full class name of ShutdownContext. The lifecycle, password-provider,
		// thread-pool and Vert.x tasks read this same key.
		Object object1 = context.getValue("io.quarkus.runtime.ShutdownContext");
		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) objects[0]).dropRegistriesAtShutdown(
				((io.quarkus.runtime.ShutdownContext) object1));
	}
}
