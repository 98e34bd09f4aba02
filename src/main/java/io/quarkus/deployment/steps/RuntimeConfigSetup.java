package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class RuntimeConfigSetup implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[0];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// Fills the run time roots of Config, which the later tasks read.
		io.quarkus.runtime.generated.Config.readRuntimeConfig();
	}
}
