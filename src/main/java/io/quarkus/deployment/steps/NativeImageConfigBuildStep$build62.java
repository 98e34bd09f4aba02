/*
 * Turns on native SSL support through a new SslContextConfigurationRecorder. It reads and stores
 * no startup context values, so its place among the tasks does not depend on any other task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class NativeImageConfigBuildStep$build62 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		// One slot, holding only the recorder.
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// The Infinispan client asks for SSL support.
		objects[0] = new io.quarkus.runtime.ssl.SslContextConfigurationRecorder();
		((io.quarkus.runtime.ssl.SslContextConfigurationRecorder) objects[0]).setSslNativeEnabled(true);
	}
}
