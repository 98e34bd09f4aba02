package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class BootstrapConfigSetup implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[0];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// Builds the configuration from its sources as they stand at run time; RuntimeConfigSetup
		// reads the roots from it.
		io.quarkus.runtime.generated.Config.createBootstrapConfig();
	}
}
