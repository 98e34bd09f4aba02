/*
 * Registers the mediator configurations with the bean container through a new
 * SmallRyeReactiveMessagingRecorder. The container is read under proxykey155, where
 * ArcProcessor$generateResources68 stores it, so that task must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeReactiveMessagingProcessor$build72 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		// Slot 0 holds the recorder; slots 1 and 2 both point to the same mediator list.
		Object[] objects = new Object[3];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// The mediator configurations: this code declares no mediator, so the list stays empty.
		objects[1] = new java.util.ArrayList();
		// Both slots refer to one list; the second reference is what gets passed on.
		objects[2] = objects[1];
		objects[0] = new io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder();
		Object object1 = objects[2];
		// The BeanContainer from initBeanContainer. It is cast below, so it must already be
		// present in the context.
		Object object2 = context.getValue("proxykey155");
		((io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder) objects[0]).registerMediators(
				((java.util.List) object1),
				((io.quarkus.arc.runtime.BeanContainer) object2));
	}
}
