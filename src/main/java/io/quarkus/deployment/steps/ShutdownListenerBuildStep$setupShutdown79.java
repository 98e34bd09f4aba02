/*
 * Builds an ordered list of shutdown listeners and passes it with ShutdownConfig to
 * ShutdownRecorder.setListeners. The list holds a new ShutdownReadinessListener first, then the
 * value stored under "proxykey175".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class ShutdownListenerBuildStep$setupShutdown79 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[6];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[3] = new java.util.ArrayList();
		objects[1] = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
		objects[2] = objects[1];
		Object object1 = objects[3];
		Object object5 = objects[2];
		((java.util.ArrayList) object1).add(object5);
		Object object6 = context.getValue("proxykey175");
		((java.util.ArrayList) object1).add(object6);
		// Slot 4 refers to the same list as slot 3, not a copy.
		objects[4] = object1;
		objects[5] = io.quarkus.runtime.generated.Config.ShutdownConfig_2;
		objects[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder();
		Object object2 = objects[4];
		Object object4 = objects[5];
		((io.quarkus.runtime.shutdown.ShutdownRecorder) objects[0]).setListeners(
				((java.util.List) object2),
				((io.quarkus.runtime.shutdown.ShutdownConfig) object4));
	}
}
