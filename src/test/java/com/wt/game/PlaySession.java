/*
 * A single Robolectric test plays the full player path against a GameServer it starts itself. The
 * path is: start the game, grant permissions, log in, submit the role, pay, log out and log back
 * in, then confirm exit in the dialog. SdkJobsTest reuses its static helpers start, grant, role
 * and order. await bridges the net work that runs off the main thread: it idles the main looper
 * until a condition holds. Progress is printed to standard output, and Robolectric's log goes
 * there too.
 */
package com.wt.game;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.wt.sdk.PayParam;
import com.wt.sdk.SDKSDK;
import com.wt.sdk.UserExtraData;
import com.wt.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * One session of the example game, played as a player would (play.sh runs it; its exit ends the
 * process). The session's properties file is named by -Dsession.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySession {

	/** Starts the example game against the game server at serverURL. */
	static ActivityController<GameActivity> start(String session, String serverURL) {
		// GameActivity.onCreate reads these two extras to find the properties file and the server
		// address.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("session", session).putExtra("serverURL", serverURL);
		// setup() drives the activity through create, start and resume, so the SDK is started when
		// this returns.
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	/** The player grants the permissions that the game asked for. */
	static void grant(GameActivity game) {
		// Takes the last permission request the game made; if the game asked for none, request is
		// null and the next line throws.
		PermissionsRequest request = Shadows.shadowOf(game).getLastRequestedPermission();
		// Grants the permissions in the application so later permission checks pass. It then
		// delivers the answer itself with two granted results, which matches the two-result check
		// in GameActivity.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
	}

	/**
	 * Maps session properties onto UserExtraData. serverId and vipLevel go through
	 * Integer.parseInt, so a missing or non-numeric property throws NumberFormatException.
	 */
	static UserExtraData role(Properties p, int dataType) {
		UserExtraData role = new UserExtraData();
		role.setDataType(dataType);
		role.setRoleID(p.getProperty("roleId"));
		role.setRoleName(p.getProperty("roleName"));
		role.setRoleLevel(p.getProperty("roleLevel"));
		role.setServerID(Integer.parseInt(p.getProperty("serverId")));
		role.setServerName(p.getProperty("serverName"));
		role.setGameGold(p.getProperty("gameGold"));
		role.setVipLevel(Integer.parseInt(p.getProperty("vipLevel")));
		role.setLegionName(p.getProperty("legionName"));
		role.setSexID(p.getProperty("sexId"));
		role.setPower(p.getProperty("power"));
		role.setRoleCreateTime(p.getProperty("roleCreateTime"));
		// The change time reuses the creation time, since the session has no property of its own
		// for it.
		role.setRoleChangeTime(p.getProperty("roleCreateTime"));
		role.setAllianceId(p.getProperty("allianceId"));
		role.setAlliancePostionId(p.getProperty("alliancePostionId"));
		role.setAlliancePostionName(p.getProperty("alliancePostionName"));
		return role;
	}

	/**
	 * money, roleLevel and rewardCount are parsed as ints. vip comes from vipLevel and partyName
	 * from legionName, so one session file serves both role and order.
	 */
	static PayParam order(Properties p) {
		PayParam order = new PayParam();
		order.setMoney(Integer.parseInt(p.getProperty("money")));
		order.setServerId(p.getProperty("serverId"));
		order.setServerName(p.getProperty("serverName"));
		order.setRoleId(p.getProperty("roleId"));
		order.setRoleName(p.getProperty("roleName"));
		order.setRoleLevel(Integer.parseInt(p.getProperty("roleLevel")));
		order.setVip(p.getProperty("vipLevel"));
		order.setGameGold(p.getProperty("gameGold"));
		order.setPartyName(p.getProperty("legionName"));
		order.setProductId(p.getProperty("productId"));
		order.setProductName(p.getProperty("productName"));
		order.setRewardCount(Integer.parseInt(p.getProperty("rewardCount")));
		order.setPuId(p.getProperty("puId"));
		return order;
	}

	/** Runs the main looper until the background work has answered. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of one looper idle plus a 10 ms sleep, which gives the net task
		// about ten seconds to answer.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void play() throws Exception {
		// Sends Robolectric's Log output to standard output, so the SDK's log lines show among the
		// printed steps.
		ShadowLog.stream = System.out;
		// Defaults to the checked-in session file when -Dsession is not given.
		String session = System.getProperty("session", "src/test/resources/session.properties");
		Properties p = GameActivity.load(session);
		GameServer server = new GameServer();
		GameActivity game = start(session, server.getURL()).get();
		grant(game);
		SDKSDK sdk = SDKSDK.getInstance();
		User user = User.getInstance();

		// login only opens QuickSDK's login; loginAs on the next lines then plays the player's
		// answer.
		sdk.login();
		System.out.println("player logs in as " + p.getProperty("uid"));
		user.loginAs(p.getProperty("uid"), p.getProperty("token"));
		// PostTask runs off the main thread here, unlike SdkJobsTest's inline executor, so the
		// result needs repeated idles.
		await(() -> game.loginResult != null);

		sdk.submitExtendData(role(p, 2));
		System.out.println("QuickSDK got role " + user.getLastRoleInfo());
		sdk.pay(game, order(p));
		// pay waits for the server's order id before QuickSDK gets the order, so this waits the
		// same way.
		await(() -> Payment.getInstance().getLastOrder() != null);
		System.out.println("QuickSDK got order " + Payment.getInstance().getLastOrder());

		sdk.logout();
		System.out.println("login screen open again: " + user.isLoginShown());
		// Cleared so that the next await waits for the new login and not the old result.
		game.loginResult = null;
		user.loginAs(p.getProperty("uid"), p.getProperty("token"));
		await(() -> game.loginResult != null);

		// exit shows a confirm dialog; pressing its positive button ends the process, as
		// SdkJobsTest checks with System.exit.
		sdk.exit(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("player presses " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work that the click posted to the main looper.
		ShadowLooper.idleMainLooper();
	}
}
