/*
 * Registers a password provider through ElytronCommonRecorder and passes it the ShutdownContext
 * from the startup context. Nothing is published back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class QuarkusSecurityCommonProcessor$registerPasswordProvider49 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder();
		// The key is the full ShutdownContext class name. The value is cast without a check, so a
		// stored value of another type fails with ClassCastException.
		Object object1 = context.getValue("io.quarkus.runtime.ShutdownContext");
		((io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder) objects[0]).registerPasswordProvider(
				((io.quarkus.runtime.ShutdownContext) object1));
	}
}
