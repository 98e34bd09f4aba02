/*
 * Configures runtime context propagation with the bean container under "proxykey155" and the
 * executor under "proxykey118". ThreadPoolSetup$createExecutor52 stores that executor, so this
 * task relies on that one having run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build73 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
		Object object1 = context.getValue("proxykey155");
		Object object2 = context.getValue("proxykey118");
		((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) objects[0]).configureRuntime(
				((io.quarkus.arc.runtime.BeanContainer) object1),
				((java.util.concurrent.ExecutorService) object2));
	}
}
