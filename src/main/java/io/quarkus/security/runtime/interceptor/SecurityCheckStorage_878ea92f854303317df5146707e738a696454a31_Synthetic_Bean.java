/*
 * Exposes `SecurityCheckStorage` as an application-scoped injectable bean and also as a `Supplier`
 * of itself. The constructor resolves the storage type through the thread's context class loader
 * and builds one client proxy, which it wraps around this bean. Injection through
 * `get(CreationalContext)` always receives that proxy. The real storage comes from `create`, which
 * registers a security check for each interceptor method or constructor in a builder keyed by
 * class, method and parameter types.
 */
package io.quarkus.security.runtime.interceptor;

import io.quarkus.arc.InjectableBean;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean implements InjectableBean<SecurityCheckStorage>,
        Supplier {
  /**
   * Always an empty map; it is set once in the constructor.
   */
  private final Map params;

  /**
   * Holds exactly one element, the `SecurityCheckStorage` class, and cannot be modified.
   */
  private final Set types;

  /**
   * Created once per bean and shared by every injection point.
   */
  private final SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy proxy;

  public SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean() {
    try {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      HashSet typeSet = new HashSet();
      // Passing `true` initializes the class while it is loaded through the calling thread's
      // context loader.
      Class storageClass = Class.forName("io.quarkus.security.runtime.interceptor.SecurityCheckStorage", true, contextClassLoader);
      typeSet.add(storageClass);
      this.types = Collections.unmodifiableSet(typeSet);
      // The proxy is handed this bean instance; the type set is already assigned at this point.
      this.proxy = new SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy(this);
      this.params = Collections.emptyMap();
    } catch (Throwable throwable) {
      // Any failure, including a missing class, escapes unchecked, so no bean is built with unset
      // final fields.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Hands out the shared proxy rather than a new storage; instances are made only by `create`.
   */
  public SecurityCheckStorage get(CreationalContext creationalContext) {
    return proxy;
  }

  public Object get() {
    return this;
  }

  /**
   * Each registration keys a check by class name, method name and parameter type names.
   * Constructors use `<init>` with an empty array. For example,
   * `DenyAllInterceptor.intercept(InvocationContext)` maps to `DenyAllCheck.INSTANCE`.
   */
  public SecurityCheckStorage create(CreationalContext creationalContext) {
    SecurityCheckStorageBuilder builder = new SecurityCheckStorageBuilder();
    String[] rolesAllowedConstructorParams = new String[0];

    String[] rolesAllowedConstructorRoles = new String[1];
    rolesAllowedConstructorRoles[0] = "";
    builder.registerCheck("io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", rolesAllowedConstructorParams, RolesAllowedCheck.of(rolesAllowedConstructorRoles));

    String[] permitAllInterceptParams = new String[1];
    permitAllInterceptParams[0] = "javax.interceptor.InvocationContext";

    builder.registerCheck("io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", permitAllInterceptParams, PermitAllCheck.INSTANCE);

    String[] rolesAllowedInterceptParams = new String[1];
    rolesAllowedInterceptParams[0] = "javax.interceptor.InvocationContext";

    String[] rolesAllowedInterceptRoles = new String[1];
    rolesAllowedInterceptRoles[0] = "";
    builder.registerCheck("io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", rolesAllowedInterceptParams, RolesAllowedCheck.of(rolesAllowedInterceptRoles));

    String[] denyAllInterceptParams = new String[1];
    denyAllInterceptParams[0] = "javax.interceptor.InvocationContext";
    builder.registerCheck("io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", denyAllInterceptParams, DenyAllCheck.INSTANCE);

    String[] authenticatedInterceptParams = new String[1];
    authenticatedInterceptParams[0] = "javax.interceptor.InvocationContext";
    builder.registerCheck("io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", authenticatedInterceptParams, AuthenticatedCheck.INSTANCE);

    String[] authenticatedConstructorParams = new String[0];
    builder.registerCheck("io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", authenticatedConstructorParams, AuthenticatedCheck.INSTANCE);

    String[] denyAllConstructorParams = new String[0];
    builder.registerCheck("io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", denyAllConstructorParams, DenyAllCheck.INSTANCE);


    // Eight registrations in all: a constructor entry and an `intercept` entry for each of the
    // four interceptors.
    String[] permitAllConstructorParams = new String[0];


    builder.registerCheck("io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", permitAllConstructorParams, PermitAllCheck.INSTANCE);

    // Builds the storage from all checks registered above; checks registered after this call would
    // not be included.
    return builder.create();
  }

  public Class getScope() {
    return ApplicationScoped.class;
  }

  public Set getTypes() {
    return types;
  }

  /**
   * Fixed value, equal to the hash suffix in this class's name.
   */
  public String getIdentifier() {
    return "878ea92f854303317df5146707e738a696454a31";
  }

  public Class getBeanClass() {
    return SecurityCheckStorage.class;
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
