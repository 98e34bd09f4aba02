/*
 * Passes the ShutdownContext and the bean container stored under "proxykey155" to
 * ArcRecorder.handleLifecycleEvents.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent78 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.arc.runtime.ArcRecorder();
		// The shutdown context is keyed by the full ShutdownContext class name rather than a
		// numbered key.
		Object object1 = context.getValue("io.quarkus.runtime.ShutdownContext");
		// The metrics, context-propagation and Vert.x tasks read this same key to get the
		// container.
		Object object2 = context.getValue("proxykey155");
		((io.quarkus.arc.runtime.ArcRecorder) objects[0]).handleLifecycleEvents(
				((io.quarkus.runtime.ShutdownContext) object1), ((io.quarkus.arc.runtime.BeanContainer) object2));
	}
}
