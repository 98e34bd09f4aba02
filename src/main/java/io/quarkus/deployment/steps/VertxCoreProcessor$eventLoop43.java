/*
 * Publishes the recorder's main event-loop supplier under "proxykey102" and its boss supplier
 * under "proxykey104". SyntheticBeansProcessor$build65 reads both and puts them into its map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$eventLoop43 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		Object object1 = objects[0];
		context.putValue("proxykey102", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) object1).mainSupplier());
		context.putValue("proxykey104", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) object1).bossSupplier());
	}
}
