/*
 * Runs off the UI thread to POST a form body to a fixed endpoint, read the reply as UTF-8 and
 * parse it as JSON, then moves to the UI thread. There it opens the developer page for the
 * returned devId, falls back to the store page when that key is missing, and shows a connection
 * error toast when the request or the parsing failed.
 */
package app.res;

import android.app.Activity;
import android.util.Base64;

import b.b.k.AppHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DevIdFetcher implements Runnable {
    public final Activity activity;

    public DevIdFetcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject response;
        // The endpoint URL is stored Base64-encoded
        String apiUrl = new String(Base64.decode("aHR0cHM6Ly9kZXNhLnZuL2Rldi9hcGkvdjEzL21vcmUvZ2V0X2Rldl9pZA==", Base64.DEFAULT));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apiUrl).openConnection();
            conn.setDoOutput(true);
            // Waits at most 10 seconds to connect.
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            // The body is the text form of AppHelper.getDevIdRequestBody(activity), encoded with the default charset.
            os.write(("" + AppHelper.getDevIdRequestBody(activity)).getBytes());
            os.close();
            InputStream in = conn.getInputStream();
            char[] buf = new char[1024];
            StringBuilder contentAsString = new StringBuilder();
            try {
                Reader reader;
                reader = new InputStreamReader(in, "UTF-8");
                int totalRead = 0;
                // The first pass appends nothing because totalRead starts at 0, and a read of -1
                // at end of stream ends the loop; a 1500-char reply is read as 1024, then 476,
                // then -1.
                while (totalRead >= 0) {
                    contentAsString.append(buf, 0, totalRead);
                    totalRead = reader.read(buf, 0, buf.length);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // A malformed or empty reply throws JSONException, which the outer catch turns into a
            // null response.
            response = new JSONObject(contentAsString.toString());
        } catch (Exception e3) {
            e3.printStackTrace();
            response = null;
        }
        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final variables.
        final JSONObject result = response;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    try {
                        AppHelper.openDeveloperPage(activity, result.getString("devId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppHelper.openStorePage(activity);
                    }
                } else {
                    AppHelper.showLongToast(activity, activity.getString(StringResources.error_connect));
                }
            }
        });
    }
}
