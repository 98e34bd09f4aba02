/*
 * Forwards each SecurityCheckStorage call to the contextual instance of the synthetic bean. That
 * instance is looked up again in the container's active context for the bean's scope on every
 * call, so the proxy holds only the bean. arc_delegate is the single lookup path, and both
 * getSecurityCheck and arc_contextualInstance go through it.
 */
package io.quarkus.security.runtime.interceptor;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

import java.lang.reflect.Method;

import javax.enterprise.context.ContextNotActiveException;

/**
 * The client proxy of the synthetic SecurityCheckStorage bean: each call goes to the one instance
 * that the bean's scope holds, created on first use.
 */
public class SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy implements SecurityCheckStorage,
        ClientProxy {
  private final SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean bean;

  public SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy(
      SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean bean) {
    this.bean = bean;
  }

  /**
   * The context is asked first without a creational context, so an existing instance is reused.
   * Only when that returns null is a new CreationalContextImpl passed, so the context can create
   * the instance.
   */
  private SecurityCheckStorage arc_delegate() {
    InjectableContext context = Arc.container().getActiveContext(bean.getScope());
    // With no active context for the scope there is nowhere to fetch an instance from, so the call
    // fails and names the scope.
    if (context == null) {
      throw new ContextNotActiveException(bean.getScope().toString());
    }
    SecurityCheckStorage instance = context.get(bean);
    if (instance == null) {
      instance = context.get(bean, new CreationalContextImpl<>(bean));
    }
    return instance;
  }

  public Object arc_contextualInstance() {
    return arc_delegate();
  }

  public InjectableBean<?> arc_bean() {
    return bean;
  }

  public SecurityCheck getSecurityCheck(Method method) {
    return arc_delegate().getSecurityCheck(method);
  }
}
