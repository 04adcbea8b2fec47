// Stand-in for the channel sign-in SDK's user, which is not rebuilt here.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
	private final String channelUserId;

	public SFOnlineUser(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}
}
