/*
 * Checks the activity's Facebook features against the Graph data that GraphRequest.GRAPH holds.
 * Requests read profiles and scores from it by path, and posts are collected in it under their
 * edge, where posted reads them back. Results sent to the engine are read through sent(), and
 * alerts through alert(). One test instead routes HTTPS to a local HTTP server so it can inspect
 * the raw multipart upload.
 */
package com.games.apps.main;

import static com.facebook.GraphRequest.GRAPH;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.facebook.share.widget.LikeView;
import com.games.unitygames.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FacebookTest extends GameHost {

	/**
	 * friends is a JSON fragment placed after the email field, so it either starts with a comma or
	 * is empty.
	 */
	private MainPanelActivity loggedIn(String friends) throws Exception {
		GRAPH.put("/me", new JSONObject("{id:'1', first_name:'Ann', last_name:'Lee', gender:'female',"
				+ " email:'ann@example.com'" + friends + "}"));
		start(null).loginNow();
		idle();
		return activity;
	}

	private static JSONObject posted(String edge, int index) throws Exception {
		return GRAPH.get(edge).getJSONArray("data").getJSONObject(index);
	}

	/**
	 * Copies the photo asset to a real file, replacing any earlier copy, so the path-based share
	 * has a file to read.
	 */
	private File photoFile() throws Exception {
		File file = new File(activity.getFilesDir(), "shot.png");
		Files.copy(activity.getAssets().open("photo.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	@Test
	public void loginNow() throws Exception {
		assertTrue(loggedIn("").isConnectedFacebook());
		assertTrue(sent().contains("loggedIn: done"));
	}

	@Test
	public void likeButtonGoesToTheChosenCorner() {
		// With 1 as the first argument, the like layout goes to the top right corner.
		start(null).intailizeFbLikeButton(1, 5, 6, "somepage");
		idle();
		LinearLayout layout = activity.findViewById(R.id.fblayout);
		assertTrue(layout.getChildAt(0) instanceof LikeView);
		int[] rules = ((RelativeLayout.LayoutParams) layout.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
	}

	@Test
	public void shareDialogPostsTheLink() throws Exception {
		start(null).ShareDialog("Best game", "http://example.com/game");
		idle();
		assertEquals("http://example.com/game", posted("/me/feed", 0).getString("link"));
		assertEquals("Best game", posted("/me/feed", 0).getString("description"));
		assertEquals("Posted successfully", alert());
	}

	@Test
	public void photoSharesFromAnAssetAndAFile() throws Exception {
		// Source 0 takes an asset name and source 2 a file path; the first upload is recorded with
		// the image 8x8.
		loggedIn("").sharePhoto("ref1", 0, "photo.png", "from assets");
		idle();
		activity.sharePhoto("ref1", 2, photoFile().getPath(), "from a file");
		idle();
		assertEquals("8x8", posted("/me/photos", 0).getString("image"));
		assertEquals("from a file", posted("/me/photos", 1).getString("caption"));
	}

	@Test
	public void gameRequestReportsTheRecipientsCount() throws Exception {
		loggedIn(", friends:{data:[{id:'2', name:'Bob'}, {id:'3', name:'Cy'}]}").GameRequest("Play with me");
		idle();
		assertTrue(sent().contains("gameRequest: 2"));
	}

	@Test
	public void friendListWithAndWithoutFriends() throws Exception {
		loggedIn(", friends:{data:[{id:'2', name:'Bob'}]}").getFriendList();
		idle();
		assertArrayEquals(new String[] { "Ann Lee", "female", "ann@example.com", "Bob" }, activity.arrayofFriends);
		// The stored /me object is changed in place, so the next request sees it first without
		// friends and then without id.
		GRAPH.get("/me").remove("friends");
		activity.getFriendList();
		idle();
		assertArrayEquals(new String[] { "Ann Lee", "female", "ann@example.com" }, activity.arrayofFriends);
		GRAPH.get("/me").remove("id");
		activity.getFriendList();
		idle();
		assertArrayEquals(new String[] { "Ann Lee", "female", "ann@example.com" }, activity.arrayofFriends);
	}

	@Test
	public void scoreIsPostedAndScoresAreRead() throws Exception {
		loggedIn("").postScore("300");
		idle();
		assertEquals("300", GRAPH.get("/me/scores").getString("score"));
		GRAPH.put("/77/scores", new JSONObject("{data:[{score:300, user:{id:'1', name:'Ann Lee'}, application:{id:'77'}}]}"));
		activity.readScoreFromFB("77");
		idle();
		// Name, score, user id, a picture address built from the user id, and the application id,
		// in that order.
		assertArrayEquals(new String[] { "Ann Lee", "300", "1", "https://graph.facebook.com/1/picture", "77" },
				activity.scoreDetailArray[0]);
		assertTrue(sent().containsAll(java.util.List.of("ScorePosted: done", "ScoreDetails: done")));
	}

	@Test
	public void photoGoesUpAsMultipartAndTheFeedPostCarriesItsSource() throws Exception {
		final String[] upload = new String[2];
		// Port 0 lets the system pick a free port, which routeHttpsTo then receives.
		HttpServer facebook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		facebook.createContext("/", exchange -> {
			byte[] answer = "ok".getBytes();
			if (exchange.getRequestURI().getPath().equals("/me/photos")) {
				upload[0] = exchange.getRequestHeaders().getFirst("Content-Type");
				// ISO-8859-1 maps each byte to exactly one char, so bytes such as 0xFF survive for
				// the match below.
				upload[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
				answer = "{\"id\":\"p9\"}".getBytes();
			}
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		facebook.start();
		routeHttpsTo(facebook.getAddress().getPort());
		// The upload's answer names the photo p9, and the source stored here becomes the picture
		// of the feed post.
		GRAPH.put("/p9", new JSONObject("{source:'http://127.0.0.1/p9.jpg'}"));
		loggedIn("").sendMultipartPost(photoFile().getPath(), "New record", "Title", "Caption", "Desc", "http://example.com");
		idle();
		facebook.stop(0);
		// The boundary is the fixed *****, and the bitmap part's data must start right after the
		// blank line with the bytes 0xFF 0xD8.
		assertEquals("multipart/form-data;boundary=*****", upload[0]);
		assertTrue(upload[1].contains("name=\"bitmap\";filename=\"bitmap.bmp\"\r\n\r\n\u00ff\u00d8"));
		assertEquals("http://127.0.0.1/p9.jpg", posted("/me/feed", 0).getString("picture"));
		assertTrue(sent().contains("shareCallback: New record"));
	}

	/** Facebook's addresses reach the test's own server on this machine. Set once for the JVM. */
	private static void routeHttpsTo(int port) {
		// URL.setURLStreamHandlerFactory can be set only once per JVM, so only the first call
		// installs the factory; later calls just change the port, which the handler reads at each
		// connection.
		if (System.getProperty("test.https.port") == null) {
			// Returning null for other protocols keeps their default handlers, while an https
			// address is reopened as plain http on the local port with the same path and query.
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					return new URL("http://127.0.0.1:" + System.getProperty("test.https.port") + url.getFile())
							.openConnection();
				}
			});
		}
		System.setProperty("test.https.port", "" + port);
	}

	@Test
	public void loginCancelledOrFailedWhileAShareWaitsShowsTheAlertAndDropsIt() throws Exception {
		// The pending action is restored from the bundle at creation and written back by
		// saveInstanceState.
		Bundle saved = new Bundle();
		saved.putString("facebook:PendingAction", "POST_PHOTO");
		start(saved);
		controller.saveInstanceState(saved);
		assertEquals("POST_PHOTO", saved.getString("facebook:PendingAction"));
		// A cancelled login shows the alert and drops the pending action to NONE.
		activity.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
		String unable = "Unable to perform selected action because permissions were not granted.";
		assertEquals(unable, alert());
		controller.saveInstanceState(saved);
		assertEquals("NONE", saved.getString("facebook:PendingAction"));
		saved.putString("facebook:PendingAction", "POST_PHOTO");
		// The same case runs again for a successful result whose intent carries an error; the old
		// alert is cleared first so that alert() reads the new one.
		destroy();
		ShadowAlertDialog.reset();
		start(saved).onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
				new Intent().putExtra("error", "denied"));
		assertEquals(unable, alert());
	}
}
