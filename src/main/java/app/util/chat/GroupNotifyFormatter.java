/*
 * Turns a group notification message into one line of display text. It parses the message's JSON
 * data, then settles the operator's nickname: from the data, else from the user info cache, else
 * the operator ID if cached info has no name. It then builds the joined target names and checks
 * whether the current user is among the targets. Finally it picks a sentence by operation name. It
 * returns null on missing data, parse failure, unmatched sub-cases or unexpected exceptions, and
 * throws FormatException2 when no operation branch produces text.
 */
package app.util.chat;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseApp;
import app.util.rongcloud.GroupStatusMessageData;

import cn.fenberel.app.R;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.List;

public class GroupNotifyFormatter {
	static final String TAG="p";
	GroupNotificationMessage message;
	UIMessage uiMessage;
	/**
	 * A non-null uiMessage matters only for Rename and Quit, which then produce no text and fall
	 * through to the exception.
	 */
	public GroupNotifyFormatter(GroupNotificationMessage m,UIMessage um) {
		this.message=m;
		uiMessage=um;
	}
	
	public static final String format(GroupNotificationMessage m,UIMessage um) throws FormatException2 {
		return new GroupNotifyFormatter(m,um).toText();
	}
	
	public String toText() throws FormatException2 {
		try {
				if (message == null || message.getData() == null)return null;
				GroupStatusMessageData data;
				try {
					data = GroupStatusMessageData.parseJson(message.getData());
				} catch (Exception e) {
					RLog.e(TAG, "bindView", e);
					return null;
				}
				String operationName = message.getOperation();
				String operatorNickname = data.getOperatorNickname();
				String operatorUserId = message.getOperatorUserId();
				String currentUserId = RongIM.getInstance().getCurrentUserId();
				// If no cached user info exists, the nickname stays null.
				if (operatorNickname == null) {
					UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(operatorUserId);
					if (userInfo != null) {
						operatorNickname = userInfo.getName();
						if (operatorNickname == null) {
							operatorNickname = message.getOperatorUserId();
						}
					}
				}

				List<String> targetUserDisplayNames = data.getTargetUserDisplayNames();
				List<String> targetUserIds = data.getTargetUserIds();

				Context context=BaseApp.getAppContext();
				String targetIds = null;
				String targetDisplayNames = null;
				boolean isContainsSelf = false;
				//被邀请者的名字，依据targetUserDisplayNames和targetUserIds
				if (targetUserDisplayNames != null) {
					// The count of IDs, not names, picks the multi-name path. Each name is
					// followed by the divider string, then the last character is cut; with a
					// one-character divider, names A and B become A, divider, B.
					if (targetUserIds.size() > 1) {
						StringBuilder sb = new StringBuilder();
						for (String targetUserDisplayName : targetUserDisplayNames) {
							sb.append(targetUserDisplayName).append(context.getString(R.string.rc_item_divided_string));
						}

						targetDisplayNames = sb.substring(0, sb.length() - 1);
					} else if(targetUserDisplayNames.size() == 1) {
						targetDisplayNames = targetUserDisplayNames.get(0);
					}

					//add和invite操作，判断被邀请者列表是否包含自己，如果包含需要做特殊处理
					int index = -1;
					// Only the first match is kept.
					for (int i = 0, size = targetUserIds.size(); i < size; i++) {
						String temp = targetUserIds.get(i);
						if (temp.equals(currentUserId)) {
							index = i;
							break;
						}
					}
					if (index >= 0) {
						isContainsSelf = true;

						// Names are paired with IDs by position. Example: IDs [u1, me, u3] and
						// names [A, B, C] give A, divider, C.
						StringBuffer tempBuffer = new StringBuffer();
						if (targetUserDisplayNames != null) {
							for (int i = 0, size = targetUserDisplayNames.size(); i < size; i++) {
								if (i != index) {
									if (tempBuffer.length() > 0) {
										tempBuffer.append(context.getString(R.string.rc_item_divided_string));
									}
									tempBuffer.append(targetUserDisplayNames.get(i));
								}
							}
						}
						// If the current user was the only target, the buffer is empty and the
						// full name list is used.
						targetIds = tempBuffer.length() > 0 ? tempBuffer.toString() : targetDisplayNames;
					} else {
						targetIds = targetDisplayNames;
					}
				}

				if (TextUtils.isEmpty(operationName)) {//暂不支持的消息类型
					return context.getResources().getString(R.string.rc_message_unknown);
				}

				//群聊创建邀请
				if (Create.equals(operationName) || AddInvite.equals(operationName)||AddQrcode.equals(operationName)||AddStore.equals(operationName)) {
					// When the operator is the current user the sentence is in the second person.
					if (operatorUserId.equals(currentUserId)) {
						return "你邀请了" + targetDisplayNames + "加入了群聊";
					} else {
						if(isContainsSelf){
							// Only Create also lists the other invited members; the other add
							// kinds just say you were invited.
							if(Create.equals(operationName) && !TextUtils.isEmpty(targetIds)){
								return "“" + operatorNickname + "”邀请你加入了群聊，群聊参与还有：" + targetIds;
							}else {
								return "“" + operatorNickname + "”邀请你加入了群聊";
							}
						}else {
							return "“" + operatorNickname + "”邀请“" + targetDisplayNames + "”加入了群聊";
						}
					}
				}
				// Joins by search or nearby name only the joiners, not an operator.
				if (AddSearch.equals(operationName)||AddNearby.equals(operationName)) {
					return targetDisplayNames+"加入了群聊";
				}

				//开启群聊确认
				if(Confirm.equals(operationName)){
					if (operatorUserId.equals(currentUserId)) {
						return "你已启用“群聊邀请确认”，群成员需要群主或群管理员确认才能邀请朋友进群";
					} else {
						return "“" + operatorNickname + "”已启用“群聊邀请确认”，群成员需要群主或群管理员确认才能邀请朋友进群";
					}
				}
				//关闭群聊确认
				if(Confirm_Cancel.equals(operationName)){
					if (operatorUserId.equals(currentUserId)) {
						return "你已恢复默认进群方式";
					} else {
						return "“" + operatorNickname + "”已恢复默认进群方式";
					}
				}
				//设置群管理员
				if(SetAdmin.equals(operationName)) {
					if (data.getGroupStatus() == 1) {//1为增加
						return operatorUserId.equals(currentUserId) ? "你已将“" + targetDisplayNames + "”添加为群管理员" :"“" + operatorNickname + "”已将“" + targetDisplayNames + "”添加为群管理员";
					}else if (data.getGroupStatus() == 2) {//2为移除
						return operatorUserId.equals(currentUserId) ? "你已将“" + targetDisplayNames + "”移除了群管理员" : "“" + operatorNickname + "”已将“" + targetDisplayNames + "”移除了群管理员";
					}
					// Any other status value yields no text.
					return null;
				}

				//群被踢出群聊
				if (Kicked.equals(operationName)) {
					// The current user being a target takes priority. A null or empty target list
					// returns null.
					if(targetUserIds != null){
						for (String uerId : targetUserIds) {
							if(currentUserId.equals(uerId)) {  // 当前用户被踢
								return "你被“" + operatorNickname + "”移出了群聊";
							}
						}
						if (!targetUserIds.isEmpty()) {
							return operatorUserId.equals(currentUserId) ? "你已将“" + targetDisplayNames + "”移出了群聊" : "“" + operatorNickname + "”已将“" + targetDisplayNames + "”移出了群聊";
						}
					}
					return null;
				}
				if (Welcome.equals(operationName)) {
					return "欢迎回到群聊";
				}
				if (Be_Kicked.equals(operationName)) {
					// Returns the notification's own message text unchanged.
					return message.getMessage();
				}
				// Compared with a literal rather than a constant.
				if ("Rename".equals(operationName)) {
					if(uiMessage == null)
						return operatorUserId.equals(currentUserId) ? "你修改群名称为 " + data.getTargetGroupName() :  operatorNickname + " 修改群名称为 " + data.getTargetGroupName();
				}
				if (Quit.equals(operationName)) {
					if(uiMessage == null)
					return operatorNickname + " 退出了群组";
				}
				// Reached by any operation not matched above, including Rename and Quit when
				// uiMessage is set.
				throw new FormatException2("未处理");
			} catch (FormatException2 e) {
				// Rethrown so callers can tell an unhandled operation from a runtime failure,
				// which is only logged and returns null.
				throw e;
			} catch (Exception e){
				RLog.e(TAG, "format", e);
			}
			return null;
	}

	/**
	 * Operation names are matched case-sensitively with equals.
	 */
	private static final String Create="Create";
	private static final String AddInvite="Add_Invite";
	private static final String AddQrcode="Add_Qrcode";
	private static final String AddStore="Add_Store";
	private static final String AddSearch="Add_Search";
	private static final String AddNearby="Add_Nearby";
	private static final String Confirm="Confirm";
	private static final String Confirm_Cancel="Confirm_Cancel";
	private static final String SetAdmin="SetAdmin";
	private static final String Kicked="Kicked";
	private static final String Be_Kicked="Be_Kicked";
	private static final String Welcome="Welcome";
    private static final String Quit="Quit";

	/**
	 * Checked exception marking a notification whose operation no branch turned into text.
	 */
	public static class FormatException2 extends Exception{
		public FormatException2(String msg) {
			super(msg);
		}
	}
}
