/*
 * Creates the runtime executor from the ShutdownContext, ThreadPoolConfig and the NORMAL launch
 * mode, then publishes it under "proxykey118". ArcProcessor$setupExecutor57 and
 * SmallRyeContextPropagationProcessor$build73 read the executor from that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor52 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[2];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[1] = io.quarkus.runtime.generated.Config.ThreadPoolConfig_2;
		objects[0] = new io.quarkus.runtime.ExecutorRecorder();
		Object object2 = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object object3 = objects[1];
		// valueOf resolves the enum constant by its exact name. An unknown name would throw
		// IllegalArgumentException.
		Object object4 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
		Object object1 = ((io.quarkus.runtime.ExecutorRecorder) objects[0]).setupRunTime(
				((io.quarkus.runtime.ShutdownContext) object2),
				((io.quarkus.runtime.ThreadPoolConfig) object3),
				((io.quarkus.runtime.LaunchMode) object4));
		// The executor is stored only after setupRunTime returns. If that call throws, the key
		// stays unset.
		context.putValue("proxykey118", object1);
	}
}
