/*
 * Registers base metrics and then vendor metrics on one new SmallRyeMetricsRecorder, without
 * touching the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics41 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
		// Both calls go through this one recorder instance: base metrics first, vendor metrics
		// second.
		Object object1 = objects[0];
		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) object1).registerBaseMetrics();
		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) object1).registerVendorMetrics();
	}
}
