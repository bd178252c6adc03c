// Stand-in: Firebase installations' StateListener (renamed; not served here), implemented by unnamed/ResultHandler.java.
package unnamed;

public interface ResultListener2 {
    boolean handleResponse(Response2 response);

    boolean handleError(Response2 response, Exception exception);
}
