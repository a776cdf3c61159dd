/*
 * Callback that receives a finished HttpRequest; its result is null on failure.
 */
package talvinor.maasss.talvinor.baseclasses;

public interface HttpListener {
	
	void notifyResponse(HttpRequest request);
}
