/*
 * Supplies what the Aliyun player needs to play a video id. requestPlayAuth keeps one set of STS
 * credentials in the singleton and reuses it until isExpiration reports it stale, then fetches a
 * new set. loadVideoPlay instead asks the server for play data for each video and keeps nothing.
 */
package app.util.videoplay;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.util.Log;

import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.model2.VideoPlaySts;
import app.util.ToastHelper;

import com.aliyun.vodplayer.media.AliyunVidSts;

public class VideoPlayManager {

	private static VideoPlayManager INSTANCE = new VideoPlayManager();

	public static VideoPlayManager getInstance() {
		return INSTANCE;
	}

	private VideoPlaySts playSts;

	private VideoPlayManager() {
	}

	public void requestPlayAuth(Context context, String vid, StsCallback callback) {
		if (playSts == null || playSts.isExpiration()) {
			// Cleared first, so a failed fetch hands the callback null credentials instead of
			// expired ones. Two calls made before the response each start their own request.
			playSts = null;
			ApiRequests.loadVideoPlaySts(new ApiCallback<VideoPlaySts>(context) {
				@Override
				public void onResponse(boolean isSuccess, String msg, VideoPlaySts data) {
					Log.d("VideoPlayManager", "get play auth result: " +msg);
					if (data != null) {
						playSts = data;
					}
					// The callback runs on failure too, and buildStsCredentials then returns null
					// because no credentials are held.
					if (callback != null) {
						callback.onStsReady(vid, buildStsCredentials(vid));
					}
				}
			});
		} else {
			if (callback != null) {
				callback.onStsReady(vid, buildStsCredentials(vid));
			}
		}
	}

	public static void loadVideoPlay(Context context, final String vid, final PlayCallback callback) {
		VideoForm form = new VideoForm();
		form.videoId = vid;
		ApiRequests.loadVideoPlayAuth(form, new ApiCallback<VideoPlay>(context) {
			@Override
			public void onResponse(int statusCode, String msg, VideoPlay data) {
				// With no data the user sees a toast and the callback is not called.
				if (data == null) {
					ToastHelper.show(context, "请稍等，视频尚未加载成功...");
					return;
				}
				if (callback != null) {
					callback.onVideoPlay(vid, data);
				}
			}
		});
	}

	public interface StsCallback {
		void onStsReady(String vid, AliyunVidSts sts);
	}

	public interface PlayCallback {
		void onVideoPlay(String vid, VideoPlay videoPlay);
	}

	private AliyunVidSts buildStsCredentials(String vid) {
		if (playSts == null) {
			return null;
		}
		AliyunVidSts vidSts = new AliyunVidSts();
		vidSts.setAcId(playSts.credentials.accessKeyId);
		vidSts.setAkSceret(playSts.credentials.accessKeySecret);
		vidSts.setSecurityToken(playSts.credentials.securityToken);
		// Quality is fixed at HD for every video.
		vidSts.setQuality("HD");
		vidSts.setVid(vid);
		return vidSts;
	}

}
