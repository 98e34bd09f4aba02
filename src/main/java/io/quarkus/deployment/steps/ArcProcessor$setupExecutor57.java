/*
 * Hands the executor stored under "proxykey118" to a new ArcRecorder through initExecutor.
 * ThreadPoolSetup$createExecutor52 fills that key, so the executor is only present here once that
 * task has run.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class ArcProcessor$setupExecutor57 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		// One slot is enough because only the recorder is held in the array.
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.arc.runtime.ArcRecorder();
		Object object1 = context.getValue("proxykey118");
		((io.quarkus.arc.runtime.ArcRecorder) objects[0]).initExecutor(
				((java.util.concurrent.ExecutorService) object1));
	}
}
