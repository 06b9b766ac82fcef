/*
 * Connects the game's own SDK layer (WTSDK, SDKParams, PayParam, UserExtraData) to the QuickSDK
 * channel classes. initSDK(activity, params) stores the activity and configuration and routes
 * lifecycle events into Sdk. Once the phone-state and storage permissions are granted, it
 * registers the QuickSDK notifiers and starts Sdk. A channel login is not trusted directly: its
 * channel id, UID and token go to a server check through LoginTask, whose answer sets isLogin and
 * is passed on to WTSDK. Payment first fetches an order id through PayTask, then builds the role
 * and order objects for Payment. All callbacks read and write the fields of the one shared
 * instance.
 */
package com.wt.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.net.LoginTask;
import com.wt.sdk.net.OnTaskStatusListener;
import com.wt.sdk.net.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSDK {
	
	private static final String TAG = "jywcq_SDK";
	
	/**
	 * Created on the first getInstance call and shared by every caller, so the activity, flags and
	 * userId carry over between logins.
	 */
	private static SDKSDK s_instance;
	/**
	 * Set by initSDK(activity, params); the permission check, notifiers, lifecycle forwarding and
	 * all UI posts use it, so calls made before that init would reach a null activity.
	 */
	private Activity mActivity;
	
	/**
	 * Read from the notifyUrl parameter; in the shown code it is only logged during payment.
	 */
	private String payURL = "";
	
	/**
	 * WT_AppID and WT_AppKey are only stored; WT_ChannelID is written into the login result data
	 * sent to WTSDK.
	 */
	private int WT_AppID;
	private String WT_AppKey;
	private int WT_ChannelID;
	
	/**
	 * isInit is set only by the QuickSDK init callback, and isLogin by the server login
	 * check until a logout; most calls are ignored until both are true.
	 */
	private boolean isInit = false;
	private boolean isLogin = false;
	/**
	 * When true, the next successful server check reports through onSwitchAccount instead of
	 * onLoginResult, and the flag is cleared.
	 */
	private boolean isSwitchAccount = false;
	
	// 登录成功后 SDK返回的参数
	private String userId = "";	
	
	public static SDKSDK getInstance() {
		if(s_instance == null){
			s_instance = new SDKSDK();
		}
		return s_instance;
	}
	
	/**
	 * SDK初始化
	 * @param activity
	 * @param sdkParams
	 */
	public void initSDK(Activity activity, SDKParams sdkParams) {
		// The activity is stored first because the lifecycle callbacks and the permission check
		// both read it.
		this.mActivity = activity;
		parseSDKParams(sdkParams);
		setActivityCallBack();
		requestPermissionsFunc();
	}
	
	
	
	public void requestPermissionsFunc(){
		// 兼容6.0权限
		try {

			// Sdk starts at once only when both permissions are already granted; otherwise both
			// are requested with request code 1 and this method does not call initSDK().
			if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
				initSDK();
			}else{
				//申请权限
				ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}

		}catch (Exception e){
			//申请权限
			ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}
	
	public void initSDK(){
		Log.e(TAG, "=============SDK初始化");
		QuickSDK.getInstance().setIsLandScape(false); //true横屏,false竖屏
		
		// Notifiers are registered before Sdk.init, so the init-success callback that sets isInit
		// already has a listener.
		initQkNotifiers();
		
		//启动SDK
		Sdk.getInstance().init(mActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
		Sdk.getInstance().onCreate(mActivity);
	}
	

	/**
	 * 回调函数
	 */
	public void initQkNotifiers(){
		// Each setter returns the QuickSDK instance, so all six notifiers are registered in one
		// chained call.
		QuickSDK.getInstance()
		// 设置初始化监听器
		.setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				Log.e(TAG, "+++++++++初始化成功===");
				// The only place isInit becomes true; login, logout, pay, role data and exit all
				// wait on it.
				isInit = true;

			}

			@Override
			public void onFailed(String message, String trace) {
				// On failure isInit stays false, so login() takes its delayed path and the other
				// calls are ignored.
				Log.e(TAG, "+++++++++初始化失败:" + message);
			}
		})
		// 设置登录监听器
		.setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null){
					// The check string joins channel id, UID and token with "*+*": channel 12, UID
					// "u1", token "t" gives "12*+*u1*+*t".
					int channelId = Extend.getInstance().getChannelType();
					String sdkuserId = userInfo.getUID();
					String token = userInfo.getToken();

					// userId is stored before the server check; pay() later embeds it in the order
					// extension.
					userId = sdkuserId;

					Log.e(TAG, "+++++++++SDK登陆成功userInfo===" + userInfo);
					Log.e(TAG, "+++++++++SDK登陆成功channelId===" + channelId);
					Log.e(TAG, "+++++++++SDK登陆成功userId===" + sdkuserId);
					// isLogin stays false here; only the server answer in sdkLoginCheck can set
					// it.
					sdkLoginCheck(channelId + "*+*" + sdkuserId + "*+*" + token);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.e(TAG, "+++++++++登陆失败:" + message);
				// A failed channel login clears isLogin and opens the login UI again at once, so
				// the prompt repeats until a login succeeds.
				isLogin = false;
				User.getInstance().login(mActivity);
			}

			@Override
			public void onCancel() {
			}
		})
		// 设置登出监听器
		.setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				// After a logout, login is opened again right away, so the player always lands
				// back on the login screen.
				isLogin = false;
				goLogin();
			}

			@Override
			public void onFailed(String message, String trace) {
			}
		})
		//切换账号
		.setSwitchAccountNotifier(new SwitchAccountNotifier() {
					
	    	@Override
	        public void onCancel() {
	        }
		    @Override
		    public void onFailed(String message, String trace){
		    }
		    @Override
		    public void onSuccess(UserInfo userInfo){
		    	// Builds the same channel*+*UID*+*token string as the login path and runs the same
		    	// server check.
		    	if(userInfo != null){
		    		int channelId = Extend.getInstance().getChannelType();
					String sdkuserId = userInfo.getUID();
					String token = userInfo.getToken();

					userId = sdkuserId;

					Log.e(TAG, "+++++++++SDK切换账号成功channelId===" + channelId);
					Log.e(TAG, "+++++++++SDK切换账号成功userId===" + sdkuserId);
					sdkLoginCheck(channelId + "*+*" + sdkuserId + "*+*" + token);
		    	}
		    }
				
		})
		// 设置支付监听器
		.setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
			}

			@Override
			public void onCancel(String cpOrderID) {
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
			}
		})
		// 设置退出监听器
		.setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// A successful exit ends the whole process with status 0.
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String trace) {

			}
		});
	}
	
	/**
	 * SDK启动页面
	 */
	public void splash(){
	}
	
	/**
	 * SDK登录
	 */
	public void login(){
		// If already logged in, login() logs out; the logout notifier then calls goLogin, so the
		// net effect is a fresh login.
		if (isInit) {
			if (isLogin) {
				logout();
			}
			else {
				goLogin();
			}
		}
		else{
			// If init has not reported success, the calling thread sleeps 2000 ms and then opens
			// login whether or not init finished; an interrupt skips the login.
			try {
	            Thread.sleep(2000);
	            goLogin();
	        }
	        catch(InterruptedException e) {
	            e.printStackTrace();        
	        }
		}
	}
	
	
	/**
	 * 登录
	 */
	public void goLogin(){
		// The login call is posted to the activity's UI thread, so goLogin can be called from any
		// thread.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.e(TAG, "SDK login===============222222");
				User.getInstance().login(mActivity);
			}
		});	
	}
	
	/**
	 * 注销登录
	 */
	public void logout(){
		// Ignored unless both flags are set; isLogin is cleared later by the logout notifier, not
		// here.
		if (isInit && isLogin) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					User.getInstance().logout(mActivity);
				}
			});
			
		}	
	}
	
	/**
	 * 切换账号
	 */
	public void switchLogin(){
		if (isInit) {
			
		}	
	}
	
	/**
	 * 提交角色数据
	 * @param userExtraData
	 */
	public void submitExtendData(UserExtraData userExtraData){	
		// Role data is dropped before init and server login succeed.
		if (isInit && isLogin) {
			int dataType = userExtraData.getDataType();							
			String roleId = userExtraData.getRoleID();							
			String roleName = userExtraData.getRoleName();						
			String roleLevel = userExtraData.getRoleLevel();					
			String serverId = userExtraData.getServerID()+"";					
			String serverName = userExtraData.getServerName();					
			String balance = userExtraData.getGameGold();						
			String vip = userExtraData.getVipLevel()+"";						
			String partyName;
			if (userExtraData.getLegionName().equals("无") ) {
				partyName = "无";	
			} else{
				partyName = userExtraData.getLegionName();	
			}												
			String roleCtime = userExtraData.getRoleCreateTime();			
			String gender;
			// Sex id "1" maps to the male label and any other value to the female label.
			if (userExtraData.getSexID().equals("1")) {
				gender = "男";
			} else{
				gender = "女";
			}											
			String power = userExtraData.getPower();								
			String partyId = userExtraData.getAllianceId();							
			String partyRoleId = userExtraData.getAlliancePostionId();						

			
			GameRoleInfo gameRoleInfo = new GameRoleInfo();
			
			gameRoleInfo.setServerID(serverId);
			gameRoleInfo.setServerName(serverName);
			gameRoleInfo.setGameRoleName(roleName);
			gameRoleInfo.setGameRoleID(roleId);
			gameRoleInfo.setGameUserLevel(roleLevel);//角色等级
			gameRoleInfo.setVipLevel(vip);
			gameRoleInfo.setGameBalance(balance);//当前余额
			gameRoleInfo.setGameUserLevel(roleLevel);//角色等级
			// The "none" party label is widened to "无帮派" before it is set both as the party name
			// and as the party role name.
			if (partyName.equals("无") ) {
				partyName = "无帮派";
			}
			gameRoleInfo.setPartyName(partyName);//帮派
			gameRoleInfo.setRoleCreateTime(roleCtime);//角色创建时间
			gameRoleInfo.setPartyId(partyId);//帮会ID
			gameRoleInfo.setGameRoleGender(gender);//性别
			gameRoleInfo.setGameRolePower(power);//角色力量             
			gameRoleInfo.setPartyRoleId(partyRoleId);//角色在帮会中的id
			if (partyName.equals("无") ) {
				partyName = "无帮派";
			}
			gameRoleInfo.setPartyRoleName(partyName);//角色在帮会的名称      
			// Profession and friend list are always sent as fixed values.
			gameRoleInfo.setProfessionId("1");//角色职业id
			gameRoleInfo.setProfession("无");//角色职业名称
			gameRoleInfo.setFriendlist("无");//当前好友
			
			
	        // 2.账户登陆（包括游戏登陆游戏，选择服后，在CP服务端后台完成角色校验）
	        // 3.创建角色
	        // 4.玩家升级
			switch (dataType) {
			// Type 2 passes true and types 3 and 4 pass false; any other type builds the role
			// object but sends nothing.
			case 2:
				User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
				break;
			case 3:					
				User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
				break;		
			case 4:
				User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
				break;	
			}					
		}
	}
	
	/**
	 * 游戏支付
	 * @param payParam
	 */
	public void pay(final Activity activity, final PayParam payParam){
		// Payment is ignored unless init and server login have both succeeded.
		if (isInit && isLogin) {
			// PayTask fetches a server order id first; the channel payment starts only in its
			// completion callback.
			PayTask orderTask = new PayTask(activity, payParam);
			orderTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {
				
				@Override
				public void onProgressUpdate(Void... values) {
					
				}
				
				@Override
				public void onPreExecute() {
					
				}
				
				@Override
				public void onPostExecute(String result) {
					Log.d(TAG, "获取订单号返回：" + result);
					
					try {
						JSONObject jsonObj = new JSONObject(result);
						
						int state = jsonObj.getInt("state");
						
						// Only state 1 proceeds; any other state, or JSON missing these keys
						// (JSONException), ends with nothing sent to Payment.
						if(state == 1){
						
							//获取SDK返回的参数
							JSONObject jsonData = jsonObj.getJSONObject("data");	
							String orderId = jsonData.getString("orderID");
							
							//获取用户下单传递过来的信息
							int money = payParam.getMoney();
							String serverId = payParam.getServerId();
							String serverName = payParam.getServerName();
							String roleId = payParam.getRoleId();
							String roleName = payParam.getRoleName();
							String roleLevel = payParam.getRoleLevel()+"";
							String vip = payParam.getVip();
							String balance = payParam.getGameGold();
							String partyName;
							if (payParam.getPartyName().equals("无") ) {
								partyName = "无帮派";
							} else{
								partyName = payParam.getPartyName();
							}
							
							
							String productId = payParam.getProductId();
							String productName = payParam.getProductName();
							int buyNum = payParam.getRewardCount();
							
							// Fields are joined by "**" with a trailing 1: puId "p", user "u1",
							// role "r9", server "s3", product "g1" give "p**u1**r9**s3**g1**1".
							String extension = payParam.getPuId() + "**" + userId + "**" + payParam.getRoleId() + "**" + payParam.getServerId() + "**" + payParam.getProductId() + "**1";
							
							// The amount is divided by 100 and truncated toward zero: 650 becomes
							// 6, and any amount under 100 becomes 0.
							int intM = (int)(money / 100.0);
							
			    			Log.e(TAG, "-------------开始支付 ++ " + intM);
			    			
			    			Log.e(TAG, "------------money=" + money 	+ "productName=" + productName + "buyNum=" + buyNum + "extension=" + extension);
			    			Log.e(TAG, "------------payURL:" + payURL);
			    			
			    			GameRoleInfo gameRoleInfo = new GameRoleInfo();
			    			gameRoleInfo.setServerID(serverId);
			    			gameRoleInfo.setServerName(serverName);
			    			gameRoleInfo.setGameRoleName(roleName);
			    			gameRoleInfo.setGameRoleID(roleId);
			    			gameRoleInfo.setGameUserLevel(roleLevel);
			    			gameRoleInfo.setVipLevel(vip);
			    			gameRoleInfo.setGameBalance(balance);
			    			gameRoleInfo.setPartyName(partyName);		
			    			OrderInfo orderInfo = new OrderInfo();
			    			orderInfo.setCpOrderID(orderId);
			    			orderInfo.setGoodsName(productName);
			    			orderInfo.setCount(buyNum);
			    			orderInfo.setAmount(intM);
			    			orderInfo.setGoodsID(productId);
			    			orderInfo.setExtrasParams(extension);
			    			Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			
			// Starts the order request; the listener above handles its result.
			orderTask.execute();
		}
			
	}
	
	/**
	 * SDK退出
	 * @param exitIAPListener
	 */
	public void exit(ExitIAPListener exitIAPListener){
		// Exit is ignored before init. If the channel shows its own exit dialog, Sdk.exit runs
		// directly; otherwise the game's confirm dialog calls it only on the positive button.
		if (isInit) {
			if (QuickSDK.getInstance().isShowExitDialog()) {
				Sdk.getInstance().exit(mActivity);
			} else {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("退出");
				builder.setMessage("确定要退出游戏吗？");
				builder.setPositiveButton("退出",new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog,int which) {
						Sdk.getInstance().exit(mActivity);
					}
				 });
				
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {					
					public void onClick(DialogInterface dialog,int which) {
					}
				});
				builder.show();		
			}
		}	
	}
	
	/**
	 * 登录验证
	 * @param extension
	 */
	private void sdkLoginCheck(String extension){
		Log.e(TAG, "登录验证");
		LoginTask loginTask = new LoginTask(mActivity, extension);
		loginTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute(String result) {
				Log.d("WTSDK", "执行了这里 " + result);
				try {
					JSONObject jsonObj = new JSONObject(result);
					// The answer must be JSON with an int "state"; a parse failure only prints the
					// trace and leaves isLogin unchanged.
					int state = jsonObj.getInt("state");
					Log.d("WTSDK", "执行了这里 state " + state);
					if( state == 1){
						isLogin = true;
						
						JSONObject jsonData = jsonObj.getJSONObject("data");
						// getJSONObject returns the object nested in jsonObj, so adding
						// WT_ChannelID here also changes what jsonObj.toString() sends below.
						jsonData.put("WT_ChannelID", WT_ChannelID);
						
						if(isSwitchAccount){
							
							isSwitchAccount = false;
							WTSDK.getInstance().onSwitchAccount(jsonObj.toString());
						}
						
						else{
							Log.e("WTSDK", "执行了这里 onLoginResult ");
							WTSDK.getInstance().onLoginResult(jsonObj.toString());
						}
						
						
					}
					else{
						// Any state other than 1 clears isLogin and sends no callback to WTSDK.
						isLogin = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onProgressUpdate(Void... values) {
				
			}
		});
		loginTask.execute();
	}
	
	/**
	 * 解析SDK参数
	 * @param sdkParams
	 */
	private void parseSDKParams(SDKParams sdkParams){
		// With null params the fields keep their defaults: ids 0, app key null, payURL empty.
		if( sdkParams != null){
			this.WT_AppID = sdkParams.getInt("WT_AppID");
			this.WT_AppKey = sdkParams.getString("WT_AppKey");
			this.WT_ChannelID = sdkParams.getInt("WT_ChannelID");
			this.payURL = sdkParams.getString("notifyUrl");
			Log.e(TAG, "this.WT_AppID --- >" + WT_AppID);
			Log.e(TAG, "this.WT_ChannelID --- >" + WT_ChannelID);
			Log.e(TAG, "this.payURL --- >" + payURL);
		}
	}
	
	/**
	 * SDK生命周期
	 */
	private void setActivityCallBack(){
		// Each lifecycle method calls super first, then forwards to Sdk with the stored mActivity
		// rather than any activity passed with the event.
		WTSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onCreate() {
				super.onCreate();
				Sdk.getInstance().onCreate(mActivity);
			}

			@Override
			public void onStart() {
				super.onStart();
				Sdk.getInstance().onStart(mActivity);
			}

			@Override
			public void onRestart() {
				super.onRestart();
				Sdk.getInstance().onRestart(mActivity);
			}

			@Override
			public void onPause() {
				super.onPause();
				Sdk.getInstance().onPause(mActivity);
			}

			@Override
			public void onResume() {
				super.onResume();
				Sdk.getInstance().onResume(mActivity);
			}

			@Override
			public void onStop() {
				super.onStop();
				Sdk.getInstance().onStop(mActivity);
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				Sdk.getInstance().onDestroy(mActivity);
			}

			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				Sdk.getInstance().onNewIntent(intent);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
			}
		});
	}
}
