/*
 * Process-wide singleton keeping group member name lists per group ID in a FileCache under a
 * groups folder in the app cache directory. init must run before the other methods because the
 * cache is null until then; later init calls are ignored. fetchGroupUsers asks GroupApi for names,
 * stores them and passes them to the callback.
 */
package app.util.groupnotify.cache;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Context;

import app.model2.Chat.GroupUserName;
import app.util.ResultCallback;

import java.io.File;
import java.util.List;

/**
 * 缓存GroupUser信息的单例,允许在application初始化init
 */

public final class GroupUserCache {
	private static GroupUserCache instance=new GroupUserCache();
	private File cacheDir;
	private FileCache<List<GroupUserName>> cache;
	public interface GroupUsersCallback<E>{
		public void onResult(E e);
	}
	
	public static GroupUserCache getInstance() {
		return instance;
	}
	
	private GroupUserCache() {
	}
	
	public synchronized void init(Context context) {
		if(cacheDir!=null)return; // 不能重复init
		cacheDir=context.getCacheDir();
		// The anonymous subclass carries the List of GroupUserName generic type that FileCache
		// passes to the JSON parser.
		cache=new FileCache<List<GroupUserName>>(
				new File(cacheDir,"groups"),
				new ResultCallback<List<GroupUserName>>() {}
		);
	}
	
	public List<GroupUserName> getGroupUsers(int groupId){
		// Key and file name are the ID plus a suffix, e.g. group 42 gives 42.names.
		return cache.get(groupId+".names");
	}
	
	public void saveGroupUsers(int groupId, List<GroupUserName> names) {
		cache.put(groupId+".names",names);
	}
	
	public void fetchGroupUsers(final int groupId, final GroupUsersCallback<List<GroupUserName>> callback){
		GroupApi.getGroupNicknames(groupId, new ApiCallback<List<GroupUserName>>(null){
			@Override
			public void onResponse(boolean r,String msg,List<GroupUserName> names){
				// A null list is neither saved nor reported; the success flag and message are
				// ignored.
				if(names!=null){
					saveGroupUsers(groupId,names);
					if(callback!=null)callback.onResult(names);
				}
			}
		});
	}
}
