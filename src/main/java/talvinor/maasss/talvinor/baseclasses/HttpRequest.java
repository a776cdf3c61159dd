/*
 * Runs a blocking HTTP POST of form fields, or a GET with basic credentials, on the calling thread
 * and keeps the response body as text. Each method calls the listener from a finally block, so it
 * is notified once per call even on failure, when getResult returns null. This class never sets
 * the public id fields; a caller can set them to tell requests apart inside notifyResponse.
 */
package talvinor.maasss.talvinor.baseclasses;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest {

	/**
	 * Stays null before any request completes and after a failed one.
	 */
	String result;
	public int REQUEST_ID = 0;
	public int REQ_ID = 0;
	public int Rank_REQ_ID = 0;

	HttpListener listener;

	public HttpRequest(HttpListener ln) {
		listener = ln;
	}

	public void post(String url, List<NameValuePair> list) {
		try {
			DefaultHttpClient hc = new DefaultHttpClient();
			// The handler returns the body as a string and throws for status codes of 300 or more,
			// which the catch turns into a null result.
			ResponseHandler<String> res = new BasicResponseHandler();

			HttpPost postMethod = new HttpPost(url);
			postMethod.setHeader("Content-Type", "application/x-www-form-urlencoded");

			// Encodes the pairs as key=value joined by "&"; for example, [(id,7),(cat,2)] is sent
			// as id=7&cat=2.
			postMethod.setEntity(new UrlEncodedFormEntity(list));
			result = hc.execute(postMethod, res);
			System.out.println(result);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			listener.notifyResponse(this);
		}
	}

	public void get(String url) {
		try {
			DefaultHttpClient hc = new DefaultHttpClient();
			HttpGet getMethod = new HttpGet(url);
			// Credentials apply only to this URL's host and port. If the URL names no port,
			// getPort gives -1, which AuthScope treats as any port.
			AuthScope scope = new AuthScope(getMethod.getURI().getHost(),
					getMethod.getURI().getPort(), AuthScope.ANY_REALM);

			UsernamePasswordCredentials creds = new UsernamePasswordCredentials("admin", "YOUR_PASSWORD");

			// The client sends these credentials only after the server answers with an
			// authentication challenge.
			hc.getCredentialsProvider().setCredentials(scope, creds);

			ResponseHandler<String> res = new BasicResponseHandler();

			result = hc.execute(getMethod, res);
			System.out.println(result);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {

			listener.notifyResponse(this);
		}
	}

	public String getResult() {
		return result;
	}

}
