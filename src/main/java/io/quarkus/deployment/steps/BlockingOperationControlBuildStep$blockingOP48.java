/*
 * Wraps the detector stored under "proxykey110" in a one-element list and passes the list to
 * BlockingOperationRecorder.control. VertxCoreProcessor$ioThreadDetector47 puts that detector
 * there.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class BlockingOperationControlBuildStep$blockingOP48 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[3];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[1] = new java.util.ArrayList();
		Object object1 = objects[1];
		Object object3 = context.getValue("proxykey110");
		((java.util.ArrayList) object1).add(object3);
		// Slots 1 and 2 refer to the same list object, not a copy.
		objects[2] = object1;
		objects[0] = new io.quarkus.runtime.BlockingOperationRecorder();
		Object object2 = objects[2];
		((io.quarkus.runtime.BlockingOperationRecorder) objects[0]).control(
				((java.util.List) object2));
	}
}
