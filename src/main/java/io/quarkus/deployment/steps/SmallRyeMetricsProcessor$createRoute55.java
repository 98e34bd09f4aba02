package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeMetricsProcessor$createRoute55 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
		Object object1 = objects[0];
		context.putValue("proxykey127", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) object1).route("/metrics/*"));
		context.putValue("proxykey128", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) object1).route("/metrics"));
		// handler("/metrics") is called twice and each result is stored under its own key,
		// "proxykey138" and "proxykey141". Whether the two results are the same object depends on
		// the recorder.
		context.putValue("proxykey138", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) object1).handler("/metrics"));
		context.putValue("proxykey141", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) object1).handler("/metrics"));
	}
}
