package talvinor.maasss.talvinor.baseclasses;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import com.maasss.talvinor.R;

public class MainActivity extends Activity {

    /** Tells MmaFightList, when the user comes back to it, to reload its list. */
    public static boolean mainActivityFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mainActivityFlag = true;
        Intent in = getIntent();
        ((TextView) findViewById(R.id.title)).setText(in.getStringExtra("Title"));
        ((TextView) findViewById(R.id.description)).setText(in.getStringExtra("DESCRIPTION"));
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(in.getStringExtra("VIDEOURL")));
        videoView.start();
    }
}
