package sam.bible.telugufree;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Serves the open chapter through WebServer as a slideshow page, and shows the address that a
 * browser on the same network opens. The server stops when this screen closes.
 */
public class CastActivity extends AppCompatActivity {

	public static final int PORT = 8080;
	private WebServer server;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cast);
		TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
		CommonAPI.applyTheme(txtAddress, this);

		CommonAPI.castChapterInfo = CommonAPI.verseQueryResult;
		try {
			server = new WebServer(PORT);
			txtAddress.setText("Open this address in a browser on the same network:\n\nhttp://"
					+ getIpAddress() + ":" + PORT);
		} catch (IOException e) {
			txtAddress.setText("The server could not start: " + e.getMessage());
		}
	}

	/**
	 * Returns this device's own network address.
	 * @return String
	 * @throws IOException
	 */
	private String getIpAddress() throws IOException {
		for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
				if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
					return address.getHostAddress();
				}
			}
		}
		return "localhost";
	}

	@Override
	protected void onDestroy() {
		if (server != null) {
			server.stop();
		}
		super.onDestroy();
	}
}
