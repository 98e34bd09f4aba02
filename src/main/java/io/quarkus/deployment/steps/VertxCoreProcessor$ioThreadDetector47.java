/*
 * Stores the recorder's detector under "proxykey110".
 * BlockingOperationControlBuildStep$blockingOP48 reads it there and wraps it in a list for
 * blocking-operation control.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$ioThreadDetector47 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		Object object2 = objects[0];
		context.putValue("proxykey110", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) object2).detector());
	}
}
