/*
 * Shared string settings: a preferences name, a web service base address and an ad unit id.
 */
package talvinor.maasss.talvinor.baseclasses;

public interface Constants {

	public static final String APP_PREF_NAME = "com.example.south.APP_PREF_NAME";
	public static final  String videourl="http://www.videoservice.example/admin/webservice/";
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

}
