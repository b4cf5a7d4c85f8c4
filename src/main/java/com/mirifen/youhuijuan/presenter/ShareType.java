/*
 * Names the five share destinations a caller can choose from.
 */
package com.mirifen.youhuijuan.presenter;

public enum ShareType {
		QQ, QQZONG, WEIXIN, WEIBO, FRIEND
	}
