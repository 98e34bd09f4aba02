/*
 * Creates metric registries through SmallRyeMetricsRecorder.createRegistries, using the bean
 * container found under "proxykey155". Nothing is published back to the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeMetricsProcessor$build74 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
		// The value is cast to BeanContainer without a check, so a stored value of another type
		// fails with ClassCastException.
		Object object1 = context.getValue("proxykey155");
		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) objects[0]).createRegistries(
				((io.quarkus.arc.runtime.BeanContainer) object1));
	}
}
