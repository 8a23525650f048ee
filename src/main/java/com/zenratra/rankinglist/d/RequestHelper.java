/*
 * Sends the client's ranking, zone and activity requests to a server and turns each reply into a
 * call on a caller-supplied callback. Every request method takes the same path. It checks
 * connectivity with the Context stored by init and builds a Rankinglist protobuf request. It gzips
 * the bytes when GzipUtils.hasGzip says so, XORs them with the bundle id, signs the XORed bytes
 * with a fresh nonce, and POSTs them with headers from createRequestHeader. Replies are XORed back
 * with the same bundle id and, for calls that return data, parsed into protobuf responses and
 * often mapped into plain info objects before callBack.onSuccess. Failures reach callBack.onFailed
 * with 4000 when offline, the HTTP layer's own code on transport failure, and 401 for exceptions
 * from nonce creation onward or while decoding. init must run before the first request, since
 * mContext is the only state the methods share.
 */
package com.zenratra.rankinglist.d;

import android.content.Context;

import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityCallBack;
import com.zenratra.rankinglist.m.FetchActivityHistoryTopCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchDailyLuckyCallBack;
import com.zenratra.rankinglist.m.FetchPullRoomCallback;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.FetchTopHistoryCallBack;
import com.zenratra.rankinglist.m.FetchUserRankInfoCallBack;
import com.zenratra.rankinglist.m.FetchUserZoneRankInfoCallback;
import com.zenratra.rankinglist.m.FetchZoneRankCallback;
import com.zenratra.rankinglist.m.GeneratorCallback;
import com.zenratra.rankinglist.m.JoinActivityCallBack;
import com.zenratra.rankinglist.m.PullJoinRoomCallBack;
import com.zenratra.rankinglist.r.Rankinglist;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.StringUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理网络请求
 */
public class RequestHelper {

	/**
	 * Application context set by init and read only by the NetworkUtils.isConnected check at the
	 * start of each request; it is static, so one init serves every method, and a later init
	 * replaces it for all of them.
	 */
	private static Context mContext;

	/**
	 * Sends the user's score for a pull room of an activity and reports only success or failure:
	 * the reply is XORed and logged but never parsed, so any reply that XOR accepts counts as
	 * success. Generated protobuf setters reject null strings, and the message is built before the
	 * try block, so a null argument surfaces as an exception to the caller instead of reaching
	 * callBack.
	 */
	public static void commitPullActivityScore(final String bundleId,
											   final String userId, final String activityId, long end_time,
											   String room_id, String roomExtendsInfo, String extendsInfo,
											   final CommitCallBack callBack) {
		LogUtils.d("[commitPullActivityScore] req=> " + "bundle_id:" + bundleId
				+ " activity_id:" + activityId
		        + " userid:" + userId + " end_time:" + end_time + " extends_info:"+extendsInfo + " room_extends_info:" + roomExtendsInfo  +" room_id:" + room_id
		);

		// The offline check comes first, so no message is built and callBack gets onFailed(4000,
		// ...) right away on the calling thread; with a null callBack the call then does nothing
		// at all.
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		Rankinglist.ActivityPullCommitReq.Builder reqBuilder = Rankinglist.ActivityPullCommitReq.newBuilder();
		reqBuilder.setBundleId(bundleId)
		.setUserId(userId).setActivityId(activityId).setEndTime(end_time)
		.setRoomExtendsInfo(roomExtendsInfo)
		.setRoomId(room_id)
		.setExtendsInfo(extendsInfo);


		// Serialized once; this array, or its compressed replacement, is what gets XORed, signed
		// and posted below.
		byte[] requestContet = reqBuilder.build().toByteArray();
		// Reading raw protobuf bytes as UTF-8 only feeds the debug log; the empty catch keeps a
		// logging problem from stopping the request.
		try {
			LogUtils.d(requestContet.length + "[commitPullActivityScore] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		// Pull-room calls use the activity URL family; the Action constant picks the endpoint
		// within it.
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.P_COMMIT);
		LogUtils.d("[commitPullActivityScore] http url=> "+url);
		try {
			// A fresh nonce for each request; this one value is both fed into sign and sent as the
			// x-ass-nid header, so the signature and the header always describe the same nonce.
			String nid = CryptoUtils.createNid();
			// hasGzip decides from the serialized bytes whether to compress, and the same flag
			// later adds the content-encoding header, so the body and the header agree. Example:
			// if it returns false, the posted body is the XOR of the raw protobuf bytes and only
			// the three signing headers are sent.
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[commitPullActivityScore] hasGzip ");
			}else{
				LogUtils.d("[commitPullActivityScore] not hasGzip ");
			}
			// Order matters here: compression happens before XOR, and the signature is computed
			// over the XORed bytes, which are exactly the bytes posted as the body. Reordering
			// these steps changes what the signature covers.
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[commitPullActivityScore] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			// Nonce and signature come from this same call, so both headers match the body built
			// above.
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			// The XORed bytes are the request body and URLConfig.getSignVersion() is passed with
			// the URL; the outcome comes back only through the XCallback below, never as a return
			// value.
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					// Transport or HTTP failure: HttpUtils's own error code and message go to
					// callBack unchanged, unlike the fixed 401 used for local exceptions.
					LogUtils.d("[commitPullActivityScore] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						// The reply is undone with the same bundle-id XOR as the request; no
						// gunzip step is applied here, so the XORed bytes are used as they are.
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[commitPullActivityScore] http response=> "+new String(xor_data, "utf-8"));
						
						// onSuccess runs inside this try, so an exception thrown by the callback
						// itself is caught below and reported as onFailed(401, ...); a callback
						// can therefore see onSuccess followed by onFailed.
						if(callBack != null){
							callBack.onSuccess();
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			// Catches exceptions from nonce creation, compression, XOR, signing, header building
			// and the post call itself, reporting each as 401 with its localized message;
			// exceptions from building the message earlier are outside this try.
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Commits a score into one zone of a ranking together with end_time and extendInfo, through
	 * the FIRST_SCOTE_COMMIT ranking endpoint. The request type names its text field extend_info
	 * (setExtendInfo), while commitRankZoneScore uses setExtendsInfo. Like the other commits it
	 * ignores the reply content beyond the debug log.
	 */
	public static void commitRankZoneFirstScore(final String bundleId,
												final String user_id,final String ranking_id, String zone,
												long score,long end_time,   String extendInfo,final CommitCallBack callBack) {
		LogUtils.d("[commitRankZoneFirstScore] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " user_id:" + user_id
				+ " score:" + score
				+ " zone:" + zone
				+ " end_time:" + end_time
				+ " extendInfo:" + extendInfo

		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		// All seven fields are set on every call; only joinActivity in this class leaves fields
		// out depending on their values.
		byte[] requestContet = Rankinglist.RankZoneFirstScoreCommitReq.newBuilder()
				.setBundleId(bundleId)
				.setRankingId(ranking_id)
				.setUserId(user_id)
				.setZone(zone)
				.setScore(score)
				.setExtendInfo(extendInfo)
				.setEndTime(end_time)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[commitRankZoneFirstScore] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		// Zone and score commits go through getRankingUrlAction instead of the activity URL family
		// used by the pull-room calls.
		String url = URLConfig.getRankingUrlAction(URLConfig.Action.FIRST_SCOTE_COMMIT);
		LogUtils.d("[commitRankZoneFirstScore] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[commitRankZoneFirstScore] hasGzip ");
			}else{
				LogUtils.d("[commitRankZoneFirstScore] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[commitRankZoneFirstScore] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign+" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);

			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[commitRankZoneFirstScore] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);

					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						// The reply bytes are only logged; success means the XOR step did not
						// throw.
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[commitRankZoneFirstScore] http response=> "+new String(xor_data, "utf-8"));

						if(callBack != null){
							callBack.onSuccess();
						}

					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}

	}
	
	/**
	 * Regular zone score commit with the same inputs as commitRankZoneFirstScore, encoded as
	 * RankZoneCommitReq and sent to ZONE_COMIIT; reply handling is identical, so success carries
	 * no data.
	 */
	public static void commitRankZoneScore(final String bundleId,
			final String user_id,final String ranking_id, String zone,
            long score,long end_time,   String extends_info,final CommitCallBack callBack) {
		LogUtils.d("[commitRankZoneScore] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " user_id:" + user_id
				+ " score:" + score
				+ " zone:" + zone
				+ " extends_info:" + extends_info
		        + " end_time:" + end_time

		);

		// Same offline rule as every request method: callBack.onFailed(4000, ...) is called
		// synchronously and nothing is sent.
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		byte[] requestContet = Rankinglist.RankZoneCommitReq.newBuilder()
				.setBundleId(bundleId)
				.setRankingId(ranking_id)
				.setUserId(user_id)
				.setZone(zone)
				.setScore(score)
				.setEndTime(end_time)
				.setExtendsInfo(extends_info)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[commitRankZoneScore] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		String url = URLConfig.getRankingUrlAction(URLConfig.Action.ZONE_COMIIT);
		LogUtils.d("[commitRankZoneScore] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[commitRankZoneScore] hasGzip ");
			}else{
				LogUtils.d("[commitRankZoneScore] not hasGzip ");
			}
			// bundleId is the XOR key for this request, the key for undoing the reply in
			// onResponse, and the x-ass-bid header value, so all three use the identical string.
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[commitRankZoneScore] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			// The anonymous XCallback captures bundleId and callBack, which is why both parameters
			// are final; each reply is decoded with the key of the request that produced it.
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[commitRankZoneScore] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[commitRankZoneScore] http response=> "+new String(xor_data, "utf-8"));
						
						if(callBack != null){
							callBack.onSuccess();
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}

	}

	/**
	 * Commits a list of integer scores for a user in a ranking, tagged with user_geo; isOverwrite
	 * is passed to the server unchanged, and this code gives it no meaning of its own. The score
	 * list goes in through addAllScore, so its order becomes the order of the repeated score
	 * field. A null list or null element makes protobuf throw NullPointerException, which reaches
	 * the caller because building happens before the try.
	 */
	public static void commitRankingScore(final String bundleId,
			final String ranking_id,final String user_id, String user_geo,
			List<Integer> mlist,	String extendsInfo,boolean isOverwrite,final CommitCallBack callBack) {
		LogUtils.d("[commitRankingScore] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " user_id:" + user_id
				+ " user_geo:" + user_geo
				+" extends_info:" + extendsInfo
				+ " score:" + mlist
		);

		
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		
		// An empty mlist is accepted and produces a request with no score entries.
		byte[] requestContet = Rankinglist.RankingScoreCommitReq.newBuilder()
				.setBundleId(bundleId)
				.setRankingId(ranking_id).setUserId(user_id)
				.setUserGeo(user_geo)
				.setIsOverwrite(isOverwrite)
				.addAllScore(mlist)
				.setExtendsInfo(extendsInfo)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[commitRankingScore] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		// COMMIT_RANKING_SCORE on the ranking URL family; fetchRanking and removeRankingUser use
		// other actions of the same family.
		String url = URLConfig.getRankingUrlAction(URLConfig.Action.COMMIT_RANKING_SCORE);
		
		LogUtils.d("[commitRankingScore] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[commitRankingScore] hasGzip ");
			}else{
				LogUtils.d("[commitRankingScore] not hasGzip ");
			}
			
			// XOR is applied after the optional gzip, so when isGzip is true the XORed bytes are
			// compressed data, not protobuf.
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			
			LogUtils.d("[commitRankingScore] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[commitRankingScore] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[commitRankingScore] http response=> "+new String(xor_data, "utf-8"));
						
						if(callBack != null){
							callBack.onSuccess();
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Asks the server to create a pull room for an activity and delivers the new room id through
	 * JoinActivityCallBack.onSuccess, the same callback type joinActivity uses. action is an int
	 * sent unchanged; this code attaches no meaning to its values. end_time, roomExtendsInfo and
	 * extendsInfo are always set, so none of them may be null.
	 */
	public static void createPullRoom(final String bundleId,
			final String userId, final String activityId, long end_time,
			String roomExtendsInfo, int action,
                                      String extendsInfo,final JoinActivityCallBack callBack) {
		LogUtils.d("[createPullRoom] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activityId
				+ " userid:" + userId + " end_time:" + end_time + " extends_info:"+extendsInfo+ " room_extends_info:" + roomExtendsInfo 
				+   " action:" + action  );

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		Rankinglist.ActivityPullCreateReq.Builder reqBuilder = Rankinglist.ActivityPullCreateReq.newBuilder();
		reqBuilder.setBundleId(bundleId)
		.setUserId(userId).setActivityId(activityId).setEndTime(end_time)
		.setRoomExtendsInfo(roomExtendsInfo)
		.setAction(action)
		        .setExtendsInfo(extendsInfo);


		// The builder is kept in a variable and serialized here; the wire result is the same as
		// the inline builder chains in the ranking methods.
		byte[] requestContet = reqBuilder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[createPullRoom] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.P_CREATE);
		LogUtils.d("[createPullRoom] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[createPullRoom] hasGzip ");
			}else{
				LogUtils.d("[createPullRoom] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[createPullRoom] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[createPullRoom] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[createPullRoom] http response=> "+new String(xor_data, "utf-8"));
						// Unlike the commit calls, the reply is parsed, so bytes that are not a
						// valid ActivityPullCreateResp throw here and become onFailed(401, ...)
						// without calling onSuccess.
						Rankinglist.ActivityPullCreateResp pullCreateResp = Rankinglist.ActivityPullCreateResp.parseFrom(xor_data);
						LogUtils.d("[createPullRoom] => "+ "RoomId："+pullCreateResp.getRoomId());
						
						if(callBack != null){
							// Only the room id is passed on; the debug log above is the only other
							// use of the reply.
							callBack.onSuccess(pullCreateResp.getRoomId());
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Builds the header map for one request: bundle id, nonce and signature, plus content-encoding
	 * gzip only when the body was compressed. A new HashMap on each call means concurrent requests
	 * never share or change each other's headers.
	 */
	private static Map<String,String> createRequestHeader(String bundle_id,String nonce_id,String sn,boolean isGzip){
		Map<String,String> headerMap = new HashMap<String, String>();
		headerMap.put("x-ass-bid", bundle_id);
		headerMap.put("x-ass-nid", nonce_id);
		headerMap.put("x-ass-sn", sn);

		// Only compressed bodies are labelled; an uncompressed request gets exactly three headers,
		// a compressed one four.
		if(isGzip){
			headerMap.put("content-encoding", "gzip");
		}
		
		return headerMap;
	}
	
	/**
	 * Sends an ActivityDailyLuckyReq with the user, gid, count and end_time, and passes back the
	 * single boolean is_daily_lucky from the reply. count is sent but left out of the request log
	 * line.
	 */
	public static void dailyLucky(final String bundleId,
			String activity_id,final String user_id, final String gid, long end_time,int count,final FetchDailyLuckyCallBack callBack) {
		LogUtils.d("[dailyLucky] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activity_id
				+ " user_id:" + user_id
				+ " gid:" + gid
				+" end_time:" + end_time
		);
		
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		// The user id and gid are set as given; each setter rejects null, and the exception is
		// thrown to the caller, not reported through callBack.
		byte[] requestContet = Rankinglist.ActivityDailyLuckyReq.newBuilder()
				.setBundleId(bundleId).setActivityId(activity_id)
				.setUserId(user_id)
				.setGid(gid)
				.setCount(count)
				.setEndTime(end_time)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[dailyLucky] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.ACTIVITY_LUCKY);
		LogUtils.d("[dailyLucky] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[dailyLucky] hasGzip ");
			}else{
				LogUtils.d("[dailyLucky] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[dailyLucky] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[dailyLucky] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[dailyLucky] http response=> "+new String(xor_data, "utf-8"));
						// If the reply parses but lacks the field, getIsDailyLucky returns the
						// protobuf default false, so onSuccess(false) cannot tell an explicit no
						// from an absent value.
						Rankinglist.ActivityDailyLuckyResp resp = Rankinglist.ActivityDailyLuckyResp.parseFrom(xor_data);
						boolean isLuck = resp.getIsDailyLucky();
						
						if(callBack != null){
							callBack.onSuccess(isLuck);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Sends only bundle and activity id and passes the reply's room_nums and room_weight to
	 * onSuccess as two separate values, in that order.
	 */
	public static void fetchActivity(final String bundleId,
			String activity_id, final FetchActivityCallBack callBack) {
		LogUtils.d("[fetchActivity] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activity_id);
		
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		byte[] requestContet = Rankinglist.FetchActivityReq.newBuilder()
				.setBundleId(bundleId).setActivityId(activity_id).build()
				.toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchActivity] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.FETCH_ACTIVITY);
		LogUtils.d("[fetchActivity] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchActivity] hasGzip ");
			}else{
				LogUtils.d("[fetchActivity] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchActivity] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			// Result delivery depends entirely on HttpUtils invoking one of the two callbacks
			// below; this method itself returns nothing and keeps no record of the request.
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchActivity] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchActivity] http response=> "+new String(xor_data, "utf-8"));
						
						// Both values are read from the same parsed reply; a reply missing either
						// field yields that field's protobuf default.
						Rankinglist.FetchActivityResp resp = Rankinglist.FetchActivityResp.parseFrom(xor_data);
						LogUtils.d("[fetchActivity] => "+ "RoomNums："+resp.getRoomNums()+" RoomWeight:"+resp.getRoomWeight());
						if(callBack != null){
							callBack.onSuccess(resp.getRoomNums(),resp.getRoomWeight());
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Fetches past top lists of an activity and turns each protobuf HistoryRankingInfo into this
	 * package's HistoryRankingInfo, keeping the reply order. No request line is logged before the
	 * network check here, unlike most methods.
	 */
	public static void fetchActivityHistoryTop(final String bundleId,
			String activity_id, final FetchActivityHistoryTopCallBack callBack) {
		
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		byte[] requestContet = Rankinglist.ActivityHistoryTopReq.newBuilder()
				.setBundleId(bundleId).setActivityId(activity_id).build()
				.toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchActivityHistoryTop] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.FETCH_TOP_HISTORY);
		LogUtils.d("[fetchActivityHistoryTop] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchActivityHistoryTop] hasGzip ");
			}else{
				LogUtils.d("[fetchActivityHistoryTop] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchActivityHistoryTop] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchActivityHistoryTop] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchActivityHistoryTop] http response=> "+new String(xor_data, "utf-8"));
						
						Rankinglist.ActivityHistoryTopResp activityHistoryTopResp = Rankinglist.ActivityHistoryTopResp.parseFrom(xor_data);
						
						// A new list is always passed to onSuccess; an empty reply list yields an
						// empty list, never null.
						List<HistoryRankingInfo> ranks = new ArrayList<HistoryRankingInfo>();
						List<Rankinglist.HistoryRankingInfo> list = activityHistoryTopResp.getListList();
						
						for (Rankinglist.HistoryRankingInfo historyRankingInfo : list) {
							HistoryRankingInfo info = new HistoryRankingInfo();
							info.setEnd_time(historyRankingInfo.getEndTime());
							// The player list is handed over as returned by getPlayerListList,
							// without converting its elements.
							info.setPlayer_list(historyRankingInfo.getPlayerListList());
							
							LogUtils.d("[fetchActivityHistoryTop] do each historyRankingInfo=> "+ "EndTime："+ info.getEnd_time()+" Player_list:"+info.getPlayer_list());
							
							ranks.add(info);
						}
						
						if(callBack != null){
							callBack.onSuccess(ranks);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Lists the members of one room in an activity: each ActivityRoomInfo in the reply becomes an
	 * ActivtyRoomInfo carrying only extends_info and user_id, so other protobuf fields, if
	 * present, are not copied.
	 */
	public static void fetchActivityRoom(final String bundleId,
			String activity_id, String room_id, final FetchActivityRoomCallBack callBack) {
		LogUtils.d("[fetchActivityRoom] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activity_id
				+ " room_id:" + room_id
		);
		
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		// room_id selects the room; it is set on every call, so an empty string is sent as is and
		// a null one throws.
		byte[] requestContet = Rankinglist.FetchActivityRoomReq.newBuilder()
				.setBundleId(bundleId)
				.setActivityId(activity_id)
				.setRoomId(room_id)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchActivityRoom] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.FETCH_ACTIVITY_ROOM);
		LogUtils.d("[fetchActivityRoom] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchActivityRoom] hasGzip ");
			}else{
				LogUtils.d("[fetchActivityRoom] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchActivityRoom] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchActivityRoom] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchActivityRoom] http response=> "+new String(xor_data, "utf-8"));
						
						Rankinglist.FetchActivityRoomResp activityRoomResp = Rankinglist.FetchActivityRoomResp.parseFrom(xor_data);
						
						// Built fresh for each reply and filled in reply order; with no rooms the
						// callback gets an empty list.
						List<ActivtyRoomInfo> roomInfos = new ArrayList<ActivtyRoomInfo>();
						
						List<Rankinglist.ActivityRoomInfo> list = activityRoomResp.getActivityRoomInfoList();
						for (Rankinglist.ActivityRoomInfo activtyRoomInfo : list) {
							
							ActivtyRoomInfo info = new ActivtyRoomInfo();
							info.setExtends_info(activtyRoomInfo.getExtendsInfo());
							info.setUser_id(activtyRoomInfo.getUserId());
							
							LogUtils.d("[fetchActivityRoom] do each activtyRoomInfo=> "+ "Extends_info："+ info.getExtends_info()+" User_id:"+info.getUser_id());
							roomInfos.add(info);
						}
						
						if(callBack != null){
							callBack.onSuccess(roomInfos);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Reads the state of one pull room: whether it is full, its member list and its room extends
	 * info, bundled into an ActivityPullFetch. room_id is sent in the request but is missing from
	 * the request log line.
	 */
	public static void fetchPullRoomInfo(final String bundleId,
			final String userId, final String activityId, long end_time,
			String room_id,final FetchPullRoomCallback callBack) {
		LogUtils.d("[fetchPullRoomInfo] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activityId
				+ " userid:" + userId + " end_time:" + end_time );

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		// end_time goes with the user and activity ids, so the same values passed to
		// createPullRoom or joinPullRoom identify the same room set here.
		Rankinglist.ActivityPullFetchReq.Builder reqBuilder = Rankinglist.ActivityPullFetchReq.newBuilder();
		reqBuilder.setBundleId(bundleId)
		.setUserId(userId).setActivityId(activityId).setEndTime(end_time).setRoomId(room_id);



		byte[] requestContet = reqBuilder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchPullRoomInfo] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.P_FETCH);
		LogUtils.d("[fetchPullRoomInfo] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchPullRoomInfo] hasGzip ");
			}else{
				LogUtils.d("[fetchPullRoomInfo] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchPullRoomInfo] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchPullRoomInfo] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchPullRoomInfo] http response=> "+new String(xor_data, "utf-8"));
						Rankinglist.ActivityPullFetchResp pullCreateResp = Rankinglist.ActivityPullFetchResp.parseFrom(xor_data);
						
						// The member list is handed over as returned by getListList, without
						// conversion, while the boolean and string fields are copied one by one.
						ActivityPullFetch pullFetch=new ActivityPullFetch();
						pullFetch.setIs_room_full(pullCreateResp.getIsRoomFull());
						pullFetch.setList(pullCreateResp.getListList());
						pullFetch.setRoom_extends_info(pullCreateResp.getRoomExtendsInfo());
						
						LogUtils.d("[fetchPullRoomInfo] => "+ "RoomExtendsInfo："+pullCreateResp.getRoomExtendsInfo()+" 是否满人："+pullCreateResp.getIsRoomFull());
						
						if(callBack != null){
							callBack.onSuccess(pullFetch);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	
	/**
	 * Fetches one slice of a zone's ranking, with start and end sent as given; each
	 * RankZoneUserInfo is mapped to a ZoneRankInfo holding extends info, score and user id, in
	 * reply order.
	 */
	public static void fetchRankZone(final String bundleId,
			final String ranking_id, String zone,  long end_time,  int start, int end, final FetchZoneRankCallback callBack) {
		LogUtils.d("[fetchRankZone] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " zone:" + zone
				+ " end_time:" + end_time
				+ " start:" + start
				+ " end:" + end
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		// end_time is sent with the zone, so the same ranking id and zone with a different
		// end_time form a separate request.
		byte[] requestContet = Rankinglist.RankZoneFetchReq
				.newBuilder()
				.setBundleId(bundleId)
				.setRankingId(ranking_id)
				.setZone(zone)
				.setEndTime(end_time)
				.setStart(start)
				.setEnd(end)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchRankZone] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		String url = URLConfig.getRankingUrlAction(URLConfig.Action.ZONE_FETCH);
		LogUtils.d("[fetchRankZone] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchRankZone] hasGzip ");
			}else{
				LogUtils.d("[fetchRankZone] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchRankZone] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchRankZone] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchRankZone] http response=> "+new String(xor_data, "utf-8"));
						
						Rankinglist.RankZoneFetchResp rankingResp = Rankinglist.RankZoneFetchResp.parseFrom(xor_data);
						
						// The list passed to onSuccess is always a new ArrayList, even when the
						// reply holds no entries.
						List<ZoneRankInfo> ranks = new ArrayList<ZoneRankInfo>();
						List<Rankinglist.RankZoneUserInfo> list = rankingResp.getListList();
						
						for (Rankinglist.RankZoneUserInfo userInfo : list) {
							
							ZoneRankInfo info = new ZoneRankInfo();
							info.setExtends_info(userInfo.getExtendsInfo());
							info.setScore(userInfo.getScores());
							info.setUser_id(userInfo.getUserId());
							
							LogUtils.d("[fetchRankZone] do each rankingInfo=> "+ "Extends_info："+ info.getExtends_info()+" Scores:"+info.getScore()+" User_id:"+info.getUser_id());
							
							ranks.add(info);
						}
						
						if(callBack != null){
							callBack.onSuccess(ranks);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Produces the same output shape as fetchRankZone, so both share FetchZoneRankCallback, but
	 * the request has no start or end and the reply items are RankZoneFirstScoreInfo, whose text
	 * is read with getExtendInfo rather than getExtendsInfo.
	 */
	public static void fetchRankZoneFirstScore(final String bundleId,
											   final String ranking_id, String zone,  long end_time,  final FetchZoneRankCallback callBack) {
		LogUtils.d("[fetchRankZoneFirstScore] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " zone:" + zone
				+ " end_time:" + end_time
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		byte[] requestContet = Rankinglist.RankZoneFirstScoreFetchReq
				.newBuilder()
				.setBundleId(bundleId)
				.setRankingId(ranking_id)
				.setZone(zone)
				.setEndTime(end_time)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchRankZoneFirstScore] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		String url = URLConfig.getRankingUrlAction(URLConfig.Action.FIRST_SCOTE_FETCH);
		LogUtils.d("[fetchRankZoneFirstScore] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchRankZoneFirstScore] hasGzip ");
			}else{
				LogUtils.d("[fetchRankZoneFirstScore] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchRankZoneFirstScore] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);

			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchRankZoneFirstScore] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);

					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchRankZoneFirstScore] http response=> "+new String(xor_data, "utf-8"));

						Rankinglist.RankZoneFirstScoreFetchResp rankingResp = Rankinglist.RankZoneFirstScoreFetchResp.parseFrom(xor_data);

						List<ZoneRankInfo> ranks = new ArrayList<ZoneRankInfo>();
						List<Rankinglist.RankZoneFirstScoreInfo> list = rankingResp.getListList();

						for (Rankinglist.RankZoneFirstScoreInfo userInfo : list) {

							ZoneRankInfo info = new ZoneRankInfo();
							// The singular getExtendInfo is copied into ZoneRankInfo's
							// extends_info, so callers see both zone fetches in the same form.
							info.setExtends_info(userInfo.getExtendInfo());
							info.setScore(userInfo.getScores());
							info.setUser_id(userInfo.getUserId());

							LogUtils.d("[fetchRankZoneFirstScore] do each rankingInfo=> "+ "Extends_info："+ info.getExtends_info()+" Scores:"+info.getScore()+" User_id:"+info.getUser_id());

							ranks.add(info);
						}

						if(callBack != null){
							callBack.onSuccess(ranks);
						}

					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Fetches entries start to end of a ranking filtered by user_geo; each RankInfo becomes a
	 * RankingInfo whose scores field receives the whole score list from getScoresList.
	 */
	public static void fetchRanking(final String bundleId,
			final String ranking_id, String user_geo,  int start, int end, final FetchRankingCallBack callBack) {
		LogUtils.d("[fetchRanking] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " user_geo:" + user_geo
				+ " start:" + start
				+ " end:" + end
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		byte[] requestContet = Rankinglist.FetchRankingReq
				.newBuilder()
				.setBundleId(bundleId)
				.setRankingId(ranking_id)
				.setUserGeo(user_geo)
				.setStart(start)
				.setEnd(end)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchRanking] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		String url = URLConfig.getRankingUrlAction(URLConfig.Action.FETCH_RANKING);
		LogUtils.d("[fetchRanking] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchRanking] hasGzip ");
			}else{
				LogUtils.d("[fetchRanking] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchRanking] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchRanking] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchRanking] http response=> "+new String(xor_data, "utf-8"));
						
						// The reply's user list is read with getUserInfosList, while the zone
						// fetches read getListList; the two reply types name their lists
						// differently.
						Rankinglist.FetchRankingResp rankingResp = Rankinglist.FetchRankingResp.parseFrom(xor_data);
						
						List<RankingInfo> ranks = new ArrayList<RankingInfo>();
						List<Rankinglist.RankInfo> list = rankingResp.getUserInfosList();
						
						for (Rankinglist.RankInfo userInfo : list) {
							RankingInfo info = new RankingInfo();
							info.setExtends_info(userInfo.getExtendsInfo());
							info.setScores(userInfo.getScoresList());
							info.setUser_id(userInfo.getUserId());
							
							LogUtils.d("[fetchRanking] do each rankingInfo=> "+ "Extends_info："+ info.getExtends_info()+" Scores:"+info.getScores()+" User_id:"+info.getUser_id());
							
							ranks.add(info);
						}
						
						if(callBack != null){
							callBack.onSuccess(ranks);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Fetches historical top lists of a ranking for a geo, with end_time and limit sent as given.
	 * It is the only method here that converts a nested list: each HistoryRankingInfoV2 becomes a
	 * HistoryTopInfo whose player list is itself converted, RankInfo by RankInfo, into
	 * RankingInfo.
	 */
	public static void fetchTopHistory(final String bundleId, String ranking_id,
			String geo, long end_time, long limit,final FetchTopHistoryCallBack callBack) {

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}

		Rankinglist.RankingHistoryTopReq.Builder builder = Rankinglist.RankingHistoryTopReq
				.newBuilder().setBundleId(bundleId)
				.setGeo(geo).setEndTime(end_time)
				.setLimit(limit).setRankingId(ranking_id);
		// Logged after the builder chain, so a null argument throws before this line and nothing
		// is logged for that call.
		LogUtils.d(" FetchTopHistory ranking_id = " + ranking_id + " geo:" + geo + " end_time:" + end_time + " limit" + limit);

		byte[] requestContet = builder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchTopHistory] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getRankingUrlAction(URLConfig.Action.FETCH_TOPHISTORY);
		
		LogUtils.d("[fetchTopHistory] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchTopHistory] hasGzip ");
			}else{
				LogUtils.d("[fetchTopHistory] not hasGzip ");
			}
			
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchTopHistory] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchTopHistory] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchTopHistory] http response=> "+new String(xor_data, "utf-8"));
						
						Rankinglist.RankingHistoryTopResp rankingHistoryTopResp = Rankinglist.RankingHistoryTopResp.parseFrom(xor_data);
						List<Rankinglist.HistoryRankingInfoV2> historyInfoList = rankingHistoryTopResp.getListList();

						List<HistoryTopInfo> tops = new ArrayList<HistoryTopInfo>();
						for (Rankinglist.HistoryRankingInfoV2 historyInfo : historyInfoList) {
							
							HistoryTopInfo topInfo = new HistoryTopInfo();
							topInfo.setEnd_time(historyInfo.getEndTime());
							
							// Rebuilt for each history entry, so entries never share a player
							// list; an entry with no players gets an empty list.
							List<RankingInfo> playerInfo = new ArrayList<RankingInfo>();
							List<Rankinglist.RankInfo> historyPlayerInfoList = historyInfo.getPlayerListList();
							for (Rankinglist.RankInfo rankInfo : historyPlayerInfoList) {
								RankingInfo pInfo = new RankingInfo();
								pInfo.setExtends_info(rankInfo.getExtendsInfo());
								pInfo.setScores(rankInfo.getScoresList());
								pInfo.setUser_id(rankInfo.getUserId());
								playerInfo.add(pInfo);
								
								LogUtils.d("[fetchTopHistory] do each rankingInfo => "+ "ExtendsInfo："+pInfo.getExtends_info()+" User_id:"+pInfo.getUser_id()+" Scores:"+pInfo.getScores());
							}
							// The inner list is attached only after it has been filled, so the log
							// line below shows the complete players of each entry.
							topInfo.setPlayer_list(playerInfo);
							
							
							LogUtils.d("[fetchTopHistory] do each HistoryRankingInfoV2=> "+ "EndTime："+ topInfo.getEnd_time()+" Player_list:"+topInfo.getPlayer_list());
							tops.add(topInfo);
						}
						
						if(callBack != null){
							callBack.onSuccess(tops);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Asks for the user's rank in several rankings in one request; ranking_ids become a repeated
	 * field in list order. The reply's UserRankInfo list is passed to onSuccess without
	 * conversion, after each entry is logged.
	 */
	public static void fetchUserRank(final String bundleId,
			List<String> ranking_ids, String user_id, String geo,final FetchUserRankInfoCallBack callBack) {
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}

		// addAllRankingId throws on a null list or null element, and that exception reaches the
		// caller rather than callBack.
		Rankinglist.UserRankReq.Builder builder = Rankinglist.UserRankReq.newBuilder()
				.setBundleId(bundleId).addAllRankingId(ranking_ids)
				.setUserId(user_id).setUserGeo(geo);
		LogUtils.d(" FetchUserRank user_id = " + user_id + " userGeo = " + geo + " rankIds:" + ranking_ids.toArray().toString());

		byte[] requestContet = builder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchUserRank] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.FETCH_R_RANK);
		LogUtils.d("[fetchUserRank] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchUserRank] hasGzip ");
			}else{
				LogUtils.d("[fetchUserRank] not hasGzip ");
			}
			
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchUserRank] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchUserRank] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchUserRank] http response=> "+new String(xor_data, "utf-8"));
						
						Rankinglist.UserRankResp userRankResp = Rankinglist.UserRankResp.parseFrom(xor_data);
						List<Rankinglist.UserRankInfo> infos = userRankResp.getListList();
						
						// This loop only logs; the callback receives the same protobuf list
						// object.
						for (Rankinglist.UserRankInfo userRankInfo : infos) {
							LogUtils.d("[fetchUserRank] do each UserRankInfo=> "+ "RankingId："+userRankInfo.getRankingId()+" Rank:"+userRankInfo.getRank()+" ExtendsInfo:"+userRankInfo.getExtendsInfo());
						}
						
						if(callBack != null){
							callBack.onSuccess(infos);
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Asks for the user's rank in several ranking zones in one request. Each RankZoneParam is
	 * copied into a protobuf RankZoneRankParam in list order, and the reply list goes to onSuccess
	 * without conversion. list.size() is read in the first log line, before the network check, so
	 * a null list throws to the caller even when offline.
	 */
	public static void fetchUserRankZone(final String bundleId,
			String userId,List<RankZoneParam> list,
								  final FetchUserZoneRankInfoCallback callBack) {
		LogUtils.d("[fetchUserRankZone] req=> "+ "bundle_id:" + bundleId
				+ " user_id:" + userId
				+ " RankZoneRankParam size:" + list.size()

		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		// Converted before serializing because addAllList takes protobuf RankZoneRankParam
		// messages; an empty input list produces a request with no params.
		List<Rankinglist.RankZoneRankParam> zoneRankParamsList= new ArrayList<Rankinglist.RankZoneRankParam>();

		for (RankZoneParam rankZoneParam:list) {
			// Only end time, zone and ranking id are copied from each RankZoneParam.
			Rankinglist.RankZoneRankParam  zoneRankParam=
					Rankinglist.RankZoneRankParam
						.newBuilder()
							.setEndTime(rankZoneParam.getEnd_time())
							.setZone(rankZoneParam.getZone())
							.setRankingId(rankZoneParam.getRanking_id())
							.build();
			zoneRankParamsList.add(zoneRankParam);
		}
		byte[] requestContet =Rankinglist.RankZoneRankReq.newBuilder()
				.setBundleId(bundleId)
				.addAllList(zoneRankParamsList)
				.setUserId(userId)
				.build()
				.toByteArray();
		try {
			LogUtils.d(requestContet.length + "[fetchUserRankZone] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		String url = URLConfig.getRankingUrlAction(URLConfig.Action.USET_ZONET_RANK);
		LogUtils.d("[fetchUserRankZone] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[fetchUserRankZone] hasGzip ");
			}else{
				LogUtils.d("[fetchUserRankZone] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[fetchUserRankZone] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);

			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[fetchUserRankZone] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);

					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[fetchUserRankZone] http response=> "+new String(xor_data, "utf-8"));

						// Parse failure here becomes onFailed(401, ...); a valid but empty reply
						// reaches onSuccess with an empty list.
						Rankinglist.RankZoneRankResp resp = Rankinglist.RankZoneRankResp.parseFrom(xor_data);


						if(callBack != null){
							callBack.onSuccess(resp.getListList());
						}

					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	/**
	 * Sends generator_count and dropId for a user in an activity and returns the reply's list as
	 * is through GeneratorCallback.onSuccess; nothing from the list is logged or converted.
	 */
	public static void generatorActivity(final String bundleId,
			final String userId, final String activityId, int generator_count, String dropId, final GeneratorCallback callBack) {
		LogUtils.d("[generatorActivity] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activityId
				+ " userid:" + userId + " generator_count:" + generator_count + " dropId:" + dropId
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		Rankinglist.ActivityGeneratorReq.Builder reqBuilder = Rankinglist.ActivityGeneratorReq.newBuilder();
		reqBuilder.setBundleId(bundleId)
		.setUserId(userId).setActivityId(activityId).setDropId(dropId).setGeneratorCount(generator_count);


		byte[] requestContet = reqBuilder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[generatorActivity] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.GENERATOR);
		LogUtils.d("[generatorActivity] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[generatorActivity] hasGzip ");
			}else{
				LogUtils.d("[generatorActivity] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[generatorActivity] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);

			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[generatorActivity] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);

					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[generatorActivity] http response=> "+new String(xor_data, "utf-8"));
						Rankinglist.ActivityGeneratorResp generatorResp = Rankinglist.ActivityGeneratorResp.parseFrom(xor_data);

						if(callBack != null){
							callBack.onSuccess(generatorResp.getListList());
						}

					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Must be called before any request; stores the application context instead of the one passed
	 * in, so the static field holds the application-wide context, not the caller's Activity or
	 * Service. A null context fails at once with RuntimeException instead of the error showing up
	 * later at the first connectivity check.
	 */
	public static void init(Context context){
		if(context == null){
			throw new RuntimeException("Context is null!");
		}
		mContext = context.getApplicationContext();
	}
	
	/**
	 * Joins the user to an activity and returns the room id from the JoinActivityResp reply.
	 * weight, tag, active and extendsInfo are always set; end_time, progress, score and roomId are
	 * set only when they pass the checks below. The request type is JoinActivityReqV2 while the
	 * reply type is JoinActivityResp.
	 */
	public static void joinActivity(final String bundleId,
			String user_id, String activity_id,int weight, long end_time, int active, String tag, String extendsInfo, int progress, String roomId,long score, final JoinActivityCallBack callBack) {
		LogUtils.d("[joinActivity] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activity_id
				+ " user_id:" + user_id
				+ " weight:" + weight
				+ " end_time:" + end_time
				+ " active:" + active
				+ " tag:" + tag
				+ " score:" + score
				+ " extends_info:" + extendsInfo
				+ " progress:" + progress
				+ " room_id:" + roomId
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}

			return;
		}
		Rankinglist.JoinActivityReqV2.Builder builder = Rankinglist.JoinActivityReqV2.newBuilder()
				.setBundleId(bundleId).setUserId(user_id)
				.setActivityId(activity_id).setWeight(weight).setTag(tag).setActive(active).setExtendsInfo(extendsInfo);
		
		// Non-positive values count as absent: an end_time of 0 or -1 leaves the field unset in
		// the message, and the same rule applies to progress and score. Example: progress 0 and
		// score 150 add only the score field.
		if(end_time > 0){
			builder.setEndTime(end_time);
			LogUtils.d("builder.setEndTime:"+end_time);
		}

		if(progress > 0){
			builder.setProgress(progress);
		}

		if(score > 0){
			builder.setScore(score);
		}

		// roomId is added only when StringUtils.isEmpty reports false, so an empty id is left out
		// of the message instead of being sent as an empty string.
		if(!StringUtils.isEmpty(roomId)){
			builder.setRoomId(roomId);
		}


		byte[] requestContet = builder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[joinActivity] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.JOIN_ACTIVITY);
		LogUtils.d("[joinActivity] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[joinActivity] hasGzip ");
			}else{
				LogUtils.d("[joinActivity] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[joinActivity] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[joinActivity] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[joinActivity] http response=> "+new String(xor_data, "utf-8"));
						// The room id is the only value passed on; for this call it comes from the
						// server's reply, not from the roomId argument.
						Rankinglist.JoinActivityResp joinActivityResp = Rankinglist.JoinActivityResp.parseFrom(xor_data);
						LogUtils.d("[joinActivity] => "+ "RoomId："+joinActivityResp.getRoomId());
						if(callBack != null){
							callBack.onSuccess(joinActivityResp.getRoomId());
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Joins an existing pull room identified by room_id and reports through
	 * PullJoinRoomCallBack.onSuccess only whether the reply marks the room as full. room_id,
	 * roomExtendsInfo and extendsInfo are all set, so none of them may be null.
	 */
	public static void joinPullRoom(final String bundleId,
			final String userId, final String activityId, long end_time,
			String room_id, String roomExtendsInfo,String extendsInfo,
			final PullJoinRoomCallBack callBack) {
		LogUtils.d("[joinPullRoom] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activityId
				+ " userid:" + userId + " end_time:" + end_time + " extends_info:"+extendsInfo + " room_extends_info:" + roomExtendsInfo  +" room_id:" + room_id
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		Rankinglist.ActivityPullJoinReq.Builder reqBuilder = Rankinglist.ActivityPullJoinReq.newBuilder();
		reqBuilder.setBundleId(bundleId)
		.setUserId(userId).setActivityId(activityId).setEndTime(end_time)
		.setRoomExtendsInfo(roomExtendsInfo)
		.setRoomId(room_id)
				.setExtendsInfo(extendsInfo);


		byte[] requestContet = reqBuilder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[joinPullRoom] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.P_JOIN);
		LogUtils.d("[joinPullRoom] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[joinPullRoom] hasGzip ");
			}else{
				LogUtils.d("[joinPullRoom] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[joinPullRoom] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[joinPullRoom] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[joinPullRoom] http response=> "+new String(xor_data, "utf-8"));
						// A reply that parses but lacks the full flag yields false, the protobuf
						// default.
						Rankinglist.ActivityPullJoinResp pullJoinResp = Rankinglist.ActivityPullJoinResp.parseFrom(xor_data);
						LogUtils.d("[joinPullRoom] => "+ "房间是否满人："+pullJoinResp.getIsRoomFull());
						
						if(callBack != null){
							callBack.onSuccess(pullJoinResp.getIsRoomFull());
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Leaves a pull room; quitRule is an int sent unchanged and, unlike the other arguments,
	 * missing from the request log. The result is success or failure only, through the same
	 * CommitCallBack type the commits use.
	 */
	public static void quitPullRoom(final String bundleId,
			final String userId, final String activityId, long end_time,
			String room_id, int quitRule,final CommitCallBack callBack) {
		LogUtils.d("[quitPullRoom] req=> "+ "bundle_id:" + bundleId
				+ " activity_id:" + activityId
				+ " userid:" + userId + " end_time:" + end_time + " room_id:" + room_id
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		
		// The quit request carries end_time and room_id like the other pull-room requests, so the
		// room is named by the same pair.
		Rankinglist.ActivityPullQuitReq.Builder reqBuilder = Rankinglist.ActivityPullQuitReq.newBuilder();
		reqBuilder.setBundleId(bundleId)
		.setUserId(userId).setActivityId(activityId).setEndTime(end_time)
		.setQuitRule(quitRule)
		.setRoomId(room_id);


		byte[] requestContet = reqBuilder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[quitPullRoom] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		String url = URLConfig.getActivityUrlAction(URLConfig.Action.P_QUIT);
		LogUtils.d("[quitPullRoom] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[quitPullRoom] hasGzip ");
			}else{
				LogUtils.d("[quitPullRoom] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[quitPullRoom] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);
			
			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[quitPullRoom] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[quitPullRoom] http response=> "+new String(xor_data, "utf-8"));
						
						if(callBack != null){
							callBack.onSuccess();
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Removes a user from one zone of a ranking, with end_time sent alongside, through
	 * REMOVE_RANKZONE_USER; the reply is only logged, so success carries no data.
	 */
	public static void removeRankZoneUser(final String bundleId,
			final String user_id, final String ranking_id, String zone, long end_time, final CommitCallBack callBack){
		LogUtils.d("[removeRankZoneUser] req=> "+ "bundle_id:" + bundleId
				+ " ranking_id:" + ranking_id
				+ " zone:" + zone +" userid："+user_id
				+ " end_time:" + end_time
		);

		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}
		// Five fields are always set; zone and end_time name the same zone entry that
		// commitRankZoneScore or commitRankZoneFirstScore wrote to.
		byte[] requestContet = Rankinglist.RankZoneRemoveReq
				.newBuilder()
				.setBundleId(bundleId)
				.setUserId(user_id)
				.setRankingId(ranking_id)
				.setZone(zone)
				.setEndTime(end_time)
				.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[removeRankZoneUser] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}

		String url = URLConfig.getRankingUrlAction(URLConfig.Action.REMOVE_RANKZONE_USER);
		LogUtils.d("[removeRankZoneUser] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[removeRankZoneUser] hasGzip ");
			}else{
				LogUtils.d("[removeRankZoneUser] not hasGzip ");
			}
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[removeRankZoneUser] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[removeRankZoneUser] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[removeRankZoneUser] http response=> "+new String(xor_data, "utf-8"));
						
						if(callBack != null){
							callBack.onSuccess();
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Removes a user from a ranking together with user_geo through REMOVE_RANKING_USER. Like
	 * fetchTopHistory and fetchUserRank, it logs the request only after building the message, and
	 * it has no log line before the network check.
	 */
	public static void removeRankingUser(final String bundleId,
			final String ranking_id, String user_id, String user_geo, final CommitCallBack callBack) {
		
		if (!NetworkUtils.isConnected(mContext)) {
			if (callBack != null) {
				callBack.onFailed(4000, "Network error ");
			}
			return;
		}

		// ranking_id, user_id and user_geo are the same three identifiers commitRankingScore
		// sends, so a remove request addresses the entry a commit created with the same values.
		Rankinglist.RankingRemoveReq.Builder builder = Rankinglist.RankingRemoveReq
				.newBuilder().setBundleId(bundleId)
				.setRankingId(ranking_id).setUserId(user_id).setUserGeo(user_geo);
		LogUtils.d(" removeRankingUser ranking_id = " + ranking_id + " user_id = " + user_id + "geo:" + user_geo);

		byte[] requestContet = builder.build().toByteArray();
		try {
			LogUtils.d(requestContet.length + "[removeRankingUser] http requestContet=> "+new String(requestContet, "utf-8"));
		} catch (Exception e) {}
		
		String url = URLConfig.getRankingUrlAction(URLConfig.Action.REMOVE_RANKING_USER);
		
		LogUtils.d("[removeRankingUser] http url=> "+url);
		try {
			String nid = CryptoUtils.createNid();
			
			boolean isGzip = GzipUtils.hasGzip(requestContet);
			if (isGzip) {
				requestContet = GzipUtils.compress(requestContet);
				LogUtils.d("[removeRankingUser] hasGzip ");
			}else{
				LogUtils.d("[removeRankingUser] not hasGzip ");
			}
			
			byte[] xor_data = CryptoUtils.xor(requestContet, bundleId);
			String sign = CryptoUtils.sign(xor_data, nid);
			LogUtils.d("[removeRankingUser] bid:"+bundleId+" nid:"+nid+" xor:"+xor_data+" sign:"+sign +" 是否压缩:" + isGzip);

			Map<String,String> headerMap = createRequestHeader(bundleId, nid, sign,isGzip);
			
			HttpUtils.post(url, URLConfig.getSignVersion(), null, false, headerMap, xor_data, new XCallback(){

				@Override
				public void onFailure(Response response, int errorCode, String errorMsg) {
					LogUtils.d("[removeRankingUser] http onFailure errorCode=> "+errorCode+"; errorMsg: "+errorMsg);
					
					if(callBack != null){
						callBack.onFailed(errorCode, errorMsg);
					}
				}

				@Override
				public void onResponse(Response response) {
					try{
						// The reply is XORed only for the debug log; whatever it contains, a
						// successful XOR leads to onSuccess.
						byte[] xor_data = CryptoUtils.xor(response.responseContent, bundleId);
						LogUtils.d("[removeRankingUser] http response=> "+new String(xor_data, "utf-8"));
						
						if(callBack != null){
							callBack.onSuccess();
						}
						
					}catch (Exception e) {
						LogUtils.e(e.getMessage());
						if(callBack != null){
							callBack.onFailed(401, e.getLocalizedMessage());
						}
					}
				}
			});
			
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			if(callBack != null){
				callBack.onFailed(401, e.getLocalizedMessage());
			}
		}
	}

	
}
