/*
 * A callback contract that receives a request together with its response; implementers also
 * inherit Base.
 */
package unnamed;

public interface ResultListener extends Base {
    void onResult(Request request, Response response);
}
