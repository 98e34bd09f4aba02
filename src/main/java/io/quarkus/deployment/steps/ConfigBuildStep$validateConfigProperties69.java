/*
 * Calls ConfigRecorder.validateConfigProperties with a new HashMap, so the recorder receives a map
 * with no entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class ConfigBuildStep$validateConfigProperties69 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[3];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[1] = new java.util.HashMap();
		// Slot 2 refers to the same map as slot 1. Nothing is added between its creation and the
		// call.
		objects[2] = objects[1];
		objects[0] = new io.quarkus.arc.runtime.ConfigRecorder();
		Object object1 = objects[2];
		((io.quarkus.arc.runtime.ConfigRecorder) objects[0]).validateConfigProperties(
				((java.util.Map) object1));
	}
}
