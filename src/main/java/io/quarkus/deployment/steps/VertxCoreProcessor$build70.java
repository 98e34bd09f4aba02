/*
 * Configures Vert.x from the bean container under "proxykey155", the VertxConfiguration, the
 * NORMAL launch mode and the ShutdownContext, and stores the result under "proxykey161".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build70 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[2];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[1] = io.quarkus.runtime.generated.Config.VertxConfiguration_2;
		objects[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		Object object2 = context.getValue("proxykey155");
		Object object3 = objects[1];
		Object object4 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
		Object object5 = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object object1 = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) objects[0]).configureVertx(
				((io.quarkus.arc.runtime.BeanContainer) object2),
				((io.quarkus.vertx.core.runtime.config.VertxConfiguration) object3),
				((io.quarkus.runtime.LaunchMode) object4),
				((io.quarkus.runtime.ShutdownContext) object5));
		// The result is published only after configureVertx returns. If that call throws,
		// "proxykey161" stays unset.
		context.putValue("proxykey161", object1);
	}
}
