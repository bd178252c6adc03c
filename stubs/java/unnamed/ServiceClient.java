// Stand-in: the unknown bundled library's service client, only named by unnamed/ServiceHandle.java (and ClientApiMethod.java).
package unnamed;

public class ServiceClient {
}
