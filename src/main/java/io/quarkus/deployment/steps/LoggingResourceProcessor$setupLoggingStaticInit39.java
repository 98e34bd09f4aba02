/*
 * Runs LoggingSetupRecorder.initializeLoggingForImageBuild on a new recorder. It neither reads
 * from nor writes to the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class LoggingResourceProcessor$setupLoggingStaticInit39 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// The recorder is needed only for this single call.
		objects[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
		((io.quarkus.runtime.logging.LoggingSetupRecorder) objects[0]).initializeLoggingForImageBuild();
	}
}
