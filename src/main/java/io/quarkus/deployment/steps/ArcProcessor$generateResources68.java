package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class ArcProcessor$generateResources68 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[4];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		try {
			objects[0] = new io.quarkus.arc.runtime.ArcRecorder();
			Object object1 = context.getValue("io.quarkus.runtime.ShutdownContext");
			objects[1] = ((io.quarkus.arc.runtime.ArcRecorder) objects[0]).getContainer(
					((io.quarkus.runtime.ShutdownContext) object1));
			// The listener that InfinispanClientProcessor$build63 stores under proxykey152; that task
			// must run first.
			objects[2] = new java.util.ArrayList();
			Object object2 = context.getValue("proxykey152");
			((java.util.ArrayList) objects[2]).add(object2);
			// No bean is removed as unused, so no removed type is named.
			objects[3] = new java.util.HashSet();
			// The bean container goes under proxykey155, where six later tasks read it.
			context.putValue("proxykey155", ((io.quarkus.arc.runtime.ArcRecorder) objects[0]).initBeanContainer(
					((io.quarkus.arc.ArcContainer) objects[1]),
					((java.util.List) objects[2]),
					((java.util.Collection) objects[3])));
		} catch (java.lang.Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable object) throws T {
		throw ((T) object);
	}
}
