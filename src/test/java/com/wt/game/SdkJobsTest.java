/*
 * Runs each SDK job as its own test with a fresh game. One GameServer serves the whole class.
 * Before each test, startGame makes AsyncTasks run inline, clears the SDKSDK singleton by
 * reflection, denies both permissions, builds GameActivity, grants the permissions and cancels any
 * open login screen. Tests then act as the player through QuickSDK's User and Payment and check
 * what reached the game or QuickSDK. User and Payment are singletons that keep state from earlier
 * tests. For that reason, several tests take the object seen before an action and check it with
 * assertSame instead of expecting null.
 */
package com.wt.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.wancms.sdk.WancmsSDKManager;
import com.wt.sdk.PayParam;
import com.wt.sdk.SDKSDK;
import com.wt.sdk.UserExtraData;
import com.wt.server.GameServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Properties;

/**
 * Each job of the SDK, played through the example game with the game server stand-in; the net tasks
 * run on the calling thread so that one idle of the main looper delivers their result.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

	private static final String SESSION = "src/test/resources/session.properties";
	private static GameServer server;

	private final Properties p = GameActivity.load(SESSION);
	private final User user = User.getInstance();
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GameServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void startGame() throws Exception {
		// Set before the game starts, so every task of the test runs its background step on the
		// calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		start(server.getURL());
		PlaySession.grant(game);
		// Leaves each test logged out with the login screen closed, whatever init opened.
		user.cancelLogin();
	}

	/**
	 * Order matters: initWaitsForBothPermissions compares this array with the request element by
	 * element.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** A new game process on a new install: SDKSDK starts anew and no permission is granted yet. */
	private void start(String serverURL) throws Exception {
		// Undoes grants from earlier tests or from startGame, so the game must ask again.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
		// Nulls SDKSDK's private static s_instance so that getInstance builds a new one, as a new
		// process would. Renaming that field makes getDeclaredField throw NoSuchFieldException
		// here.
		Field instance = SDKSDK.class.getDeclaredField("s_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		controller = PlaySession.start(SESSION, serverURL);
		game = controller.get();
	}

	private SDKSDK sdk() {
		return SDKSDK.getInstance();
	}

	private void login(String uid, String token) {
		user.loginAs(uid, token);
		// One idle is enough, because the inline executor has already run the request and posted
		// only its result.
		ShadowLooper.idleMainLooper();
	}

	private AlertDialog exitDialog() {
		sdk().exit(null);
		// Gives null when exit showed no dialog, which initWaitsForBothPermissions uses to see
		// that nothing runs before the grant.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void initWaitsForBothPermissions() throws Exception {
		// Starts again without the @Before grant, so the SDK is waiting on its permission request.
		start(server.getURL());
		PermissionsRequest request = Shadows.shadowOf(game).getLastRequestedPermission();
		// Code 1 is the one that GameActivity.onRequestPermissionsResult checks.
		assertEquals(1, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		assertNull(exitDialog());

		PlaySession.grant(game);
		assertTrue(exitDialog().isShowing());
		// Only after the grant do exit and login work: exit shows its dialog and login opens the
		// login screen.
		sdk().login();
		assertTrue(user.isLoginShown());
	}

	@Test
	public void loginIsCheckedByTheServer() throws Exception {
		login("player100", "tok-abc");
		// The server's JSON reply reaches the game unchanged through the listener, with state 1
		// and the uid in data.
		JSONObject result = new JSONObject(game.loginResult);
		assertEquals(1, result.getInt("state"));
		assertEquals(7, result.getJSONObject("data").getInt("WT_ChannelID"));
		assertEquals("player100", result.getJSONObject("data").getString("uid"));
	}

	@Test
	public void logoutOpensLoginAgain() {
		login("player100", "tok-abc");
		// After logout, the login screen is open, and a role sent while logged out leaves
		// QuickSDK's last role object untouched.
		sdk().logout();
		assertTrue(user.isLoginShown());
		user.cancelLogin();
		GameRoleInfo role = user.getLastRoleInfo();
		sdk().submitExtendData(PlaySession.role(p, 2));
		assertSame(role, user.getLastRoleInfo());
	}

	@Test
	public void switchedAccountIsCheckedAndReachesTheGame() throws Exception {
		// A switch of account goes through the same server check as a login and reaches the game
		// as its new loginResult.
		user.switchAccountAs("player200", "tok-2");
		ShadowLooper.idleMainLooper();
		assertEquals("player200", new JSONObject(game.loginResult).getJSONObject("data").getString("uid"));
	}

	@Test
	public void roleEnteringTheGameReachesQuickSDK() {
		login("player100", "tok-abc");
		UserExtraData role = PlaySession.role(p, 2);
		// A Chinese legion name checks that the value survives unchanged on its way to partyName.
		role.setLegionName("青龙");
		sdk().submitExtendData(role);
		GameRoleInfo info = user.getLastRoleInfo();
		assertTrue(user.getLastRoleFlag());
		// Every value reaches QuickSDK as a String, for example serverID 3 as "3".
		assertEquals("3", info.get("serverID"));
		assertEquals("r2", info.get("gameRoleID"));
		assertEquals("李雷", info.get("gameRoleName"));
		assertEquals("12", info.get("gameUserLevel"));
		assertEquals("2", info.get("vipLevel"));
		assertEquals("500", info.get("gameBalance"));
		assertEquals("青龙", info.get("partyName"));
		assertEquals("男", info.get("gameRoleGender"));
	}

	@Test
	public void roleRules() {
		login("player100", "tok-abc");
		// dataType 3 gives a role flag of false, and this test expects "无帮派" in both party fields.
		UserExtraData role = PlaySession.role(p, 3);
		role.setSexID("2");
		sdk().submitExtendData(role);
		GameRoleInfo info = user.getLastRoleInfo();
		assertFalse(user.getLastRoleFlag());
		assertEquals("无帮派", info.get("partyName"));
		assertEquals("无帮派", info.get("partyRoleName"));
		assertEquals("女", info.get("gameRoleGender"));
	}

	@Test
	public void payReachesQuickSDKWithTheServersOrder() {
		login("player100", "tok-abc");
		sdk().pay(game, PlaySession.order(p));
		ShadowLooper.idleMainLooper();
		OrderInfo order = Payment.getInstance().getLastOrder();
		assertEquals(6, order.get("amount"));
		// The order id must match WT followed by digits, showing that pay waited for the server's
		// answer to PayTask.
		assertTrue(((String) order.get("cpOrderID")).matches("WT\\d+"));
		// extrasParams joins six values with "**", and the session supplies the expected ones.
		assertEquals("5**player100**r2**3**p4**1", order.get("extrasParams"));
	}

	@Test
	public void exitAsksFirstThenEndsTheProcess() {
		// Pressing the negative button must keep this same manager, which shows that cancelling
		// exit leaves the SDK as it was.
		WancmsSDKManager manager = WancmsSDKManager.getInstance(game);
		exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertSame(manager, WancmsSDKManager.getInstance(game));

		// Starts at -1 so the assert can tell that checkExit was never reached.
		int[] status = {-1};
		SecurityManager old = System.getSecurityManager();
		// Catches System.exit: checkExit records the code and throws so the test JVM keeps
		// running. The empty checkPermission lets every other action through.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		} finally {
			// Restored in finally, so a failed click cannot leave exit blocked for later tests.
			System.setSecurityManager(old);
		}
		assertEquals(0, status[0]);
		// After the exit, getInstance builds a new manager, so the old one was dropped.
		assertNotSame(manager, WancmsSDKManager.getInstance(game));
	}

	@Test
	public void lifecycleReachesQuickSDK() {
		// Cleared so that only log lines written by pause can match.
		ShadowLog.clear();
		// Pausing the activity must log onPause under the tag QuickSDK, passing through
		// GameActivity and WTSDK on the way.
		controller.pause();
		assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(log -> log.msg.equals("onPause")));
	}

	@Test
	public void refusedOrFailedLoginLeavesThePlayerLoggedOut() {
		login("player100", "tok-abc");
		game.loginResult = null;
		GameRoleInfo before = user.getLastRoleInfo();
		// An empty token is refused: no result reaches the game, and a role sent afterwards is not
		// forwarded.
		login("player100", "");
		assertNull(game.loginResult);
		sdk().submitExtendData(PlaySession.role(p, 2));
		assertSame(before, user.getLastRoleInfo());

		// A failed login reopens the login screen instead of leaving the player stuck.
		user.failLogin("network");
		assertTrue(user.isLoginShown());
	}

	@Test
	public void nothingIsSentBeforeLoginOrForARefusedOrder() {
		GameRoleInfo role = user.getLastRoleInfo();
		OrderInfo order = Payment.getInstance().getLastOrder();
		// Before any login, neither the role nor the order reaches QuickSDK.
		sdk().submitExtendData(PlaySession.role(p, 2));
		sdk().pay(game, PlaySession.order(p));
		ShadowLooper.idleMainLooper();
		assertSame(role, user.getLastRoleInfo());
		assertSame(order, Payment.getInstance().getLastOrder());

		login("player100", "tok-abc");
		PayParam free = PlaySession.order(p);
		// A zero-money order is refused even when logged in, so Payment keeps its earlier order.
		free.setMoney(0);
		sdk().pay(game, free);
		ShadowLooper.idleMainLooper();
		assertSame(order, Payment.getInstance().getLastOrder());
	}

	@Test
	public void unreachableServerLeavesTheAppRunning() throws Exception {
		// A server started and then stopped gives an address that nobody answers. PostTask then
		// yields "", loginResult stays null, and the activity is not finishing.
		GameServer gone = new GameServer();
		gone.stop();
		start(gone.getURL());
		PlaySession.grant(game);
		login("player100", "tok-abc");
		assertNull(game.loginResult);
		assertFalse(game.isFinishing());
	}
}
