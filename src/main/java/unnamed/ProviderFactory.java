/*
 * get builds a new b42 on every call; getInstance delegates to d42.a().
 */
package unnamed;

public final class ProviderFactory implements if3 {
     public static ProviderFactory getInstance() {
          return d42.a();
     }

     @Override
     public final Object get() {
          return new b42();
     }

}
