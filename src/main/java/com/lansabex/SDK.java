/*
 * Connects Lua code in a Cocos2d-x game to a channel login, payment and exit SDK reached through
 * SFOnlineHelper. Lua calls the static call method with a method name, a JSON array of arguments
 * and a Lua function handle. That call looks up a public method by name and invokes it on the
 * single instance on the UI thread, with the handle appended as the last argument. Results go back
 * through callBack, which runs the Lua function on the GL thread. Login state is shared by login
 * and the login listener through userId and loginRhand, and init must run before any call, or
 * every call is dropped.
 */
package com.lansabex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	private static final String LOG="com.lansabex.SDK";
	
	public static final String NAME="xuanyou1";
	private static SDK instance = null;
	
	private JSONObject luaParam = null;
	private ProgressDialog proDlg = null;
	private Cocos2dxActivity context = null;
	/**
	 * Filled from getMethods, so it also holds inherited public methods; when two methods share a
	 * name, only the last one met is kept.
	 */
	private HashMap<String, Method> methodMap = new HashMap<String, Method>();
	/**
	 * Handle of the Lua function waiting for a login result; 0 means no request is waiting.
	 */
	private int loginRhand = 0;
	/**
	 * A logged-in id not yet handed to Lua; empty means none is held.
	 */
	private String userId = "";
	private String url = "http://203.0.113.10:8080/ws/alipay";
	public SDK(final Cocos2dxActivity c) {
		context = c;
		for (Method method : getClass().getMethods()) {
			methodMap.put(method.getName(), method);
		}
		
		SFOnlineHelper.setLoginListener(context,new SFOnlineLoginListener() {
			
			@Override
			public void onLoginSuccess(SFOnlineUser user,
					Object customParams) {
				backGame();
				JSONArray arr = new JSONArray();
				String channelUserId = user.getChannelUserId();
				Log.e(LOG,"登录成功："+channelUserId);
				// Underscores become "A", so "ab_12" gives "abA12".
				String gameUserId = channelUserId.replaceAll("_", "A");
				// An id of "0" is invalid and is not kept. With no pending login request a valid id
				// stays in userId, and the next login() returns it at once.
				userId = "0".equals(gameUserId) ? "" : gameUserId;
				if(!"".equals(userId) && loginRhand != 0){
					// Cleared because the id goes straight to the waiting request; keeping it
					// would let the next login hand it out a second time.
					userId = "";
					arr.put(gameUserId);
					callBack(loginRhand, arr.toString());
					loginRhand = 0;
					Log.e(LOG,"回调用游戏");
				}else{
					Log.e(LOG,"退出登录界面");
					relogin();
				}
				
			}
			
			@Override
			public void onLoginFailed(String desc, Object customParams) {
				backGame();
				relogin();
			}
			
			@Override
			public void onLogout(Object customParams) {
				backGame();
				relogin();
			}
		});
	}

	public static void call(final String methodName, final String json,
			final int rhand) {
		if (instance == null) {
			Log.e(LOG, "SDK not init");
			return;
		}
		if (!instance.methodMap.containsKey(methodName)) {
			Log.e(LOG,methodName+"not find");
			return;
		}

		// Only the name check runs on the caller's thread; the invocation is posted to the UI
		// thread, so call returns before the target method runs.
		instance.context.runOnUiThread(new Runnable() {
			public void run() {
				Method m = instance.methodMap.get(methodName);

				try {
					ArrayList<Object> params = new ArrayList<Object>();
					JSONArray args = new JSONArray(json);
					// Arguments keep the types JSONArray.get returns (Integer, String, JSONObject
					// and so on), and invoke throws when they do not match the target's
					// parameters; the exception is only printed, and no callback is sent.
					for (int i = 0; i < args.length(); i++) {
						params.add(args.get(i));
					}

					// Because the handle is always appended last, every method reached through
					// call must take an int handle as its final parameter.
					params.add(rhand);

					m.invoke(instance, params.toArray());

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	private void callBack(final int rhand, final String param) {
		// The Lua function is run and then released, so each handle can answer only once.
		context.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);
			}
		});

	}

	public static SDK getInstance() {
		return instance;
	}

	public static void init(final Cocos2dxActivity context) {
		// Later calls are ignored, and the first activity stays in use.
		if (instance == null) {
			instance = new SDK(context);
		}
	}
	
//	调用到登录界面
	private void relogin(){
		// A pending login request gets no answer, so its handle is released.
		final int rhand = loginRhand;
		loginRhand = 0;
		// Lua is told to show its login screen again through the global function relogin.
		context.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				if(rhand != 0){
					Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);
				}
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("relogin", "");
			}
		});
	}

	
	
	public void autoLogin(int rhand) {

	}

//	返回游戏
	public void backGame(){
		// Runs after every SDK login, logout and pay result to bring NotisActivity to the front.
		Intent intent = new Intent(context,NotisActivity.class);
        context.startActivity(intent);
	}
	public void exit(int rhand) {
		
		SFOnlineHelper.exit(context, new SFOnlineExitListener() {
			
			@Override
			public void onSDKExit(boolean exited) {
				// Nothing happens when the channel reports that the game did not exit.
				if(exited) {
					if(context != null) {
                        context.finish();
                        context = null;
					}
                    System.exit(0);
				}
			}
			
			@Override
			public void onNoExiterProvide() {
				// The channel offers no exit screen, so the game shows its own confirmation; the
				// negative button only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("你是否退出游戏");
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						

					}
				});	       	        
		        builder.setPositiveButton("退出", new DialogInterface.OnClickListener(){
		            @Override
		            public void onClick(DialogInterface dialog, int which){
		            	
		            	context.finish();
		                System.exit(0);	
		            }
		        });
		        builder.show();


			}
		});
	}

	/**
	 * Keeps data in luaParam and always answers {"isExit":true}.
	 */
	public void initData(JSONObject data, int rhand) {
		try {
			luaParam = data;

			JSONObject obj = new JSONObject();
			obj.put("isExit", true);
			callBack(rhand, obj.toString());
		} catch (Exception ex) {

		}
	}

	public void login(int rhand) {
		// A held id is returned at once; otherwise the handle is stored and the channel login
		// opens, and its result arrives in onLoginSuccess.
		if(!"".equals(userId)){
			JSONArray arr = new JSONArray();
			arr.put(userId);
			callBack(rhand, arr.toString());
			userId = "";
			Log.e(LOG,"已经登录，直接进入游戏");
		}else{
			loginRhand = rhand;
			SFOnlineHelper.login(context, "Login");
		}
		
	}
	
	public void logoff(int rhand) {
		SFOnlineHelper.logout(context, "LoginOut");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onDestroy() {

	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void pay(int serverId, int cpProductId, int amount, JSONObject data,
			final int rhand) {

		try {

			// Integer division: an amount of 65 gives a count of 6 in the name.
			String productName = "钻石x"+amount/10;
			int quantity = 1;
			String uid = data.getString("uid");
			// For example, server 3, uid "u9", product 12 and amount 60 give
			// "3_u9_12_60_xuanyou1".
			String extrasParams = serverId + "_" + uid + "_" + cpProductId + "_" + amount + "_" + NAME;
			SFOnlineHelper.pay(context, amount, productName, quantity, extrasParams, url, new SFOnlinePayResultListener() {
			    
			    @Override
			    public void onSuccess(String msg) {
			    	backGame();
			    	callBack(rhand, "success");
			    }
			    
			    @Override
			    public void onOderNo(String msg) {
			    }
			    
			    @Override
			    public void onFailed(String msg) {
			    	backGame();
			    	callBack(rhand, "failed");
			    }
			
			});
			
		} catch (Exception e) {
			// This also covers data with no "uid" key, which Lua sees as "failed".
			e.printStackTrace();
			callBack(rhand, "failed");
		}
	}

	public void platform(int rhand) {
		callBack(rhand, NAME);
	}

	public void post(JSONObject data, int rhand) {

		// Role values come from static fields of DataEye, not from the data argument.
		String roleId = DataEye.roleId;
		String roleName = DataEye.roleName;
		String roleLevel = DataEye.roleLevel;
		String zoneId = DataEye.zoneId+"";
		String zoneName = DataEye.zoneName;

		SFOnlineHelper.setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
		
		
//		角色数据
		JSONObject roleDataJson = new JSONObject();
		try {
			roleDataJson.put("roleId", roleId);
			roleDataJson.put("roleName", roleName);
			roleDataJson.put("roleLevel", roleLevel);
			roleDataJson.put("zoneId", zoneId);
			roleDataJson.put("zoneName", zoneName);
			roleDataJson.put("balance", "0");
			roleDataJson.put("vip", "1");
			roleDataJson.put("partyName", "无帮派");
			// Current time in seconds; the creation time and the level time both get the same
			// moment.
			roleDataJson.put("roleCTime", (int)(System.currentTimeMillis()/1000)+"");
			roleDataJson.put("roleLevelMTime", (int)(System.currentTimeMillis()/1000)+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same role JSON is sent under three event names.
		SFOnlineHelper.setData(context, "createrole", roleDataJson.toString());
		SFOnlineHelper.setData(context, "levelup", roleDataJson.toString());
		SFOnlineHelper.setData(context, "enterServer", roleDataJson.toString());

	}
}
