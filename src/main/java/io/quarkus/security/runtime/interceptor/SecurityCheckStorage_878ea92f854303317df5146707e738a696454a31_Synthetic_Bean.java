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
  private final Map params;

  private final Set types;

  private final SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy proxy;

  public SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean() {
    try {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      HashSet typeSet = new HashSet();
      // Loaded and initialized through the context class loader; a ClassNotFoundException escapes
      // unchecked through the catch below.
      Class storageClass = Class.forName("io.quarkus.security.runtime.interceptor.SecurityCheckStorage", true, contextClassLoader);
      typeSet.add(storageClass);
      this.types = Collections.unmodifiableSet(typeSet);
      this.proxy = new SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy(this);
      this.params = Collections.emptyMap();
    } catch (Throwable throwable) {
      // sneakyThrow never returns; the throw keyword only tells the compiler the constructor ends
      // here, so the final fields need no value on this path.
      throw sneakyThrow(throwable);
    }
  }

  public SecurityCheckStorage get(CreationalContext paramCreationalContext) {
    // Always hands back the one client proxy built in the constructor, never a new storage; the
    // real instance comes from create.
    SecurityCheckStorage proxy = (SecurityCheckStorage) this.proxy;
    return proxy;
  }

  /**
   * The Supplier side returns this bean object itself, not a storage.
   */
  public Object get() {
    return this;
  }

  /**
   * Builds a fresh storage on every call. Each check is keyed by class name, method name and
   * parameter type names.
   */
  public SecurityCheckStorage create(CreationalContext paramCreationalContext) {
    SecurityCheckStorageBuilder builder = new SecurityCheckStorageBuilder();
    String[] params1 = new String[0];

    String[] param3 = new String[1];
    String value = "";
    param3[0] = value;
    // "<init>" with an empty parameter array names the no-argument constructor.
    builder.registerCheck("io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", params1, RolesAllowedCheck.of(param3));

    String[] params3 = new String[1];
    String value1 = "javax.interceptor.InvocationContext";
    params3[0] = value1;

    // A single InvocationContext parameter matches the intercept(InvocationContext) method.
    builder.registerCheck("io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", params3, PermitAllCheck.INSTANCE);

    String[] params2 = new String[1];
    String value3 = "javax.interceptor.InvocationContext";
    params2[0] = value3;

    String[] param5 = new String[1];
    String value33 = "";
    param5[0] = value33;
    builder.registerCheck("io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", params2, RolesAllowedCheck.of(param5));

    String[] params4 = new String[1];
    String value5 = "javax.interceptor.InvocationContext";
    params4[0] = value5;
    builder.registerCheck("io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", params4, DenyAllCheck.INSTANCE);

    String[] params5 = new String[1];
    String value4 = "javax.interceptor.InvocationContext";
    params5[0] = value4;
    builder.registerCheck("io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", params5, AuthenticatedCheck.INSTANCE);

    String[] params = new String[0];
    builder.registerCheck("io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", params, AuthenticatedCheck.INSTANCE);

    String[] params6 = new String[0];
    builder.registerCheck("io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", params6, DenyAllCheck.INSTANCE);


    String[] params7 = new String[0];


    builder.registerCheck("io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", params7, PermitAllCheck.INSTANCE);

    return builder.create();
  }

  /**
   * One storage per application, reached through the shared proxy.
   */
  public Class getScope() {
    return ApplicationScoped.class;
  }

  public Set getTypes() {
    return types;
  }

  public String getIdentifier() {
    return "878ea92f854303317df5146707e738a696454a31";
  }

  public Class getBeanClass() {
    return SecurityCheckStorage.class;
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
    throw (T) paramThrowable;
  }
}
