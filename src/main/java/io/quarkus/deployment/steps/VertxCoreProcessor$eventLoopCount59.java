/*
 * Computes the number of event-loop threads from the VertxConfiguration with
 * VertxCoreRecorder.calculateEventLoopThreads. The result is stored under "proxykey137" for later
 * lookup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$eventLoopCount59 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[2];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// This is the same Config field that VertxCoreProcessor$build70 passes to configureVertx.
		objects[1] = io.quarkus.runtime.generated.Config.VertxConfiguration_2;
		objects[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		Object object2 = objects[1];
		context.putValue("proxykey137", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) objects[0]).calculateEventLoopThreads(
				((io.quarkus.vertx.core.runtime.config.VertxConfiguration) object2)));
	}
}
