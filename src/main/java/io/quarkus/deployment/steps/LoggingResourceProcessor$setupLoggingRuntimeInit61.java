/*
 * Initializes runtime logging from the LogConfig, two new empty lists, and the banner supplier
 * stored under "proxykey140". BannerProcessor$recordBanner60 writes that key, so its value has to
 * be in the context before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class LoggingResourceProcessor$setupLoggingRuntimeInit61 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[6];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[1] = io.quarkus.runtime.generated.Config.LogConfig_2;
		// Slots 2 and 3 share one fresh ArrayList, and slots 4 and 5 share another. Both lists
		// reach initializeLogging empty, as its second and third arguments.
		objects[2] = new java.util.ArrayList();
		objects[3] = objects[2];
		objects[4] = new java.util.ArrayList();
		objects[5] = objects[4];
		objects[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
		Object object1 = objects[1];
		Object object2 = objects[3];
		Object object3 = objects[5];
		Object object4 = context.getValue("proxykey140");
		((io.quarkus.runtime.logging.LoggingSetupRecorder) objects[0]).initializeLogging(
				((io.quarkus.runtime.logging.LogConfig) object1),
				((java.util.List) object2),
				((java.util.List) object3),
				((io.quarkus.runtime.RuntimeValue) object4));
	}
}
