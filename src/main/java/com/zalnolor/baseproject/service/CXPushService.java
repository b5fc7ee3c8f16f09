/*
 * Keeps a WebSocket connection to a push server for as long as this started Android service lives.
 * When the socket opens, a login message is sent, and a matching login acknowledgement with result
 * 2 starts a heartbeat every 30 seconds. Local start and stop charging broadcasts are turned into
 * down-command messages. Incoming frames are split into fields by Resolve, and command
 * acknowledgements go back out as response broadcasts. When the socket closes, init builds and
 * connects a new client unless onDestroy has already set isDestroy.
 */
package com.zalnolor.baseproject.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalnolor.baseproject.bean.CXPushBean.DownCommandMessageBean;
import com.zalnolor.baseproject.bean.CXPushBean.LoginMessageBean;
import com.zalnolor.baseproject.bean.CXPushBean.PingMessageBean;
import com.zalnolor.baseproject.util.IntentUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

public class CXPushService extends Service {

	
	/**
	 * Static, so every instance shares one connection reference. init replaces it on each
	 * reconnect, and toBind, sendPluse and the charging methods send through whichever client is
	 * current.
	 */
	static  WebSocketClient client = null;
	/**
	 * Serial number of the last login message sent by toBind. onMessage acts only on the login
	 * acknowledgement that carries the same value.
	 */
	public static String LOGIN_MESSAGE_SN="";
	public Timer timer;
	/**
	 * Heartbeat period in milliseconds, used once login succeeds.
	 */
	private final int INTERVAL = 30*1000;
	// 服务销毁后不再重连
	private volatile boolean isDestroy = false;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("<======================================================CXPushService is create===========================================================>");
		// The receiver is registered before connecting, so a charging request can reach
		// startCharging while the socket is not yet open, which is the case its catch block
		// handles.
		registerBroad();
		try {
			init();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
	
		@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer!=null)timer.cancel();
		if(receiver!=null)unregisterReceiver(receiver);
		// Set before close() so the resulting onClose callback sees it and does not call init
		// again.
		isDestroy = true;
		if(client!=null)client.close();
	}
	/**
	 * 初始化
	 * @throws URISyntaxException
	 */
	private void init() throws URISyntaxException{
		
		
		// The server URI comes from the system property bdty.cxpush.uri, with a built-in default.
		// A fresh client object is built on every call because onClose re-enters here to
		// reconnect.
		client = new WebSocketClient( new URI(System.getProperty("bdty.cxpush.uri", "http://203.0.113.17:9999")) , new Draft_17() )
		{
			@Override
			public void onOpen( ServerHandshake handshakedata )
			{
				System.out.println( "isopen" );
				// 重连途中服务已销毁，关闭本连接
				if(isDestroy){close();return;}
				// Login is sent on every connection and reconnection; its acknowledgement in
				// onMessage is what starts the heartbeat.
				toBind("username", "password");
			}
			@Override
			public void onMessage( String message ) {
				System.out.println( "RCVD:" + message.toString() );
				
				// Field 0 names the message type, and the field indexes read below depend on it; a
				// frame not starting with '*' gives an empty list and is ignored.
				ArrayList<String> msg = Resolve(message.toString());
				if(msg.size()<=0)return;
				if(msg.get(0).equals("DOWN_COMM_ACK")){
					// Fields 4, 5 and 6 are read below (the request name being acknowledged, its
					// serial number and a result code), so at least seven fields are required.
					if(msg.size()<=6)return;
					if(msg.get(4).equals("UP_LOGIN_REQ")){
						
						// Acknowledgements of earlier logins no longer match the stored serial and
						// are ignored.
						if(msg.get(5).equals(LOGIN_MESSAGE_SN)){
							if(msg.get(6).equals("0")){
								//绑定失败
							}else if(msg.get(6).equals("1")){
								//nothing todo
								
							}else if(msg.get(6).equals("2")){
								//登录成功
								timer = new Timer();
								// A new Timer is created on each successful login; onClose cancels
								// the current one when the link drops.
								timer.schedule(new TimerTask() {	
									@Override
									public void run() {
										sendPluse("username");
									}
								}, 1,INTERVAL); //1代表一毫秒后执行定时器，INTERVAL代表每隔多少毫秒执行一次
							}else if(msg.get(6).equals("3")){
								//游客主动连接，绑定失败
							}
						}
					}else if(msg.get(4).equals("UP_PLUSE_REQ")){
						
					}
					
				}else if(msg.get(0).equals("UP_CMD_TO_TERMINAL_ACK")){
					// Field 8 holds the command result, so at least nine fields are required.
					if(msg.size()<=8)return;
					if(msg.get(8).equals("0")){
						//下发成功
						IntentUtil.sendBroadcast(CXPushService.this, "com.zalnolor.locationbasedservice.response.start_charging_success");
					}else if(msg.get(8).equals("1")){
						//下发失败
						IntentUtil.sendBroadcast(CXPushService.this, "com.zalnolor.locationbasedservice.response.start_charging_failed");
					}else if(msg.get(8).equals("2")){
						//地桩不支持
						IntentUtil.sendBroadcast(CXPushService.this, "com.zalnolor.locationbasedservice.response.start_charging_not_supported");
					}
					
					
					
				}
			}
			@Override
			public void onError( Exception ex ) {
				System.out.println("<======================================================CXPushService is error===========================================================>");
				
			}
			@Override
			public void onClose( int code, String reason, boolean remote ) {
				System.out.println( "<======================================================CXPushService is disconnect===========================================================>" );
				System.out.println("断开连接");
				// Stops heartbeats from being sent through the closed client.
				if(timer!=null)timer.cancel();
				// After onDestroy no reconnect happens; otherwise init immediately builds and
				// connects a fresh client, with no delay between attempts.
				if(isDestroy)return;
				try {
					init();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				
			}
		};
		client.connect();	
	}
	/**
	 * 注册 开始充电，结束充电 广播
	 */
	private BroadcastReceiver receiver;
	private void registerBroad(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zalnolor.locationbasedservice.action.start_charging");
		filter.addAction("com.zalnolor.locationbasedservice.action.stop_charging");
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals("com.zalnolor.locationbasedservice.action.start_charging")){
					startCharging();
				}else if(intent.getAction().equals("com.zalnolor.locationbasedservice.action.stop_charging")){
					stopCharging();
				}
			}
		};
		registerReceiver(receiver, filter);
	}
	

	/**
	 * 绑定
	 * @param username
	 * @param password
	 */
	private void toBind(String username,String password){
		LoginMessageBean loginMessage = new LoginMessageBean();
		loginMessage.setUserName(username);
		loginMessage.setPassword(password);
		loginMessage.setDestID("0");
		String strLoginMessage = loginMessage.toString();
		// Stored before sending, so an acknowledgement that arrives quickly can already be matched
		// against it.
		LOGIN_MESSAGE_SN = loginMessage.getMsgSN();
		client.send(strLoginMessage);
	}
	/**
	 * 发送一个心跳
	 * @param username
	 */
	private void sendPluse(String username){
		PingMessageBean pluseMessage = new PingMessageBean();
		pluseMessage.setUserName(username);
		String strPluseMessage = pluseMessage.toString();
		// Runs on the Timer thread, not the WebSocket thread.
		client.send(strPluseMessage);
	}
	/**
	 * 开始充电
	 */
	private void startCharging(){
		DownCommandMessageBean downMessage = new DownCommandMessageBean();
		// Start and stop build the same command and differ only in field 2: "1" here, "0" in
		// stopCharging.
		downMessage.setCommandID("10");
		downMessage.setCommandFiled2("1");
		downMessage.setTerminalID("147648");
		downMessage.setSourceID("username");
		downMessage.setDestID("201");
		String strDownMessage = downMessage.toString();
		System.out.println("SEND:" + strDownMessage);
		try {
			// Sending while the socket is not open throws WebsocketNotConnectedException. That
			// case is reported with the same broadcast the server's failure code produces.
			client.send(strDownMessage);
		} catch (WebsocketNotConnectedException e) {
			//未连接，下发失败
			IntentUtil.sendBroadcast(CXPushService.this, "com.zalnolor.locationbasedservice.response.start_charging_failed");
		}
	}
	/**
	 * 停止充电
	 */
	private void stopCharging(){
		DownCommandMessageBean downMessage = new DownCommandMessageBean();
		downMessage.setCommandID("10");
		downMessage.setCommandFiled2("0");
		downMessage.setTerminalID("147648");
		downMessage.setSourceID("username");
		downMessage.setDestID("201");
		String strDownMessage = downMessage.toString();
		System.out.println("SEND:" + strDownMessage);
		try {
			// Unlike startCharging, a stop request made while disconnected is dropped without any
			// broadcast.
			client.send(strDownMessage);
		} catch (WebsocketNotConnectedException e) {
			//未连接，不下发
		}
	}
	/**
	 * Parses frames of the form *count#len#field#len#field… into their fields. Tracing
	 * "*2#3#abc#2#xy": the count is 2 and nIndexB starts at the '#' at index 2. The first length
	 * ends at index 4, giving 3, so "abc" is read from indices 5 to 7 and nIndexB moves to 8. The
	 * next length ends at index 10, giving 2, so "xy" is read.
	 */
	public ArrayList<String> Resolve(String sContent){
    	ArrayList<String> msg = new ArrayList<String>();
    	String sField = "";
    	if(sContent.indexOf("*") == 0){
    		int nIndexB = sContent.indexOf("#");
    		// A non-numeric count or length makes Integer.valueOf throw NumberFormatException out
    		// of this method.
    		int nCount = Integer.valueOf(sContent.substring(1, nIndexB));
    		for(int i = 0; i< nCount ;i++){
    			int nIndexE = sContent.indexOf("#", nIndexB + 1);
    			int nLen = Integer.valueOf(sContent.substring(nIndexB + 1,nIndexE));
    			sField = "";
    			int nEnd = nIndexE + 1 + nLen;
    			int nChinese = 0;
    			// The declared length counts each character in U+4E00–U+9FA5 as two units, so each
    			// such character shortens the read by one. For example, length 4 over two such
    			// characters reads two characters.
    			for(int j = nIndexE + 1 ;j < nEnd ;j++){
    				String sChar = sContent.substring(j, j+1);
    				String ZHANGWEN_PATTERN="[\u4e00-\u9fa5]";
    				if(Pattern.compile(ZHANGWEN_PATTERN).matcher(sChar).matches()){
    					nChinese++;
    					nEnd--;
    				}
    				sField = sField + sContent.substring(j, j+1);
    			}
    			int nEndB = nIndexE + 1 + nLen;
    			msg.add(sField);
    			// Points at the '#' just after this field, where the next length begins.
    			nIndexB = nEndB - nChinese;
    		}
    	}
    	return msg;
	}
}
