/*
 * Creates one HttpSecurityRecorder and publishes two of its handlers. The authentication-mechanism
 * handler goes under "proxykey131" and the permission-check handler under "proxykey132", where
 * later tasks look them up.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class HttpSecurityProcessor$setupAuthenticationMechanisms56 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
		// Both handlers come from this single recorder instance.
		Object object1 = objects[0];
		context.putValue("proxykey131", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) object1).authenticationMechanismHandler());
		context.putValue("proxykey132", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) object1).permissionCheckHandler());
	}
}
