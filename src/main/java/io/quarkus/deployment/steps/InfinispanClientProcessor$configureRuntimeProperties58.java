/*
 * Passes the Infinispan client run-time configuration root to a new InfinispanRecorder's
 * configureRuntimeProperties. The root comes from the static field that RuntimeConfigSetup fills,
 * so that task must run first or the field is still null.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class InfinispanClientProcessor$configureRuntimeProperties58 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[2];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// Read directly from the static field, without going through the startup context.
		objects[1] = io.quarkus.runtime.generated.Config.InfinispanClientRuntimeConfig_2;
		objects[0] = new io.quarkus.infinispan.client.runtime.InfinispanRecorder();
		Object object1 = objects[1];
		((io.quarkus.infinispan.client.runtime.InfinispanRecorder) objects[0]).configureRuntimeProperties(
				((io.quarkus.infinispan.client.runtime.InfinispanClientRuntimeConfig) object1));
	}
}
