package talvinor.maasss.talvinor.baseclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest extends PortalTest {

    static final String SERVICE = "http://www.videoportal.example/admin/webservice/";

    final List<HttpRequest> notified = new ArrayList<HttpRequest>();
    final HttpRequest request = new HttpRequest(notified::add);

    @Test
    public void postSendsItsFieldsAndHandsTheReplyOn() throws Exception {
        List<NameValuePair> fields = Arrays.<NameValuePair>asList(
                new BasicNameValuePair("cat_id", "1"), new BasicNameValuePair("page", "2"));
        request.post(SERVICE + "video-description.php", fields);
        assertEquals(Arrays.asList(request), notified);
        JSONObject reply = new JSONObject(request.getResult());
        assertEquals(2, reply.getJSONArray("info").length());
        assertEquals("Comeback", reply.getJSONArray("info").getJSONObject(0).getString("title"));
    }

    @Test
    public void getHandsTheReplyOn() throws Exception {
        request.get(SERVICE + "video-search.php?cat_id=2&key=hook");
        assertEquals(Arrays.asList(request), notified);
        assertTrue(request.getResult().contains("Southpaw Special"));
    }

    @Test
    public void failedRequestStillNotifiesWithNoResult() {
        request.get("http://www.videoportal.example/upload/thumb/missing.png");
        assertEquals(Arrays.asList(request), notified);
        assertNull(request.getResult());
    }
}
